/*
 * Content provider base that injects the subclass from the application component during onCreate,
 * then calls onInjected, with start-up metrics recorded before and after.
 */
package com.dalrenex.marvin.inject

import android.content.ContentProvider
import android.content.Context

import io.sentry.android.core.performance.AppStartMetrics

abstract class DaggerContentProvider : ContentProvider() {

    protected abstract fun inject(target: ContentProviderInjector)

    protected open fun onInjected() {
    }

    final override fun onCreate(): Boolean {
        AppStartMetrics.onContentProviderCreate(this)
        val context = this.context
        // The post-create metric is recorded even on this failure path, before the exception is
        // thrown.
        if (context == null) {
            AppStartMetrics.onContentProviderPostCreate(this)
            throw IllegalArgumentException("Required value was null.")
        }
        doInject(context)
        AppStartMetrics.onContentProviderPostCreate(this)
        return true
    }

    private fun doInject(context: Context) {
        // Without a component, neither inject nor onInjected runs, yet onCreate still returns
        // true.
        getApplicationComponent(context)?.let { component ->
            inject(component)
            onInjected()
        }
    }
}
