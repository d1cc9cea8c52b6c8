package com.dalrenex.marvin.inject

import android.app.Application

import com.dalrenex.marvin.dagger.Initializer

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule {
    @Provides
    internal fun defaultInitializers(): Set<Initializer> = emptySet()

    @Early
    @Provides
    internal fun defaultEarlyInitializers(): Set<Initializer> = emptySet()

    @Provides
    internal fun defaultActivityLifecycleCallbacks(): Set<Application.ActivityLifecycleCallbacks> = emptySet()
}
