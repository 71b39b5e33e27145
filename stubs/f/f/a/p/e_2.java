// Stand-in for QMUI's obfuscated QMUIDisplayHelper (f.f.a.p.e_2): dp/sp to pixels from the context's DisplayMetrics.
package f.f.a.p;

import android.content.Context;
import android.util.TypedValue;

public final class e_2 {
    private e_2() {
    }

    /** dp2px. */
    public static int a(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** sp2px (used for text sizes). */
    public static int k(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
