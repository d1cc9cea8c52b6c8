package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * Creates or migrates the database if it needs it.
 *
 * The stored schema version is read from PRAGMA user_version and the whole check runs inside an
 * exclusive transaction, which is rolled back if anything fails.
 */
fun <T : QueryResult<Unit>> createOrMigrateDatabaseIfNeeded(driver: SqlDriver, schema: SqlSchema<T>) {
    // The exclusive lock keeps other connections out between reading the version and changing the
    // schema.
    driver.execute(null, "BEGIN EXCLUSIVE", 0)
    try {
        val version = driver.executeQuery(
            identifier = null,
            sql = "PRAGMA user_version",
            mapper = { cursor ->
                cursor.next()
                QueryResult.Value(cursor.getLong(0)!!)
            },
            parameters = 0,
        ).value
        val newVersion = schema.version
        if (version != newVersion) {
            // SQLite starts user_version at 0, so 0 is treated as an empty database.
            if (version == 0L) {
                schema.create(driver)
            } else {
                schema.migrate(driver, version, newVersion)
            }
            // Set inside the same transaction, so a failed create or migrate keeps the old
            // version.
            driver.execute(null, "PRAGMA user_version=$newVersion", 0)
        }
        driver.execute(null, "COMMIT", 0)
    } catch (err: Exception) {
        driver.execute(null, "ROLLBACK", 0)
        throw err
    }
}
