/*
 * Runs an action once a lifecycle owner reaches STARTED or RESUMED: at once if it is already
 * there, otherwise from an observer that fires one time.
 */
@file:JvmName("LifecycleKt")

package com.dalrenex.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun <T : LifecycleOwner> T.doOnStarted(action: T.() -> Unit) {
    doOnState(Lifecycle.State.STARTED, action)
}

fun <T : LifecycleOwner> T.doOnResumed(action: T.() -> Unit) {
    doOnState(Lifecycle.State.RESUMED, action)
}

private fun <T : LifecycleOwner> T.doOnState(
    state: Lifecycle.State,
    action: T.() -> Unit,
) {
    // A fragment that has a view is tracked by its view lifecycle; any other owner is tracked by
    // its own lifecycle.
    val lifecycle = if (this is Fragment && view != null) viewLifecycleOwner.lifecycle else lifecycle
    if (lifecycle.currentState.isAtLeast(state)) {
        action()
    } else {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // upTo(STARTED) is ON_START and upTo(RESUMED) is ON_RESUME. On ON_DESTROY the
                // observer is removed without running the action.
                if (event == Lifecycle.Event.upTo(state)) {
                    action()
                    lifecycle.removeObserver(this)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}
