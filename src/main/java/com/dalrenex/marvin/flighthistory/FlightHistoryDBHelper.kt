/*
 * Stores one SQLite row per flight log file, holding its airports, date and time as text. Each
 * method opens the database, reads or writes through a cursor or insert/delete, and closes
 * everything before returning, so no connection is held between calls. addLogfile skips files
 * already present by calling getRecordForFlightLog first. removeLogFile looks up the newest row id
 * for the file and deletes by that id.
 */
package com.dalrenex.marvin.flighthistory

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class FlightHistoryDBHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(SQL_CREATE_TABLE)

    /**
     * Only a move to version 2 drops and rebuilds the table, discarding every stored row; any
     * other target leaves the schema as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (newVersion == 2) {
            db.execSQL(SQL_DELETE_TABLE)
            db.execSQL(SQL_CREATE_TABLE)
        }
    }

    /**
     * Overriding stops the base class from throwing on downgrade for every target version, not
     * only version 1.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop and recreate the table when downgrading to the lowest database version.
        if(newVersion == 1) {
            db.execSQL(SQL_DELETE_TABLE)
            db.execSQL(SQL_CREATE_TABLE)
        }
    }

    /**
     * Suppressed because getColumnIndex may return -1; every column read below is in the query's
     * projection, so it is present.
     */
    @SuppressLint("Range")
    private fun getIDForFlightLog(flightRecord: FlightRecord): Long? {
        val db = this.readableDatabase
        val cursor = db.query(
            FLIGHT_LOG_TABLE,
            arrayOf(FLIGHT_LOG_ID, FLIGHT_LOG_FILE), "$FLIGHT_LOG_FILE = ?",
            arrayOf(flightRecord.flightLogFile), null,
            null,
            "$FLIGHT_LOG_ID DESC"
        )
        var currentID: Long? = null

        if (cursor.count > 0) {
            cursor.moveToFirst()
            currentID = cursor.getLong(cursor.getColumnIndex(FLIGHT_LOG_ID))
        }

        cursor.close()
        db.close()

        return currentID
    }

    @SuppressLint("Range")
    fun getRecordForFlightLog(flightLog: String): FlightRecord? {
        val db = this.readableDatabase
        val cursor = db.query(
            FLIGHT_LOG_TABLE,
            arrayOf(FLIGHT_ORIGINATING_AIRPORT, FLIGHT_DESTINATION_AIRPORT, FLIGHT_DATE, FLIGHT_TIME, FLIGHT_LOG_FILE),
            "$FLIGHT_LOG_FILE = ?",
            arrayOf(flightLog),
            null,
            null,
            "$FLIGHT_LOG_ID DESC"
        )
        var flightRecord: FlightRecord? = null

        if (cursor.count > 0) {
            cursor.moveToFirst()
            val originatingAirport = cursor.getString(cursor.getColumnIndex(FLIGHT_ORIGINATING_AIRPORT))
            val destinationAirport = cursor.getString(cursor.getColumnIndex(FLIGHT_DESTINATION_AIRPORT))
            val flightDate = cursor.getString(cursor.getColumnIndex(FLIGHT_DATE))
            val flightTime = cursor.getString(cursor.getColumnIndex(FLIGHT_TIME))
            val flightLogFile = cursor.getString(cursor.getColumnIndex(FLIGHT_LOG_FILE))
            flightRecord =  FlightRecord(
                originatingAirport,
                destinationAirport,
                flightDate,
                flightTime,
                flightLogFile
            )
        }

        cursor.close()
        db.close()

        return flightRecord
    }

    /**
     * Returns the table's total row count, 0 when empty; the projection and ordering do not change
     * the count.
     */
    fun countLogfiles(): Int {
        val db = this.readableDatabase
        val cursor = db.query(
            FLIGHT_LOG_TABLE,
            arrayOf(FLIGHT_ORIGINATING_AIRPORT, FLIGHT_DESTINATION_AIRPORT, FLIGHT_DATE, FLIGHT_TIME, FLIGHT_LOG_FILE), null, null, null, null,
            "$FLIGHT_LOG_ID DESC"
        )

        val rowCount = cursor.count
        cursor.close()
        db.close()

        return rowCount
    }

    /**
     * Returns false for a null record, a file name already stored, or a failed insert. For
     * example, adding the same flightLogFile twice gives true and then false, with one row kept.
     */
    fun addLogfile(flightRecord: FlightRecord?): Boolean {
        if (flightRecord != null && getRecordForFlightLog(flightRecord.flightLogFile) == null) {
            val cv = ContentValues()
            cv.put(FLIGHT_TIME, flightRecord.flightTime)
            cv.put(FLIGHT_DATE, flightRecord.flightDate)
            cv.put(FLIGHT_ORIGINATING_AIRPORT, flightRecord.originatingAirport)
            cv.put(FLIGHT_DESTINATION_AIRPORT, flightRecord.destinationAirport)
            cv.put(FLIGHT_LOG_FILE, flightRecord.flightLogFile)
            val db = this.writableDatabase
            val result = db.insert(FLIGHT_LOG_TABLE, null, cv)
            db.close()

            // insert returns the new row id, or -1 on error.
            if (result > -1) {
                return true
            }
        }

        return false
    }

    /**
     * Deletes only the newest row for the file and returns true once an id is found, whatever
     * count delete reports.
     */
    fun removeLogFile(flightRecord: FlightRecord): Boolean {
        val recordID = getIDForFlightLog(flightRecord)
        if (recordID != null) {
            val db = this.writableDatabase
            db.delete(
                FLIGHT_LOG_TABLE, FLIGHT_LOG_ID + " = ?",
                arrayOf(recordID.toString())
            )
            db.close()

            return true
        }

        return false
    }
}
