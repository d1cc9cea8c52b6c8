/*
 * Stores and opens per-region SQLite SmartBrief databases under storagePath, with one lock
 * serialising writes and opens. putDatabase copies the incoming stream to a .tmp file and renames
 * it over the real file, so an open never sees a partly written database. After each successful
 * swap it signals through dbChanges, which keeps no replay.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.SmartBriefDatabase
import com.dalrenex.marvin.smartbrief.database.openSmartBriefDatabase
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.flow.MutableSharedFlow
import org.slf4j.LoggerFactory

class SmartBriefStore(
    @StoragePath private val storagePath: String,
    private val smartBriefRegionProvider: SmartBriefRegionProvider,
) {
    private val log = LoggerFactory.getLogger(SmartBriefStore::class.simpleName!!)

    private val dbLock = Any()
    /**
     * No replay: a signal emitted with no collector is lost, and one extra slot keeps tryEmit from
     * failing past a slow collector.
     */
    private val dbChanges = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    @Throws(InterruptedException::class, IOException::class)
    fun putDatabase(region: SmartBriefRegion, input: InputStream) {
        synchronized(dbLock) {
            // Creates the storage directory on first use.
            with(File(storagePath)) {
                if (!isDirectory) {
                    mkdirs()
                }
            }
            val dbFile = fileForDb(region)
            // Any leftover temp file from an earlier write is deleted before copying.
            val tmpDbFile = File(dbFile.absolutePath + ".tmp")
            if (tmpDbFile.exists()) {
                tmpDbFile.delete()
            }
            SentryFileOutputStream.Factory.create(FileOutputStream(tmpDbFile), tmpDbFile).use { output ->
                input.copyTo(output)
            }
            log.debug("Attempting to rename temp database (${tmpDbFile.name} -> ${dbFile.name}).")
            var tries = 0
            // Retries the rename up to five times, one second apart, which makes six attempts in
            // all before giving up with an IOException.
            while (!tmpDbFile.renameTo(dbFile)) {
                if (tries < 5) {
                    tries++
                    log.warn("Failed to rename temp database (${tmpDbFile.name} -> ${dbFile.name}) $tries time(s).")
                    Thread.sleep(1000L)
                } else {
                    throw IOException("Couldn't rename temp database (${tmpDbFile.name} -> ${dbFile.name}), aborting.")
                }
            }
            log.debug("Database renamed (${tmpDbFile.name} -> ${dbFile.name}) successfully, sending to channel.")
            dbChanges.tryEmit(Unit)
        }
    }

    /**
     * One file per region, named smartbrief-<dbCode>.sqlite.
     */
    private fun fileForDb(region: SmartBriefRegion) =
        synchronized(dbLock) { File(storagePath, "smartbrief-${region.dbCode}.sqlite") }

    fun openCurrentDb(region: SmartBriefRegion): SmartBriefDatabase {
        return synchronized(dbLock) {
            // Opening under the same lock keeps it from overlapping with a rename in putDatabase.
            openSmartBriefDatabase(region, fileForDb(region).path)
        }
    }
}
