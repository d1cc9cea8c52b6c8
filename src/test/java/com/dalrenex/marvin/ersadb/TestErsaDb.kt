package com.dalrenex.marvin.ersadb

import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * Writes a small ERSA database file `db-<cycle>-<region>` into [dir] for tests: the versions and
 * config tables read on open, and a few waypoints (tables and columns as ErsaDB's queries read them).
 */
object TestErsaDb {
    fun create(dir: File, cycle: Int, region: String, vararg waypoints: String): File {
        dir.mkdirs()
        val file = File(dir, "db-$cycle-$region")
        file.delete()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        try {
            db.execSQL("create table versions (version integer, url_date text, ersadate text, date text, mapdate text)")
            db.execSQL("insert into versions values (?, ?, ?, ?, ?)", arrayOf<Any>(cycle, "01-JAN-2026", "1 JAN 2026", "2026-01-01", "2026-01-01"))
            db.execSQL("create table config (key text primary key, value text)")
            db.execSQL("insert into config values ('schema', '6'), ('db.release', ?)", arrayOf<Any>("$region-$cycle"))
            db.execSQL("create table wpt (recordid integer primary key, code text, name text, lat real, lon real, type text)")
            waypoints.forEachIndexed { i, code ->
                db.execSQL("insert into wpt (code, name, lat, lon, type) values (?, ?, ?, ?, 'VOR')",
                    arrayOf<Any>(code, "$code $region", -33.0 - i, 151.0 + i))
            }
        } finally {
            db.close()
        }
        return file
    }
}
