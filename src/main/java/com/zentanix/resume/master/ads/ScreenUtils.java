package com.zentanix.resume.master.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad slots, in pixels or in dp, read from the display metrics.
 */
public class ScreenUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressHeightDp(Context context, int heightPx) {
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
