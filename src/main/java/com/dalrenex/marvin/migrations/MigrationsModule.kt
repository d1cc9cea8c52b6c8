/*
 * Adds each migration class to a Set<Migration> in Hilt's singleton component, so the whole set
 * can be injected as one value. Each @Binds method has no body and only maps a concrete migration
 * to the interface, so each concrete type must itself be injectable. To register a new migration,
 * add another @Binds @IntoSet method.
 */
package com.dalrenex.marvin.migrations

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
abstract class MigrationsModule {
    @Binds
    @IntoSet
    internal abstract fun renameCredentialsSharedPrefsMigration(migration: RenameCredentialsSharedPrefsMigration):
            Migration

    @Binds
    @IntoSet
    internal abstract fun logbackOldFilesMigration(migration: LogbackOldFilesMigration): Migration

    @SuppressWarnings("MagicNumber")
    @Binds
    @IntoSet
    internal abstract fun consolidateSharedPrefsMigration(migration: ConsolidateSharedPrefsMigration): Migration

    @SuppressWarnings("MagicNumber")
    @Binds
    @IntoSet
    internal abstract fun deleteLegacyWeatherCameraDatabaseMigration(
        migration: DeleteLegacyWeatherCameraDatabaseMigration
    ): Migration

    @SuppressWarnings("MagicNumber")
    @Binds
    @IntoSet
    internal abstract fun deleteLegacyExtractedWebRoot(
        migration: DeleteLegacyExtractedWebRoot
    ): Migration

    @SuppressWarnings("MagicNumber")
    @Binds
    @IntoSet
    internal abstract fun deleteLegacyPersistentEtagStore(
        migration: DeleteLegacyPersistentEtagStoreData
    ): Migration
}
