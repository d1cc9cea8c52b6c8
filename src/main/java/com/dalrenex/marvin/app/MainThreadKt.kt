/*
 * Throw AssertionError on, or off, the main thread; a looperless thread counts as off it.
 */
@file:JvmName("MainThreadKt")

package com.dalrenex.marvin.app

import android.os.Looper

fun assertNotMainThread() {
  if (Looper.myLooper() == Looper.getMainLooper()) throw AssertionError("On main thread")
}

fun assertMainThread() {
  if (Looper.myLooper() != Looper.getMainLooper()) throw AssertionError("Not on main thread")
}
