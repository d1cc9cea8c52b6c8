/*
 * Binds an empty set of DefaultProfileGenerator into the Hilt singleton graph, so any injection of
 * that set gets no generators.
 */
package com.dalrenex.marvin.app.settings.profiles

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal class ProfilesModule {
    @JvmName("provideDefaultProfileGenerators\$core_release")
    @Provides
    internal fun provideDefaultProfileGenerators(): Set<DefaultProfileGenerator> = emptySet()
}
