/*
 * Lifecycle-aware service base that injects the subclass from the application component after
 * super.onCreate, and skips injection when no component exists.
 */
package com.dalrenex.marvin.inject

import androidx.lifecycle.LifecycleService

abstract class DaggerService : LifecycleService() {
    protected abstract fun inject(target: ServiceInjector)

    override fun onCreate() {
        super.onCreate()

        getApplicationComponent(this)?.let { component ->
            inject(component)
        }
    }
}
