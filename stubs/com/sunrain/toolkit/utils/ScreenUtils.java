package com.sunrain.toolkit.utils;

import android.content.res.Resources;

/**
 * Small working replacement of the toolkit's ScreenUtils, which no registry serves: the display's
 * size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
