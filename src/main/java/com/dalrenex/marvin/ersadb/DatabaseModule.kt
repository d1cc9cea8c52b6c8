/*
 * Binds ErsaDBRegionManager as the injected ActiveRegionProvider implementation for Dagger.
 */
package com.dalrenex.marvin.ersadb

import dagger.Binds
import dagger.Module

@Module
abstract class DatabaseModule {
    @Binds
    abstract fun bindActiveRegionProvider(regionManager: ErsaDBRegionManager): ActiveRegionProvider
}
