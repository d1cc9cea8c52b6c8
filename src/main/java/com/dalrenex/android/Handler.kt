/*
 * Handler helpers and a main-looper handler factory.
 */
package com.dalrenex.android

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

/**
 * Compares the calling thread's looper with the main looper, not with this handler's looper. Off
 * the main thread it posts body and returns post's result; on the main thread it runs body inline
 * and returns true.
 */
fun Handler.runInLooper(body: () -> Unit): Boolean =
    if (Looper.myLooper() != Looper.getMainLooper()) {
      post { body() }
    } else { body() ; true }

fun Handler.postDelayed(delay: Long, unit: TimeUnit, runnable: Runnable) = postDelayed(runnable, unit.toMillis(delay))

fun mainLooperHandler() = Handler(Looper.getMainLooper())

/**
 * A handler on the main looper, shared by its callers.
 */
val handler: Handler by lazy { mainLooperHandler() }
