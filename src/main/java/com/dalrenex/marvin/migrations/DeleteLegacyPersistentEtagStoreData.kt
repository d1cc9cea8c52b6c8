/*
 * Deletes the whole etagStore shared preferences file through Application.deleteSharedPreferences
 * when the migration runs.
 */
package com.dalrenex.marvin.migrations

import android.app.Application

private const val ETAG_STORE_PREFS_NAME = "etagStore"

/**
 * Remove the persistent etag store data.
 */
class DeleteLegacyPersistentEtagStoreData : Migration {

    override fun performMigration(app: Application) {
        app.deleteSharedPreferences(ETAG_STORE_PREFS_NAME)
    }

}
