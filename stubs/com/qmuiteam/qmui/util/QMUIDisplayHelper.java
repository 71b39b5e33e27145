// Stand-in for QMUI's QMUIDisplayHelper: dp/sp to pixels from the context's DisplayMetrics.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.TypedValue;

public final class QMUIDisplayHelper {
    private QMUIDisplayHelper() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Used for text sizes. */
    public static int sp2px(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
