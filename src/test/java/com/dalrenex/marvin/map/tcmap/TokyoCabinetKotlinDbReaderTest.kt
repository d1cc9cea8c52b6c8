package com.dalrenex.marvin.map.tcmap

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import com.dalrenex.marvin.map.TileCrypt
import java.io.File
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Reads the bundled default map, a Tokyo Cabinet hash file, as the packaged tile source does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokyoCabinetKotlinDbReaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun bundledMap(): File = File(context.cacheDir, "default_open_street_map.tcmap").also { file ->
        context.assets.open("maps/default_open_street_map.tcmap").use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    /** Keys are zoom << 56 | x << 28 | y in decimal, zero-padded to 18 digits. */
    private fun key(text: String) = text.toByteArray()

    @Test
    fun bundledMapHoldsBoundsAndPlainTiles() {
        val reader = TokyoCabinetKotlinDbReader("default", bundledMap())
        try {
            assertEquals("0 1 0 1", String(reader.getBytes("bounds.1".toByteArray())!!))
            val tile = reader.getBytes(key("072057594306363392"))!!
            // Plain image tiles pass through TileCrypt unchanged and decode as 256 px tiles.
            assertArrayEquals(tile, TileCrypt().decrypt(tile, 1, 1, 0))
            assertEquals(256, BitmapFactory.decodeByteArray(tile, 0, tile.size).width)
            assertNotNull(reader.getBytes(key("000000000000000000")))
            assertNotNull(reader.getBytes("water".toByteArray()))
            // Tile 1/1/1 is not stored, and a key without the padding is not the stored key.
            assertNull(reader.getBytes(key("072057594306363393")))
            assertNull(reader.getBytes(key("72057594306363392")))
        } finally {
            reader.onClose()
        }
    }

    @Test
    fun tileCryptRefusesBytesThatAreNoPlainImage() {
        assertNull(TileCrypt().decrypt(byteArrayOf(1, 2, 3, 4, 5), 3, 1, 2))
        assertNull(TileCrypt().decrypt(ByteArray(0), 3, 1, 2))
    }

    @Test(expected = IOException::class)
    fun otherFilesAreRejected() {
        val file = File(context.cacheDir, "not_a_map.tcmap").apply { writeText("ToKyO but no cabinet") }
        TokyoCabinetKotlinDbReader("not a map", file)
    }
}
