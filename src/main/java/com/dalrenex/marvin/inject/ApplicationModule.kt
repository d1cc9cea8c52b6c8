/*
 * Declares empty baseline contributions for the initializer sets, plain and @Early, and for the
 * activity lifecycle callback set. Each set binding therefore exists even when no other module
 * adds to it.
 */
package com.dalrenex.marvin.inject

import android.app.Application

import com.dalrenex.marvin.dagger.Initializer

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
class ApplicationModule {
    @Provides
    @ElementsIntoSet
    internal fun defaultInitializers(): Set<Initializer> = emptySet()

    @Early
    @Provides
    @ElementsIntoSet
    internal fun defaultEarlyInitializers(): Set<Initializer> = emptySet()

    @Provides
    @ElementsIntoSet
    internal fun defaultActivityLifecycleCallbacks(): Set<Application.ActivityLifecycleCallbacks> = emptySet()
}
