/*
 * Runs numbered migrations once each. The highest number already done is kept in shared
 * preferences, and every provided migration numbered above it, up to the largest key, is created
 * and run in ascending order; missing numbers are skipped.
 */
package com.dalrenex.marvin.migrations

import android.app.Application
import android.content.SharedPreferences
import com.dalrenex.core.inject.SmallPrefs
import javax.inject.Provider
import org.slf4j.LoggerFactory

private const val KEY_MIGRATION_COMPLETED = "migrations.completed"

private val log = LoggerFactory.getLogger("AppMigrations")

class AppMigrations(
    private val application: Application,
    private val migrations: Map<@JvmSuppressWildcards Int, @JvmSuppressWildcards Provider<Migration>>,
    @SmallPrefs private val sharedPrefs: SharedPreferences,
) {

    fun runMigrationsIfRequired() {
        val prevDone = sharedPrefs.getInt(KEY_MIGRATION_COMPLETED, 0)
        val maxAvailable = migrations.keys.maxOrNull() ?: 0

        for (migration in prevDone + 1..maxAvailable) {
            val migrationInst = migrations[migration]?.get()

            if (migrationInst != null) {
                log.info("Running migration {}: {}", migration, migrationInst.javaClass.simpleName)
                try {
                    migrationInst.performMigration(application)
                } catch (e: Exception) {
                    log.error("Migration $migration threw", e)
                }
            }
        }

        // The counter moves to the largest key even when a migration threw, so a failed migration
        // is not retried; with 2 done and keys 1, 3 and 5, migrations 3 and 5 run and 5 is stored.
        if (prevDone < maxAvailable) {
            sharedPrefs.edit().putInt(KEY_MIGRATION_COMPLETED, maxAvailable).apply()
        }
    }

}
