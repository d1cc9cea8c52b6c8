package com.dalrenex.marvin.downloads.store

import com.dalrenex.marvin.ersadb.EntryOrigin
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The downloaded.sqlite store each cache folder keeps, on the driver DownloadsModule provides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreDatabaseTest {

    private val dbFile = File(RuntimeEnvironment.getApplication().filesDir, "downloaded/downloaded.sqlite")

    private fun open(): Pair<app.cash.sqldelight.db.SqlDriver, StoreDatabase> {
        dbFile.parentFile!!.mkdirs()
        val driver = AndroidSqliteDriverFactory(false).create(dbFile.path)
        createOrMigrateDatabaseIfNeeded(driver, StoreDatabase.schema)
        return driver to StoreDatabase(driver, Entry.Adapter(EntryOriginAdapter()))
    }

    @Test
    fun selectedTimeIsOneRowThatSurvivesReopening() {
        val (driver, db) = open()
        assertEquals(0L, db.cacheInfoQueries.getInfo().executeAsOne())
        db.cacheInfoQueries.insertInfo(1_700_000_000_000)
        db.cacheInfoQueries.insertInfo(1_700_000_000_123)
        driver.close()
        val (driver2, db2) = open()
        assertEquals(listOf(1_700_000_000_123), db2.cacheInfoQueries.getInfo().executeAsList())
        driver2.close()
    }

    @Test
    fun entriesExpireAfterTheirTimeAndCompleteKeepsTheRowId() {
        val (driver, db) = open()
        val q = db.entryQueries
        q.insertIncomplete(2048, EntryOrigin.MAPS, "vnc.tcmap", "\"e1\"", null, "abc", 100)
        q.insertIncomplete(10, EntryOrigin.ERSADB, "ersa.pdf", null, null, null, null)
        val id = q.entryIdForPartial(EntryOrigin.MAPS, "vnc.tcmap").executeAsOne()
        assertEquals(PartialInfo(id, 2048, "abc", "\"e1\"", null),
            q.partialInfo(EntryOrigin.MAPS, "vnc.tcmap", 100).executeAsOne())
        assertNull(q.partialInfo(EntryOrigin.MAPS, "vnc.tcmap", 101).executeAsOneOrNull())

        q.setCompleteAndClean(2048, EntryOrigin.MAPS, "vnc.tcmap")
        assertEquals(id, q.entryIdForCompleteValidAt(EntryOrigin.MAPS, "vnc.tcmap", null).executeAsOne())
        assertTrue(q.isCompleteValidAt(EntryOrigin.MAPS, "vnc.tcmap", 100).executeAsOne())
        assertFalse(q.isCompleteValidAt(EntryOrigin.MAPS, "vnc.tcmap", 101).executeAsOne())
        assertTrue(q.isComplete(EntryOrigin.MAPS, "vnc.tcmap").executeAsOne())
        // The same name under another origin is another entry.
        assertFalse(q.isComplete(EntryOrigin.ERSADB, "vnc.tcmap").executeAsOne())
        assertEquals(2048L, q.totalSizeUsed().executeAsOne())
        assertEquals(listOf(id), q.selectAll(true).executeAsList().map { it.entry_id })
        driver.close()
    }
}
