/*
 * Static helpers that read sizes from the current display metrics and theme.
 */
package com.garronix.haohehealth.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Uses the theme's actionBarSize when the attribute resolves.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // Fallback of 48 dp rounded to pixels. At density 3.0 that is 48 * 3 + 0.5 = 144.5,
        // truncated to 144.
        return (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension and returns 0 when it is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int px2dip(float pxValue) {
        // Uses the system resources, so no Context is needed. Adding 0.5 before truncation rounds
        // to the nearest dp for positive values.
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
