/*
 * Builds a SQLDelight driver over a database opened through the requery SQLite library. With
 * tracing on, that driver is wrapped in TracingSqlDriver, which writes to an okio sink over a file
 * beside the database.
 */
package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.dalrenex.marvin.downloads.sqldelight.TracingSqlDriver
import io.requery.android.database.sqlite.SQLiteDatabase
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import okio.sink

class AndroidSqliteDriverFactory(private val enableTracing: Boolean) :
        SqlDriverFactory {
    @Throws(FileNotFoundException::class)
    override fun create(dbPath: String): SqlDriver {
        var driver: SqlDriver = AndroidSqliteDriver(
                SQLiteDatabase.openDatabase(dbPath, null, 536870918)!!)
        if (enableTracing) {
            // For example, dbPath "/data/x.db" gives the trace file "/data/x.db.json", and
            // FileOutputStream replaces any content already in that file.
            val traceFile = File(dbPath + ".json")
            val traceFileSink =
                SentryFileOutputStream.Factory.create(FileOutputStream(traceFile), traceFile).sink()
            driver = TracingSqlDriver(driver, traceFileSink)
        }
        return driver
    }
}
