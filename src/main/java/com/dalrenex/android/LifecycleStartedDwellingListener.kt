package com.dalrenex.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Invokes [listener] when the number of STARTED lifecycles being listened to changes from zero to one.
 * Invokes [listener] when the number of STARTED lifecycles being listened to changes from one to zero,
 * but only if it hasn't changed back to one during [dwellTimeMillis].
 */
class LifecycleStartedDwellingListener(
    private val dwellTimeMillis: Long = 4000,
    private val listener: (Boolean) -> Unit,
) {

    /**
     * Number of lifecycles registered and not yet stopped or destroyed.
     */
    private var registeredListeners = 0
    private var stopJob: Job? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // The observer is removed at the first ON_STOP or ON_DESTROY, so each registration is
            // counted down only once.
            owner.lifecycle.removeObserver(this)
            registeredListeners--
            if (registeredListeners == 0) {
                scheduleStop()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            onStop(owner)
        }
    }

    private fun scheduleStop() {
        // The pending "false" notification runs on the main dispatcher. registerUntilStop cancels
        // it if a lifecycle registers within dwellTimeMillis.
        stopJob = MainScope().launch {
            delay(dwellTimeMillis)
            stopJob = null
            listener.invoke(false)
        }
    }

    fun registerUntilStop(lifecycleOwner: LifecycleOwner) {
        with(lifecycleOwner.lifecycle) {
            check(currentState == Lifecycle.State.CREATED) {
                "registerUntilStop requires lifecycle CREATED but was $currentState"
            }
            addObserver(lifecycleObserver)
            if (registeredListeners++ == 0) {
                // A pending stop means "true" was sent and "false" was not, so "true" is not
                // repeated. The pending stop is cancelled below.
                if (stopJob == null) {
                    listener.invoke(true)
                }
            }
            stopJob?.cancel()
            stopJob = null
        }
    }

}
