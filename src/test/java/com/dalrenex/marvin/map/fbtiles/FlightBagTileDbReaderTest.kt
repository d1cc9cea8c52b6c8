package com.dalrenex.marvin.map.fbtiles

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A FlightBag tile database: tiles with optional collar images, and stored bounds per zoom. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightBagTileDbReaderTest {

    private fun tileDb(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "chart.fbtiles").apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("create table tiles (zoom_level int, tile_column int, tile_row int, tile_data blob, tile_collar_data blob)")
            db.execSQL("create table bounds (zoom int, maxX int, maxY int, minX int, minY int, collared text)")
            db.execSQL("insert into tiles values (3, 1, 2, x'01', x'02'), (3, 2, 2, x'03', null), (4, 9, 9, x'04', null)")
            // Zoom 3 spans columns 1 to 2 on row 2, both with and without the collar; zoom 4 has no bounds.
            db.execSQL("insert into bounds values (3, 2, 2, 1, 2, '0'), (3, 2, 2, 1, 2, '1')")
        }
        return file
    }

    @Test
    fun plainTilesComeFromTileDataWithinTheStoredBounds() {
        val reader = FlightBagTileDbReader(tileDb(), showCollar = false)
        assertArrayEquals(byteArrayOf(1), reader.getBytes(1, 2, 3))
        assertArrayEquals(byteArrayOf(3), reader.getBytes(2, 2, 3))
        assertNull(reader.getBytes(3, 2, 3))
        assertNull(reader.getBytes(1, 3, 3))
        // A zoom without a bounds row is looked up anyway.
        assertArrayEquals(byteArrayOf(4), reader.getBytes(9, 9, 4))
        reader.onClose()
    }

    @Test
    fun collarImagesWinAndMissingCollarsFallBackToTheTile() {
        val reader = FlightBagTileDbReader(tileDb(), showCollar = true)
        assertArrayEquals(byteArrayOf(2), reader.getBytes(1, 2, 3))
        assertArrayEquals(byteArrayOf(3), reader.getBytes(2, 2, 3))
        assertNull(reader.getBytes(0, 2, 3))
        reader.onClose()
    }
}
