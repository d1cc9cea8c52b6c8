/*
 * Keeps downloaded entries in one directory: an SQLite database, accessed through SQLDelight,
 * holds one row per entry keyed by origin and filename, and each entry's bytes live in a file
 * named after its row id in one of sixteen hex subdirectories. Instances come only from
 * createOrOpen or openIfExists, which build or migrate the schema, create the subdirectories and
 * run a sanity check before handing the cache out. An entry starts as a partial row whose file the
 * caller writes. It is then closed, which records its size, or committed, which turns it into the
 * complete row for its key and replaces any earlier one. Row changes run inside a transaction, and
 * the matching files are deleted only after the transaction block. Validity checks compare stored
 * expiry against the current Unix time in seconds.
 */
package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.dalrenex.marvin.downloads.CacheStats
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.ersadb.EntryOrigin
import com.dalrenex.marvin.ersadb.VersionInfo

import java.io.Closeable
import java.io.File

import org.slf4j.LoggerFactory

// The number of subdirs to have against each cacheDirectory
private const val NUM_SUB_DIRS = 16

// The name of the sqlite filename
private const val DB_FILENAME = "downloaded.sqlite"

private const val INTEGRITY_CHECK_ON_OPEN = false

// Creates the sixteen hex-named subdirectories that fileForId() spreads the entry files over.
internal fun makeSubDirs(dir: File) {
    (0..15).forEach {
        // Base-16 names give "0" to "f", for example 10 becomes "a", which is exactly the set
        // fileForId can produce from id % 16.
        val filename = it.toString(16)
        File(dir, filename).also { file ->
            if (!file.mkdir()) {
                require(file.isDirectory) { "Couldn't make directory $file while creating subdirectories" }
            }
        }
    }
}

/**
 * The constructor is private so every instance has gone through the schema setup, subdirectory
 * creation and sanityCheck in createOrOpen.
 */
