/*
 * Opens a SmartBrief SQLite file through the requery SQLite library and provides small cursor
 * helpers for running queries. Each helper closes its cursor with use, even when extraction
 * throws. The helpers differ in how they handle rows: collect every row, drop rows whose extractor
 * returns null, or read only the first row.
 */
@file:JvmName("SqliteSmartBriefDatabaseKt")

package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import com.dalrenex.marvin.smartbrief.SmartBriefRegion
import io.requery.android.database.sqlite.SQLiteDatabase

/**
 * Opens the file read-only with no cursor factory and no error handler. Open failures surface as
 * exceptions from openDatabase.
 */
fun openSmartBriefDatabase(region: SmartBriefRegion, dbPath: String): SqliteSmartBriefDatabase =
    SQLiteDatabase.openDatabase(
        dbPath,
        null,
        SQLiteDatabase.OPEN_READONLY,
        null
    ).let { db ->
        SqliteSmartBriefDatabase(
            region = region,
            db = db,
        )
    }

/**
 * Calls extract once per row with the cursor positioned on that row. An empty result gives an
 * empty list.
 */
private inline fun <T> SQLiteDatabase.queryList(
    query: SimpleSQLiteQuery,
    extract: Cursor.() -> T,
): List<T> {
    val results = mutableListOf<T>()
    query(query).use { cursor ->
        while (cursor.moveToNext()) {
            results += extract(cursor)
        }
    }
    return results
}

private inline fun <T : Any> SQLiteDatabase.queryListFilterNonNull(
    query: SimpleSQLiteQuery,
    extractFn: Cursor.() -> T?,
): List<T> {
    val results = mutableListOf<T>()
    query(query).use { cursor ->
        while (cursor.moveToNext()) {
            // When the extractor returns null, continue skips the append for that row.
            results += extractFn(cursor) ?: continue
        }
    }
    return results
}

/**
 * Reads only the first row. With no rows, or when function returns null, the result is null.
 */
private inline fun <T : Any> SQLiteDatabase.queryOneOrNull(
    query: SimpleSQLiteQuery,
    function: Cursor.() -> T?,
): T? = query(query).use { cursor ->
    if (cursor.moveToNext()) {
        function(cursor)
    } else {
        null
    }
}
