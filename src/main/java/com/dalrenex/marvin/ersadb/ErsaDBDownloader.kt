/*
 * Fetches a per-environment JSON listing of database cycles and keeps each region's database files
 * current. requestErsaDbUpdates gathers the active regions, the regions already on disk and the
 * global region "g". For each one, doErsaDbUpdate downloads every cycle at or after the current
 * cycle that has a matching global cycle and whose MD5 is missing, differs, or whose file is
 * absent. download gunzips the response into a temporary file, checks its MD5, renames it into
 * place and records the MD5 in SharedPreferences. Progress lives in volatile fields and is
 * published on the Otto bus as time-throttled UpdateProgressEvents, with DownloadCompleteEvent
 * marking each finished download.
 */
package com.dalrenex.marvin.ersadb

import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.core.inject.ErsaDbPrefs
import com.dalrenex.marvin.io.HashVerificationException
import com.dalrenex.marvin.io.Hashing
import com.dalrenex.marvin.io.OnProgressListener
import com.dalrenex.marvin.io.ProgressInputStream
import com.dalrenex.marvin.io.copyToAndCloseBoth
import com.dalrenex.marvin.okhttp.DiskCache
import com.squareup.otto.Bus
import com.squareup.otto.Produce
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.zip.GZIPInputStream
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The %s is filled with the selected environment's filename in latestDatabaseRegionJson.
 */
private const val DB_JSON_URL_FORMAT = "https://api/store/api/files/db6/%s"

/**
 * Milliseconds: listener progress is posted only when more than this has passed since the previous
 * post. The final post in download skips this check.
 */
private const val MIN_PROGRESS_POST_DELAY = 300

/**
 * Preference key for a stored MD5, formatted with Locale.US so the cycle digits are stable; region
 * "g" and cycle 2301 give "md5-g-2301".
 */
private const val PREF_MD5_TEMPLATE = "md5-%s-%d"

/**
 * Downloads and stores ERSA databases per region.
 *
 * @see com.dalrenex.marvin.ersadb.DatabaseRegions
 */
