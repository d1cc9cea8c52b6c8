package com.dalrenex.marvin.dagger

import com.squareup.otto.Bus
import com.squareup.otto.UiThreadBus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Suppress("unused")
@Module
class BusModule {
    /**
     * Singleton: the component keeps one Bus, so every injection posts to the same subscribers.
     */
    @JvmName("provideBus\$core_release")
    @Provides
    @Singleton
    internal fun provideBus(): Bus = UiThreadBus("Global Application Bus")
}
