/*
 * Provides extension functions on the StoreDatabase class object that return StoreDatabaseImpl's
 * Schema and construct StoreDatabaseImpl. These let StoreDatabase's companion reach the internal
 * implementation.
 */
@file:JvmName("StoreDatabaseImplKt")

package com.dalrenex.marvin.downloads.store.downloads

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.dalrenex.marvin.downloads.store.Entry
import com.dalrenex.marvin.downloads.store.StoreDatabase

import kotlin.reflect.KClass

internal fun KClass<StoreDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = StoreDatabaseImpl.Schema

internal fun KClass<StoreDatabase>.newInstance(
    driver: SqlDriver,
    entryAdapter: Entry.Adapter,
): StoreDatabase = StoreDatabaseImpl(driver, entryAdapter)
