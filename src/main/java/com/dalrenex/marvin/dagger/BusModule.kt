package com.dalrenex.marvin.dagger

import com.squareup.otto.Bus
import com.squareup.otto.UiThreadBus
import dagger.Module
import dagger.Provides

@Suppress("unused")
@Module
class BusModule {
    /**
     * Unscoped provider: each injection gets its own Bus, reaching only subscribers registered on
     * that instance.
     */
    @JvmName("provideBus\$core_release")
    @Provides
    internal fun provideBus(): Bus = UiThreadBus("Global Application Bus")
}
