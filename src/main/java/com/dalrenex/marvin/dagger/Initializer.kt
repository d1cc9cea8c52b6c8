package com.dalrenex.marvin.dagger

import android.app.Application

/**
 * Global initialization logic run against the [Application].
 */
fun interface Initializer {
    /** Does initialization work with the given [Application]. */
    fun initialize(application: Application)
}
