/*
 * Holds the database name, the version passed to SQLiteOpenHelper, and the table schema used by
 * FlightHistoryDBHelper.
 */
@file:JvmName("FlightHistoryDBHelperKt")

package com.dalrenex.marvin.flighthistory

/**
 * A change here makes the helper run onUpgrade or onDowngrade, which rebuild the table only for
 * targets 2 and 1.
 */
internal const val DATABASE_VERSION = 1
internal const val DATABASE_NAME = "flight_recorder.db"

internal const val FLIGHT_LOG_TABLE = "flight_log"
/**
 * As INTEGER PRIMARY KEY this aliases SQLite's rowid. Inserts that omit it get an id usually one
 * above the current largest, and the helper's newest-first ordering uses this.
 */
internal const val FLIGHT_LOG_ID = "flight_log_id"
internal const val FLIGHT_ORIGINATING_AIRPORT = "flight_originating_port"
internal const val FLIGHT_DESTINATION_AIRPORT = "flight_destination_port"
internal const val FLIGHT_DATE = "flight_date"
internal const val FLIGHT_TIME = "flight_time"
internal const val FLIGHT_LOG_FILE = "flight_log_file"

/**
 * No UNIQUE constraint is set on the file column, so addLogfile's lookup is what keeps file names
 * from repeating.
 */
internal const val SQL_CREATE_TABLE = "CREATE TABLE $FLIGHT_LOG_TABLE " +
        "($FLIGHT_LOG_ID INTEGER PRIMARY KEY," +
        "$FLIGHT_LOG_FILE TEXT," +
        "$FLIGHT_ORIGINATING_AIRPORT TEXT," +
        "$FLIGHT_DESTINATION_AIRPORT TEXT," +
        "$FLIGHT_DATE TEXT," +
        "$FLIGHT_TIME TEXT)"

internal const val SQL_DELETE_TABLE = "DROP TABLE IF EXISTS $FLIGHT_LOG_TABLE"
