package com.sunrain.toolkit.utils.log;

import android.util.Log;

/**
 * Small working replacement of the toolkit's logger, which no registry serves.
 */
public final class L {

    private static final String TAG = "L";

    public static boolean DEBUG = true;

    private L() {
    }

    public static void logIF(String message) {
        Log.i(TAG, message);
    }

    public static void logEF(String message) {
        Log.e(TAG, message);
    }

    public static void logD(String message) {
        Log.d(TAG, message);
    }
}