class CacheDirectory private constructor(
    val cacheDir: File,
    private val sqlDriver: SqlDriver
) : Closeable {

    companion object {
        private val log = LoggerFactory.getLogger(Companion::class.simpleName!!)

        /**
         * Only tests that the database file is present; it does not try to open or validate it.
         */
        fun containsCache(dir: File): Boolean {
            val dbFile = File(dir, "downloaded.sqlite")
            return dbFile.isFile
        }

        /**
         * Any exception during migration, subdirectory creation or the sanity check closes the
         * driver before rethrowing, so a failed open leaves no database handle behind; the
         * directory made by mkdirs stays.
         */
        fun createOrOpen(sqlDriverFactory: SqlDriverFactory, cacheDir: File): CacheDirectory {
            cacheDir.mkdirs()
            val dbPath = File(cacheDir, "downloaded.sqlite").path
            val driver = sqlDriverFactory.create(dbPath)
            try {
                createOrMigrateDatabaseIfNeeded(driver, StoreDatabase.schema)
                makeSubDirs(cacheDir)
                return CacheDirectory(cacheDir, driver).apply { sanityCheck() }
            } catch (e: Exception) {
                driver.close()
                throw e
            }
        }

        /**
         * Returns null both when the database file is absent and when opening it throws, so
         * CacheDirectories treats an unopenable cache the same as a missing one and may later
         * delete and recreate it.
         */
        fun openIfExists(sqlDriverFactory: SqlDriverFactory, cacheDir: File): CacheDirectory? {
            val dbFile = File(cacheDir, "downloaded.sqlite")
            if (!dbFile.isFile) {
                val exists = dbFile.exists()
                val isDirectory = dbFile.isDirectory
                log.info("Database file $dbFile is not a file (exists = $exists, isDirectory = $isDirectory), aborting.")
                return null
            }
            try {
                // The database is opened, measured and closed, then opened again and measured
                // again; only the second instance is returned, and differing statistics are just
                // logged.
                val cache = createOrOpen(sqlDriverFactory, cacheDir)
                val stats = cache.calculateStats()
                log.info("SQLite first open stats for $dbFile: $stats")
                cache.close()
                val cache2 = createOrOpen(sqlDriverFactory, cacheDir)
                val stats2 = cache2.calculateStats()
                log.info("SQLite second open stats for $dbFile: $stats2")
                if (stats != stats2) {
                    log.info("SQLite first and second opens for $dbFile had different statistics. first=$stats, second=$stats2")
                }
                return cache2
            } catch (e: Exception) {
                log.error("Exception opening existing database file at $dbFile", e)
                return null
            }
        }
    }

    private val entriesQueries: EntryQueries
    private val cacheInfoQueries: CacheInfoQueries

    init {
        // The constructor is only reached after mkdirs and makeSubDirs, so this fails only if the
        // path could not be made a directory.
        require(cacheDir.isDirectory) { "cacheDir should exist and be a directory" }
        // The adapter converts the origin column between its stored form and EntryOrigin for every
        // Entry row.
        val db = StoreDatabase(sqlDriver, Entry.Adapter(EntryOriginAdapter()))
        entriesQueries = db.entryQueries
        cacheInfoQueries = db.cacheInfoQueries
    }

    private fun mapStrings(cursor: SqlCursor): QueryResult<List<String>> {
        val list = mutableListOf<String>()
        cursor.next()
        do {
            list += cursor.getString(0)!!
        } while (cursor.next().value)
        return QueryResult.Value(list)
    }

    // should this check entries that aren't complete/valid too?
    fun sanityCheck() {
        // selectedTime uses executeAsOne, so this also throws if the info query does not return
        // exactly one row.
        check(selectedTime() >= 0) { "selectedTime is negative" }
        // Runs the partialInfo query once and discards the result, so a query that cannot run
        // against this schema fails inside createOrOpen, where the driver is then closed.
        entriesQueries.partialInfo(
            origin = EntryOrigin.MAPS,
            filename = "",
            currentUnixTime = null
        ).executeAsOneOrNull()
    }

    /**
     * CacheDirectories picks the opened cache with the largest value here as the writer when it
     * reopens caches.
     */
    fun selectedTime(): Long = cacheInfoQueries.getInfo().executeAsOne()

    /**
     * Stores wall-clock milliseconds, so the most recently selected cache wins the next reopen.
     */
    fun markSelectedTime() {
        cacheInfoQueries.insertInfo(System.currentTimeMillis())
    }

    fun isComplete(cacheId: CacheId): Boolean = entriesQueries.isComplete(
        origin = cacheId.origin,
        filename = cacheId.filename
    ).executeAsOne()

    fun isCompleteAndValid(cacheId: CacheId): Boolean {
        // Expiry is compared in whole seconds: for example, 12_345 ms becomes 12 s.
        val now = System.currentTimeMillis() / 1000
        return entriesQueries.isCompleteValidAt(
            origin = cacheId.origin,
            filename = cacheId.filename,
            currentUnixTime = now
        ).executeAsOne()
    }

    /**
     * Records the HTTP validators and expected version of a new download and returns the row's
     * file, which the caller writes; the file itself is not created here.
     */
    fun createPartialEntry(
        downloadableEntry: DownloadableEntry,
        etag: String?,
        lastModified: Long?
    ): File =
        createPartialEntryReplacing(
            downloadableEntry.id.origin,
            downloadableEntry.id.filename
        ) { entriesQueries ->
            entriesQueries.insertIncomplete(
                origin = downloadableEntry.id.origin,
                filename = downloadableEntry.id.filename,
                etag = etag,
                httpLastModified = lastModified,
                md5 = downloadableEntry.version.md5,
                expires = downloadableEntry.download.expires,
                expected_size = downloadableEntry.version.size
            )
        }

    /**
     * Copies every metadata column from a row of another cache, so migrated entries keep their
     * etag, expiry and version.
     */
    internal fun createPartialEntry(entry: Entry): File =
        createPartialEntryReplacing(entry.origin, entry.filename) { entriesQueries ->
            entriesQueries.insertIncomplete(
                origin = entry.origin,
                filename = entry.filename,
                etag = entry.etag,
                httpLastModified = entry.httpLastModified,
                md5 = entry.md5,
                expires = entry.expires,
                expected_size = entry.expected_size
            )
        }

    private fun createPartialEntryReplacing(
        origin: EntryOrigin,
        filename: String,
        runInsert: (EntryQueries) -> Unit
    ): File {
        var result: Long? = null
        // Inside one transaction, any existing partial row for the key is removed and its file
        // deleted before inserting. This keeps at most one partial per key, and the new row id is
        // read right after the insert.
        entriesQueries.transaction {
            val existingIncompleteEntryId =
                entriesQueries.entryIdForPartial(origin, filename).executeAsOneOrNull()
            existingIncompleteEntryId?.also {
                entriesQueries.deletePartialEntry(origin, filename)
                fileForId(it).delete()
            }
            runInsert(entriesQueries)
            result = entriesQueries.lastInsertRowId().executeAsOne()
        }
        // The new row id names the file, so a fresh insert never reuses the deleted partial's
        // file.
        return fileForId(result!!)
    }

    /**
     * If there exists a complete, valid entry whose version matches this entry's version, return
     * its VersionInfo. Null if not.
     */
    fun getCompleteVersionInfo(downloadableEntry: DownloadableEntry): VersionInfo? {
        val now = System.currentTimeMillis() / 1000
        val id = downloadableEntry.id
        val versionInfo = entriesQueries.completeVersionInfo(
            origin = id.origin,
            filename = id.filename,
            currentUnixTime = now
        ) { expectedSize, md5 ->
            VersionInfo(md5, expectedSize)
        }.executeAsOneOrNull()
            ?: return null
        // A complete, unexpired entry of a different version counts as absent.
        return if (downloadableEntry.version.matches(versionInfo)) {
            versionInfo
        } else {
            null
        }
    }

    /**
     * If there exists a partial entry corresponding to these version details, return its info.
     */
    fun getPartialEntryInfo(downloadableEntry: DownloadableEntry): PartialEntryInfo? {
        val now = System.currentTimeMillis() / 1000
        val id = downloadableEntry.id
        // Inside the mapper, id is the row's entry id and shadows the outer CacheId; old_size is
        // the recorded partial size used to resume the download.
        val result = entriesQueries.partialInfo(
            origin = id.origin,
            filename = id.filename,
            currentUnixTime = now
        ) { id, old_size, md5, etag, lastModified ->
            Pair(
                VersionInfo(md5, old_size),
                PartialEntryInfo(
                    fileForId(id),
                    etag,
                    lastModified,
                    old_size
                )
            )
        }.executeAsOneOrNull() ?: return null
        val (versionInfo, partialEntry) = result
        return if (downloadableEntry.version.matches(versionInfo)) {
            partialEntry
        } else {
            null
        }
    }

    /** Closes the partial entry, recording the current size of its file. */
    fun closePartialEntry(cacheId: CacheId) =
        closePartialByKey(cacheId.origin, cacheId.filename)

    fun commitPartialFile(cacheId: CacheId) =
        commitPartialKey(cacheId.origin, cacheId.filename)

    /** If the entry is complete, commit it. Otherwise just close it. */
    internal fun closeOrCommitPartial(entry: Entry) {
        // The copied row's complete flag decides whether the destination commits it or only closes
        // it, so migration keeps each entry's state.
        if (entry.complete) {
            commitPartialKey(entry.origin, entry.filename)
        } else {
            closePartialByKey(entry.origin, entry.filename)
        }
    }

    // Records the partial file's current size and marks the entry clean.
    private fun closePartialByKey(origin: EntryOrigin, filename: String) {
        entriesQueries.transaction {
            // executeAsOne throws if no partial row exists for the key. If the file is missing,
            // length() returns 0, and that is the size recorded.
            val id =
                entriesQueries.entryIdForPartial(origin, filename).executeAsOne()
            val file = fileForId(id)
            entriesQueries.setPartialSizeClean(file.length(), origin, filename)
        }
    }

    private fun commitPartialKey(origin: EntryOrigin, filename: String) {
        var filesToDelete: Long? = null
        // The old complete row is deleted before the partial row is marked complete, so afterwards
        // the promoted row is the only complete row for the key. Its size is taken from the file's
        // current length.
        entriesQueries.transaction {
            val partialId =
                entriesQueries.entryIdForPartial(origin, filename).executeAsOneOrNull()
            if (partialId == null) throw IllegalArgumentException("No partial entry for origin=$origin filename=$filename")
            val partialFile = fileForId(partialId)
            if (!partialFile.isFile) throw IllegalArgumentException("Expected file to exist for origin=$origin filename=$filename")
            filesToDelete = entriesQueries.entryIdForComplete(origin, filename).executeAsOneOrNull()
            entriesQueries.deleteCompleteEntry(origin, filename)
            entriesQueries.setCompleteAndClean(partialFile.length(), origin, filename)
        }
        // Delete the file of the replaced complete entry
        filesToDelete?.also {
            fileForId(it).delete()
        }
    }

    private fun entryCountPartialAndComplete(): Pair<Int, Int> {
        // Counts come back grouped by the complete flag, and a missing group counts as 0: with
        // only three complete rows the result is (0, 3).
        val rawCounts = entriesQueries.selectCountEntries().executeAsList()
        val partialCount = rawCounts.find { !it.complete }?.COUNT ?: 0L
        val completeCount = rawCounts.find { it.complete }?.COUNT ?: 0L
        return Pair(partialCount.toInt(), completeCount.toInt())
    }

    fun fileIfCompleteAndValid(cacheId: CacheId): File? {
        val now = System.currentTimeMillis() / 1000
        val id = entriesQueries.entryIdForCompleteValidAt(
            origin = cacheId.origin,
            filename = cacheId.filename,
            currentUnixTime = now
        ).executeAsOneOrNull() ?: return null
        return fileForId(id)
    }

    /**
     * The row id is looked up again by key and complete flag rather than taken from
     * entry.entry_id. The result is true only if a row was found and its file was actually
     * deleted.
     */
    fun delete(entry: Entry): Boolean {
        var fileToDelete: Long? = null
        entriesQueries.transaction {
            fileToDelete = if (entry.complete) {
                entriesQueries.entryIdForComplete(entry.origin, entry.filename).executeAsOneOrNull()
            } else {
                entriesQueries.entryIdForPartial(entry.origin, entry.filename).executeAsOneOrNull()
            }
            fileToDelete?.also {
                entriesQueries.deleteByEntryId(it)
            }
        }
        return fileToDelete?.let { fileForId(it).delete() } ?: false
    }

    fun deletePartial(cacheId: CacheId): Boolean = delete(cacheId, deleteComplete = false)

    fun deletePartialAndComplete(cacheId: CacheId): Boolean = delete(cacheId, deleteComplete = true)

    /**
     * Row deletions commit even if the file deletions that follow fail. The result is true if
     * either the partial or the complete file was removed.
     */
    private fun delete(id: CacheId, deleteComplete: Boolean): Boolean {
        var fileToDelete: Long? = null
        var fileToDeleteComplete: Long? = null
        entriesQueries.transaction {
            val origin = id.origin
            val filename = id.filename
            fileToDelete = entriesQueries.entryIdForPartial(origin, filename).executeAsOneOrNull()
            fileToDelete?.also {
                entriesQueries.deletePartialEntry(origin, filename)
            }
            if (deleteComplete) {
                fileToDeleteComplete =
                    entriesQueries.entryIdForComplete(origin, filename).executeAsOneOrNull()
                fileToDeleteComplete?.also {
                    entriesQueries.deleteCompleteEntry(origin, filename)
                }
            }
        }
        val didDeletePartial = fileToDelete?.let { fileForId(it).delete() } ?: false
        val didDeleteComplete =
            if (deleteComplete) fileToDeleteComplete?.let { fileForId(it).delete() }
                    ?: false else false
        return didDeletePartial || didDeleteComplete
    }

    fun entryCount(): Int = entryCountPartialAndComplete().let { it.first + it.second }

    internal fun calculateStats(): CacheStats {
        val (partialEntries, completeCount) = entryCountPartialAndComplete()
        return CacheStats(1, partialEntries, completeCount, sizeOnDisk())
    }

    /**
     * Complete entries come first, so a migration interrupted by disposal has already moved the
     * finished files.
     */
    fun allEntriesSortedCompleteFirst(): List<Entry> =
        entriesQueries.selectAll(true).executeAsList() +
                entriesQueries.selectAll(false).executeAsList()

    internal fun fileForEntry(entry: Entry): File = fileForId(entry.entry_id)

    fun allEntryCacheIds(): List<CacheId> =
        entriesQueries.allEntryCacheIds(::CacheId).executeAsList()

    /**
     * Rows are passed to block one at a time while the cursor is open, without first building a
     * list.
     */
    fun forAllEntries(block: (EntryInfoForCleaner) -> Unit) {
        val query = entriesQueries.entryInfoForCleaner()
        query.execute { cursor ->
            while (cursor.next().value) {
                block(query.mapper(cursor))
            }
            QueryResult.Unit
        }
    }

    // returns -1 when the query yields no total
    fun sizeOnDisk(): Long = entriesQueries.totalSizeUsed().executeAsOneOrNull() ?: -1

    /**
     * Only the database driver is closed; entry files stay on disk.
     */
    override fun close() {
        sqlDriver.close()
    }

    fun destroy() {
        // Removes the database file and all entry files; the driver is not closed by this call.
        cacheDir.deleteRecursively()
    }

    // returns number of dirty entries cleaned
    fun cleanDirtyEntries(): Int {
        var numDirtyEntries = 0
        // Each dirty row's size is reset to its file's current length and the row is marked clean
        // while the cursor is still iterating; a missing file gives size 0.
        entriesQueries.selectDirtyEntryIds().execute { cursor ->
            while (cursor.next().value) {
                val entryId = cursor.getLong(0)!!
                val size = fileForId(entryId).length()
                entriesQueries.setSizeAndCleanByEntryId(size, entryId)
                numDirtyEntries++
            }
            QueryResult.Unit
        }
        return numDirtyEntries
    }

    // returns number of entries fixed
    fun integrityCheckAndFix(): Int {
        var numEntriesFixed = 0
        // Cursor columns are entry id, recorded size and dirty flag stored as 0 or 1. A row whose
        // file is missing is deleted. A dirty row, or one whose size differs (for example stored
        // 100 against a 120-byte file), is set to the real length and counted.
        entriesQueries.selectAllForIntegrityCheck().execute { cursor ->
            while (cursor.next().value) {
                var didFixEntry = false
                val entryId = cursor.getLong(0)!!
                val oldSize = cursor.getLong(1)!!
                val oldDirty = cursor.getLong(2)!! == 1L
                val file = fileForId(entryId)
                if (file.isFile) {
                    val size = file.length()
                    if (oldDirty || size != oldSize) {
                        entriesQueries.setSizeAndCleanByEntryId(size, entryId)
                        didFixEntry = true
                    }
                } else {
                    entriesQueries.deleteByEntryId(entryId)
                    didFixEntry = true
                }
                if (didFixEntry) numEntriesFixed++
            }
            QueryResult.Unit
        }
        return numEntriesFixed
    }

    private fun fileForId(id: Long): File {
        // The remainder picks the subdirectory: id 42 gives 42 % 16 = 10, hex "a", so its file is
        // cacheDir/a/42.
        val hashCode = id % 16
        val subDirName = hashCode.toString(16)
        return File(File(cacheDir, subDirName), id.toString())
    }

    override fun toString(): String = "CacheDirectory($cacheDir)"
}
