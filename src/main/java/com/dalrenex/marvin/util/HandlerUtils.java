package com.dalrenex.marvin.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {

    private HandlerUtils() { }

    /**
     * Runs the runnable at once when called on the handler's looper thread, otherwise posts it to
     * the handler.
     */
    public static void runOnSameLooper(Handler handler, Runnable runnable) {
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
