/*
 * Implements the store database on one SqlDriver, which both query objects share. The nested
 * Schema is at version 1: create builds the cache_info and entry tables and a unique index, then
 * seeds one cache_info row. migrate returns without running any SQL, so a caller that records the
 * new version after calling it changes only that number.
 */
package com.dalrenex.marvin.downloads.store.downloads

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.dalrenex.marvin.downloads.store.CacheInfoQueries
import com.dalrenex.marvin.downloads.store.Entry
import com.dalrenex.marvin.downloads.store.EntryQueries
import com.dalrenex.marvin.downloads.store.StoreDatabase

internal class StoreDatabaseImpl(
    driver: SqlDriver,
    entryAdapter: Entry.Adapter,
) : TransacterImpl(driver), StoreDatabase {

    override val cacheInfoQueries = CacheInfoQueries(driver)

    override val entryQueries = EntryQueries(driver, entryAdapter)

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        // Runs as plain driver statements; trimMargin removes the leading | margins from the
        // multi-line SQL.
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(
                null,
                """
                    |CREATE TABLE cache_info (
                    |  selected INTEGER NOT NULL
                    |)
                    """.trimMargin(),
                0
            )
            driver.execute(
                null,
                """
                    |CREATE TABLE entry (
                    |  entry_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                    |  origin INTEGER NOT NULL, -- CacheId.origin
                    |  filename TEXT NOT NULL, -- CacheId.filename
                    |  complete INTEGER NOT NULL, -- 0 = partial download, 1 = complete
                    |  dirty INTEGER NOT NULL, -- 0 = clean, 1 = file size needs updating from file
                    |  expected_size INTEGER, -- expected complete file length (bytes)
                    |  file_size INTEGER NOT NULL, -- current saved file length (bytes) (might be partial download size)
                    |  etag TEXT, -- for conditional request when resuming partial download
                    |  httpLastModified INTEGER, -- for conditional request when resuming partial download (unix milliseconds)
                    |  md5 TEXT,
                    |  expires INTEGER -- unix seconds
                    |)
                    """.trimMargin(),
                0
            )
            // At most one row can exist per origin and filename for each value of complete, so a
            // file can have one partial row and one complete row; inserting the same triple again
            // fails.
            driver.execute(
                null,
                "CREATE UNIQUE INDEX entries_key ON entry (origin, filename, complete)",
                0
            )
            // Leaves cache_info with exactly one row, selected = 0.
            driver.execute(null, "INSERT INTO cache_info\nVALUES (0)", 0)
            return QueryResult.Unit
        }

        // Ignores the versions and callbacks for every pair of versions and returns Unit.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
