/*
 * Declares the store database as a transacter that exposes cache-info and entry queries, with a
 * companion that supplies the schema and builds instances.
 */
package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.dalrenex.marvin.downloads.store.downloads.getSchema
import com.dalrenex.marvin.downloads.store.downloads.newInstance

interface StoreDatabase : Transacter {

    val cacheInfoQueries: CacheInfoQueries

    val entryQueries: EntryQueries

    companion object {

        val schema: SqlSchema<QueryResult.Value<Unit>> get() = StoreDatabase::class.getSchema()

        /**
         * Lets callers write StoreDatabase(driver, adapter) as if it were a constructor; the
         * instance comes from the downloads package.
         */
        @Suppress("FunctionName")
        operator fun invoke(driver: SqlDriver, entryAdapter: Entry.Adapter): StoreDatabase =
            StoreDatabase::class.newInstance(driver, entryAdapter)
    }
}