class ErsaDBDownloader(
    private val context: Context,
    @param:ErsaDbPrefs private val prefs: SharedPreferences,
    @param:DiskCache private val httpClient: OkHttpClient,
    private val bus: Bus,
    private val databaseFiles: DatabaseFiles,
    private val selectedDatabaseEnvironment: SelectedDatabaseEnvironment
) {

    private val log: Logger = LoggerFactory.getLogger(ErsaDBDownloader::class.java.simpleName)
    /**
     * Derived in postUpdateProgress as progress < total, and forced back to false after each
     * download attempt in doErsaDbUpdate.
     */
    @Volatile
    private var updating = false
    @Volatile
    private var updateProgress: Long = 0
    /**
     * Stays -1 until the first progress post. If the body length is unknown, contentLength()
     * returns -1, so updating is computed as false.
     */
    @Volatile
    private var updateTotal: Long = -1

    @Volatile
    private var updateCycle = 0
    @Volatile
    private var updateRegion: String? = null
    /**
     * Read and written only inside the progress listener and never reset, so the throttle window
     * carries over from one download to the next.
     */
    private var lastUpdateProgressMillis: Long = 0

    init {
        // Register so the update progress producer is available to subscribers.
        bus.register(this)
    }

    @get:Throws(IOException::class)
    val latestDatabaseRegionJson: String?
        /**
         * Downloads the latest available ERSA database cycle JSON.
         */
        get() {
            val selectedEnvironment = selectedDatabaseEnvironment.selectedEnvironment
            val requestUrl = String.format(DB_JSON_URL_FORMAT, selectedEnvironment.filename)
            log.debug("Using DatabaseEnvironment: {}, requestUrl: {}", selectedEnvironment, requestUrl)
            val request: Request = Request.Builder().url(requestUrl).build()
            val response: Response = httpClient.newCall(request).execute()
            // use closes the response on every path. Any code other than 200 yields null,
            // including other 2xx codes, and a missing body throws at body!!.
            response.use { response->
                if (response.code == 200) {
                    return response.body!!.string()
                }
                log.debug("get cycle json: {}", response.code)
                return null
            }
        }

    @Throws(IOException::class)
    fun requestErsaDbUpdates(
        currentCycle: AiracDate, regions: DatabaseRegions,
        activeRegionCodes: Set<String>
    ): Boolean {
        // Order is active regions first, then downloaded regions not yet listed, then global.
        // Codes that regions cannot resolve are dropped silently.
        val regionsToUpdate: MutableList<Region?> = ArrayList()
        for (code in activeRegionCodes) {
            val activeRegion: Region? = regions.getRegion(code)
            if (activeRegion != null) {
                regionsToUpdate.add(activeRegion)
            }
        }
        for (downloadRegionCode in databaseFiles.downloadedRegionCodes) {
            val downloadedRegion: Region? = regions.getRegion(downloadRegionCode)
            if (downloadedRegion != null && !regionsToUpdate.contains(downloadedRegion)) {
                regionsToUpdate.add(downloadedRegion)
            }
        }

        // Global region.
        val global: Region? = regions.getRegion("g")
        if (global == null) {
            log.error("no global region found, aborting update")
            return false
        }

        // Always update global.
        if (!regionsToUpdate.contains(global)) {
            regionsToUpdate.add(global)
        }

        val globalCycles: MutableList<Cycle?> = global.cycles

        var oneOrMoreDatabasesStored: Boolean = false
        // Ensure current cycle for every region exists.
        for (region in regionsToUpdate) {
            // The non-short-circuit or makes every region get processed even after one has
            // returned true. An IOException from any download stops the remaining regions.
            oneOrMoreDatabasesStored = oneOrMoreDatabasesStored or doErsaDbUpdate(
                currentCycle,
                globalCycles, region!!
            )
        }

        return oneOrMoreDatabasesStored
    }

    @Throws(IOException::class)
    private fun doErsaDbUpdate(
        currentCycle: AiracDate,
        globalCycles: MutableList<Cycle?>, region: Region?
    ): Boolean {
        var oneOrMoreDatabasesStored: Boolean = false
        for (c in region!!.cycles) {
            // A regional cycle is used only if the global region lists the same cycle number.
            if (!hasCorrespondingGlobalCycle(c, globalCycles)) {
                log.debug("skipping cycle {} with no corresponding global cycle", c)
                continue
            }

            val cycle: Int = c.cycle
            val regionCode: String = region.code

            // Older cycles are ignored; with a current cycle of 2302, cycle 2301 is skipped while
            // 2302 and 2303 are considered.
            if (cycle >= currentCycle.cycle) {
                val md5Stored: String? = getStoredDatabaseMd5(regionCode, cycle)
                // Redownloads when no MD5 was recorded, when the listing's MD5 changed, or when
                // the file is absent from the database list.
                if (md5Stored == null || md5Stored != c.md5 || !haveDatabase(regionCode, cycle)) {
                    try {
                        download(region, c)
                    } finally {
                        // Runs even when download throws, so subscribers receive a final
                        // not-updating event instead of a stuck progress state.
                        updating = false
                        bus.post(createUpdateProgressEvent())
                    }
                }
                // Set whether the cycle was downloaded now or was already present, so true means a
                // usable current-or-later cycle exists.
                oneOrMoreDatabasesStored = true
            }
        }
        return oneOrMoreDatabasesStored
    }

    /**
     * Get the MD5 of the downloaded database for the specified cycle.
     *
     * @param regionCode Region code
     * @param cycle      Cycle
     * @return the MD5 string, or `null` if the database for the cycle
     * has not been downloaded
     */
    fun getStoredDatabaseMd5(regionCode: String, cycle: Int): String? {
        return prefs.getString(String.format(Locale.US, PREF_MD5_TEMPLATE, regionCode, cycle), null)
    }

    private fun storeDatabaseMd5(regionName: String, cycle: Int, md5: String) {
        prefs.edit()
            .putString(String.format(Locale.US, PREF_MD5_TEMPLATE, regionName, cycle), md5)
            .commit()
    }

    @Throws(IOException::class)
    private fun download(region: Region, cycle: Cycle) {
        log.debug("Downloading region db: {} Cycle: {}", region, cycle)
        val cycleNumber: Int = cycle.cycle
        val regionCode: String = region.code
        // Set before the request so every progress event, including the one posted from the
        // finally block, names this region and cycle.
        updateCycle = cycleNumber
        updateRegion = regionCode
        // noStore keeps the database body out of the client's disk cache.
        val request: Request = Request.Builder()
            .url(cycle.url)
            .cacheControl(CacheControl.Builder().noStore().build())
            .build()
        val response: Response = httpClient.newCall(request).execute()
        response.use { response->
            if (!response.isSuccessful) {
                throw IOException("HTTP " + response.code)
            }
            val body: ResponseBody = response.body ?: throw IOException("No response body")

            // Get the db directory and ensure it exists.
            val dbDir: File = context.getDatabasePath("test").parentFile!!
            if (!dbDir.exists()) {
                dbDir.mkdir()
            }

            val dbFilename: String = DatabaseFiles.getDatabaseFilename(region.code, cycleNumber)
            // Writing to a -tmp name means a partial or mismatched download never appears under
            // the real filename.
            val tempDbFilename: String = dbFilename + "-tmp"
            val tempDbFile: File = context.getDatabasePath(tempDbFilename)
            val dbFile: File = context.getDatabasePath(dbFilename) // Real db.

            val contentLength: Long = body.contentLength()
            val inputStream: InputStream = body.byteStream()
            // Counts compressed bytes read from the network against the response length, not the
            // size of the decompressed file.
            val pis = ProgressInputStream(inputStream, contentLength,
                OnProgressListener { bytesRead, _ ->
                    val now: Long = System.currentTimeMillis()
                    if (now - lastUpdateProgressMillis > MIN_PROGRESS_POST_DELAY) {
                        postUpdateProgress(bytesRead, contentLength)
                        lastUpdateProgressMillis = now
                    }
                })
            GZIPInputStream(pis).copyToAndCloseBoth(
                SentryFileOutputStream.Factory.create(
                    FileOutputStream(tempDbFile), tempDbFile
                )
            )
            log.debug("Downloaded database: {} bytes", contentLength)

            val expectedMd5: String = cycle.md5
            // The hash covers the decompressed file and is compared with the listing's MD5 for
            // this cycle.
            val actualMd5: String = Hashing.MD5.hash(tempDbFile)
            if (actualMd5 != expectedMd5) {
                tempDbFile.delete()

                throw HashVerificationException(
                    "ersadb-" + cycle.md5, expectedMd5,
                    actualMd5
                )
            }

            if (!tempDbFile.renameTo(dbFile)) {
                tempDbFile.delete()

                throw IOException(String.format("Failed to rename %s to %s", tempDbFile, dbFile))
            }

            // Recorded only after the rename succeeds, so a stored MD5 means the verified file was
            // put in place.
            storeDatabaseMd5(region.code, cycleNumber, cycle.md5)

            // Reports total of total, so updating becomes false unless the length was unknown.
            postUpdateProgress(contentLength, contentLength)
            bus.post(DownloadCompleteEvent(region.code, cycleNumber))
        }
    }

    private fun postUpdateProgress(progress: Long, total: Long) {
        updateProgress = progress
        updateTotal = total
        // For example, 500 of 1000 gives true and 1000 of 1000 gives false.
        updating = updateProgress < updateTotal
        bus.post(createUpdateProgressEvent())
    }

    /**
     * Matches the exact filename from DatabaseFiles against the names returned by
     * Context.databaseList().
     */
    private fun haveDatabase(regionCode: String, cycle: Int): Boolean {
        val databaseList: Array<String?> = context.databaseList()
        for (dbName in databaseList) {
            if (dbName == DatabaseFiles.getDatabaseFilename(regionCode, cycle)) {
                return true
            }
        }
        return false
    }


    /**
     * Otto calls this producer when a subscriber registers, handing it the latest stored progress
     * state.
     */
    @Produce
    fun createUpdateProgressEvent(): UpdateProgressEvent {
        return UpdateProgressEvent(updateRegion, updateCycle.toLong(), updateProgress, updateTotal, updating)
    }

    private fun hasCorrespondingGlobalCycle(
        regionCycle: Cycle,
        globalCycles: MutableList<Cycle?>
    ): Boolean {
        val regionCycleCode = regionCycle.cycle
        for (globalCycle in globalCycles) {
            // A null entry in the global cycle list throws here.
            if (globalCycle!!.cycle == regionCycleCode) {
                return true
            }
        }
        log.warn("corresponding global cycle not found for {}", regionCycle)
        return false
    }

    /**
     * Posted once a cycle's file has been verified, renamed into place and had its MD5 recorded.
     */
    class DownloadCompleteEvent(val regionCode: String, val cycle: Int)

    /**
     * Snapshot of the volatile progress fields; total is -1 before any progress post.
     */
    class UpdateProgressEvent(
        val region: String?, val cycle: Long, val progress: Long, val total: Long,
        val isUpdating: Boolean
    )
}
