/*
 * Reads raw tile bytes by column, row and zoom from a SQLite file that is opened read-only when
 * the reader is built. Each lookup first checks a per-zoom bounds table, which is loaded once and
 * cached, and returns null without querying when the tile lies outside it. With showCollar set,
 * the query also fetches collar data and prefers it over plain tile data.
 */
package com.dalrenex.marvin.map.fbtiles

import android.util.SparseArray
import io.requery.android.database.sqlite.SQLiteDatabase
import java.io.File
import okhttp3.internal.closeQuietly

class FlightBagTileDbReader(private val file: File, private val showCollar: Boolean) {

    private val db: SQLiteDatabase = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY, null)

    private val queryStatement = buildString {
        append("select tile_data ")
        if (showCollar) append(", tile_collar_data ")
        append(" from tiles where tile_column = ? and tile_row = ? and zoom_level = ?")
    }

    fun getBytes(x: Int, y: Int, zoom: Int): ByteArray? {
        if (!isWithinBounds(x, y, zoom)) return null

        return db.query(queryStatement, arrayOf(x, y, zoom)).use { cursor ->

            if (cursor.moveToNext()) {
                // Column 1 exists only in the collar form of the query, so it is read only when
                // showCollar is true and the value is non-null.
                val tileCollarData = if (!showCollar || cursor.isNull(1)) null else cursor.getBlob(1)

                // Falls back to tile_data, and gives null when both columns are null.
                tileCollarData ?: if (!cursor.isNull(0)) cursor.getBlob(0) else null
            } else {
                null
            }
        }
    }

    private var bounds: SparseArray<FlightBagBounds>? = null

    private fun isWithinBounds(x: Int, y: Int, zoom: Int): Boolean {

        // Only bounds rows whose collared value matches showCollar are loaded, on the first call;
        // the result is cached even when no rows match.
        val b = bounds ?: SparseArray<FlightBagBounds>()
            .also { b ->

                db.query("select zoom, maxX, maxY, minX, minY from bounds where collared = '${if (showCollar) '1' else '0'}'").use { cursor ->

                    while (cursor.moveToNext()) {
                        b.put(
                            cursor.getInt(0),
                            FlightBagBounds(
                                maxX = cursor.getInt(1),
                                maxY = cursor.getInt(2),
                                minX = cursor.getInt(3),
                                minY = cursor.getInt(4)
                            )
                        )
                    }
                }
            }
            .also { bounds = it }

        val zoomBounds = b[zoom]
        // A zoom with no bounds row counts as in range, so the tile query still runs. Edges are
        // inclusive: with minX 2 and maxX 5, x=5 passes and x=6 fails.
        return if (zoomBounds == null) true else {
            x <= zoomBounds.maxX && x >= zoomBounds.minX && y <= zoomBounds.maxY && y >= zoomBounds.minY
        }
    }

    fun onClose() {
        db.closeQuietly()
    }
}
