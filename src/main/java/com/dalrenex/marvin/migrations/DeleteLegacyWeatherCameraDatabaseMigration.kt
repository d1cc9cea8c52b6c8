/*
 * Deletes the legacy weather camera database, checking databaseList first so that deleteDatabase
 * is called only when that file exists.
 */
package com.dalrenex.marvin.migrations

import android.app.Application

/** Name of the legacy weather camera database. */
private const val DB_NAME = "weather_cameras.db"

class DeleteLegacyWeatherCameraDatabaseMigration : Migration {
    override fun performMigration(app: Application) {
        if (app.databaseList().contains(DB_NAME)) {
            app.deleteDatabase(DB_NAME)
        }
    }
}
