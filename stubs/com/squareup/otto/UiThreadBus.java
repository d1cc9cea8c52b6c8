/*
 * Stand-in for com.squareup.otto.UiThreadBus (not in the served otto 1.3.8). Built on otto's Bus:
 * subscribers may register from any thread, and every event is delivered on the main thread; a post
 * from another thread is handed to the main looper.
 */
package com.squareup.otto;

import android.os.Handler;
import android.os.Looper;

public class UiThreadBus extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UiThreadBus(String identifier) {
        super(ThreadEnforcer.ANY, identifier);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(() -> UiThreadBus.super.post(event));
        }
    }
}
