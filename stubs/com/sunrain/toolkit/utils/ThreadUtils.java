package com.sunrain.toolkit.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Small working replacement of the toolkit's ThreadUtils, which no registry serves.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /** Runs now when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
