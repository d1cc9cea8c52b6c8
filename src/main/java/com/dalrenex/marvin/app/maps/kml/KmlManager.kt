/*
 * Gathers KML overlays from three sources and merges them into labelled sections of available
 * overlays: the user-selected airfield database, the user's own files and bundled assets. A stored
 * set of preference keys marks which overlays are enabled, and setOverlayEnabled rewrites that
 * set. Whenever the available overlays or the enabled keys change, the enabled stream opens a
 * stream for each enabled file and parses it. Parsed results stay in a cache keyed by preference
 * key until that key stops being enabled. Both public streams replay their last value and stay
 * connected for five seconds after the last subscriber leaves.
 */
package com.dalrenex.marvin.app.maps.kml

import android.content.Context
import android.database.sqlite.SQLiteException
import com.dalrenex.android.listFiles
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.maps.kml.models.Kml
import com.dalrenex.marvin.app.maps.kml.models.KmlLowMemoryException
import com.dalrenex.marvin.app.maps.kml.models.KmlParseException
import com.dalrenex.marvin.app.maps.kml.models.parseKml
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.documents.DocumentFactory
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.downloadableEntryFromAirfieldFile
import com.dalrenex.marvin.logging.getThreadName
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParserException

class KmlManager(
    private val context: Context,
    private val documentFactory: DocumentFactory,
    userKmlManager: UserKmlManager,
    ersaDBManager: ErsaDBManager,
    @SmallPrefs prefs: KxSharedPreferences,
) {

    internal val log: Logger = LoggerFactory.getLogger(KmlManager::class.simpleName!!)

    /**
     * Stored set of preference keys for enabled overlays; it defaults to empty, so no overlay is
     * enabled until one is switched on.
     */
    private val enabledOverlaysPref = prefs.get("kml.enabledOverlays", emptySet<String>())
    /**
     * Delegates to the preference above; setOverlayEnabled reads and assigns the stored set
     * through this property.
     */
    private var enabledOverlays by enabledOverlaysPref.propertyDelegate()

    fun enabledOverlays(): Observable<Set<String>> = enabledOverlaysPref.observable

    /**
     * Parsed KML keyed by preference key. Only the enabled stream's map steps fill and prune it,
     * and entries are dropped there once their key is no longer enabled.
     */
    internal var kmlCache: MutableMap<String, Kml> = mutableMapOf()

    private val databaseOverlaysObservable = ersaDBManager.userSelectedDatabase()
        .observeOn(Schedulers.io())
        .map { db ->
            buildMap {
                // A closed database produces an empty map, so the combined result simply has no
                // database sections.
                if (db.isOpen) {
                    try {
                        val overlaysByRegionId = db.kmlOverlays.toListAndClose().groupBy { it.region }

                        db.apply {
                            for ((regionId, overlays) in overlaysByRegionId) {
                                // Overlays with no region id, or whose region lookup returns null,
                                // are skipped.
                                val region = regionId?.let { getRegion(it) } ?: continue
                                val section = KmlSection(region.getLabel(context))
                                // Overlays are ordered by seq, and any lacking a name or a pdf are
                                // dropped, so a region can still be put with an empty list.
                                val kmlFiles = overlays.sortedBy { it.seq }.mapNotNull { overlay ->
                                    if (overlay.name != null && overlay.pdf != null) {
                                        DatabaseKmlFile(overlay)
                                    } else null
                                }

                                put(section, kmlFiles)
                            }
                        }
                    } catch (e: SQLiteException) {
                        // Rather than crash here we swallow the exception.
                        log.warn("Failed to load overlays from database.", e)
                    }
                }
            }
        }

    private val userOverlaysObservable = userKmlManager.userKmlFiles().observeOn(Schedulers.io())
        .distinctUntilChanged()
        .debounce(500, TimeUnit.MILLISECONDS)
        .map { kmlFiles ->
            buildMap {
                // An empty file list yields an empty map rather than an empty user section.
                // Repeated identical lists are ignored, and bursts within 500 ms collapse to the
                // last list.
                if (kmlFiles.isNotEmpty()) {
                    val section = KmlSection(context.getString(R.string.user_kml_section))
                    val overlays = kmlFiles.map { file -> UserKmlFile(file) }

                    put(section, overlays)
                }
            }
        }

    /**
     * Lists the bundled kml asset folder once, on the io scheduler; an empty folder contributes no
     * section.
     */
    private val assetOverlaysObservable = Observable.fromCallable {
        buildMap {
            val assets = context.assets
            val assetKmlFiles = assets.listFiles("kml")
            if (assetKmlFiles.isNotEmpty()) {
                val section = KmlSection("Assets")
                val overlays = assetKmlFiles.map { assetPath -> AssetKmlFile(assetPath) }

                put(section, overlays)
            }
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Emits only after all three sources have emitted. Sections follow the order of the sum:
     * assets, then user, then database. When two maps hold an equal section key, the later map's
     * list replaces the earlier one.
     */
    private val availableOverlays = combineLatest(
        databaseOverlaysObservable,
        userOverlaysObservable,
        assetOverlaysObservable
    )
        .map { (databaseOverlays, userOverlays, assetOverlays) ->
            assetOverlays + userOverlays + databaseOverlays
        }
        .replay(1)
        .refCount(5, TimeUnit.SECONDS)

    fun availableOverlays(): Observable<Map<KmlSection, List<KmlFile>>> = availableOverlays

    /**
     * Each new set of available overlays restarts the inner watch on the enabled keys, which waits
     * for 500 ms of quiet before acting.
     */
    private val enabledKmlObservable: Observable<List<Kml>> = availableOverlays()
        .distinctUntilChanged()
        .switchMap { availableOverlays ->
            enabledOverlays()
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .distinctUntilChanged()
                .map { enabledOverlays ->
                    val enabledKmlFiles = availableOverlays.values.flatten().filter { file ->
                        file.prefKey in enabledOverlays
                    }

                    // For example, if the cache holds keys a and b and only a is still enabled, b
                    // is removed here. toSet copies the keys, so removing entries does not disturb
                    // the iteration.
                    val cachedEntriesRemoved = kmlCache.keys.toSet().filter { key ->
                        enabledKmlFiles.none { kmlFile -> kmlFile.prefKey == key }
                    }

                    cachedEntriesRemoved.forEach { key ->
                        // If it's disabled we get rid of it to free up a bit of memory.
                        log.trace("Remove from cache: $key on thread=${getThreadName()}")
                        kmlCache.remove(key)
                    }

                    enabledKmlFiles
                }
        }
        .distinctUntilChanged()
        .map { enabledKmlFiles ->
            val calculateKmlStartTimeMillis = System.currentTimeMillis()
            // Turns each enabled file into a KmlSource with an open stream, and files that cannot
            // be turned into one are dropped. A stream is opened even when the key is already
            // cached; the parse step then closes it unread.
            enabledKmlFiles.mapNotNull { kmlFile ->
                val name = kmlFile.name
                when (kmlFile) {
                    is UserKmlFile -> KmlSource(
                        name = name,
                        prefKey = kmlFile.prefKey,
                        fileSize = kmlFile.file.length(),
                        inputStream = SentryFileInputStream.Factory.create(FileInputStream(kmlFile.file), kmlFile.file),
                    )

                    is DatabaseKmlFile -> {
                        // An airfield file with no downloadable entry is skipped.
                        val entry = downloadableEntryFromAirfieldFile(kmlFile.airfieldFile) ?: return@mapNotNull null
                        val document = documentFactory.getDocument(entry)

                        // Only a cached document offers a local file to read; any other kind is
                        // logged as an error and skipped.
                        if (document is DocumentFactory.CachedDocument) {
                            try {
                                val file = document.downloadedFile()
                                KmlSource(
                                    name = name,
                                    prefKey = kmlFile.prefKey,
                                    fileSize = file.length(),
                                    inputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
                                )
                            } catch (ioe: IOException) {
                                // Files that can't be read are skipped.
                                null
                            }
                        } else {
                            val exception = IllegalStateException("Invalid document: ${document.javaClass.simpleName}.")
                            log.error("KmlOverlay got unexpected document.", exception)
                            null
                        }
                    }

                    is AssetKmlFile -> {
                        // Copies the asset into a new temporary file, so this source has a real
                        // file with a length and a file stream, like the other kinds.
                        val tmpFile = context.assets
                            .open(kmlFile.assetPath)
                            .use { assetInputStream ->
                                File.createTempFile("kml-${kmlFile.assetName}", null).apply {
                                    SentryFileOutputStream.Factory.create(FileOutputStream(this), this).use { fileOutputStream ->
                                        assetInputStream.copyTo(fileOutputStream)
                                    }
                                }
                            }

                        KmlSource(
                            name = name,
                            prefKey = kmlFile.prefKey,
                            fileSize = tmpFile.length(),
                            inputStream = SentryFileInputStream.Factory.create(FileInputStream(tmpFile), tmpFile),
                        )
                    }
                }
            }.also { kmlSources ->
                val calculateKmlEndTimeMillis = System.currentTimeMillis()
                val duration = calculateKmlEndTimeMillis - calculateKmlStartTimeMillis
                log.trace("Retrieved all files from cache in ${duration}ms on thread=${getThreadName()}")
            }
        }
        .observeOn(Schedulers.computation())
        .map { kmlSources ->
            val startTimeMillis = System.currentTimeMillis()
            // Runs on the computation scheduler. A cached entry is reused and its stream is closed
            // unread. Otherwise the stream is parsed and closed by use, and a successful parse
            // fills the cache.
            kmlSources.mapNotNull { source ->
                val name = source.name
                val prefKey = source.prefKey
                val inputStream = source.inputStream
                log.debug("Attempting to parse kml source: {}", source)
                val kml = kmlCache[prefKey]?.also { cachedEntry ->
                                log.trace("Using cached kml for key: $prefKey")
                                inputStream.close()
                            }
                    ?: inputStream.use { stream ->
                        try {
                            val parsedKml = parseKml(name, stream)
                            log.trace("Parsed kml for key: $prefKey")
                            kmlCache[prefKey] = parsedKml
                            parsedKml
                        } catch (e: XmlPullParserException) {
                            log.warn("Error parsing kml for key: $prefKey", e)
                            // A file that fails to parse is removed from the stored enabled set,
                            // so later passes filter it out instead of parsing it again.
                            setOverlayEnabled(prefKey, false)
                            null
                        } catch (e: KmlParseException) {
                            log.warn("Error parsing kml for key: $prefKey", e)
                            setOverlayEnabled(prefKey, false)
                            null
                        } catch (e: KmlLowMemoryException) {
                            // Requests a garbage collection before disabling the overlay that ran
                            // out of memory.
                            Runtime.getRuntime().gc()
                            log.warn("Ran out of memory parsing kml for key: $prefKey, attempting to recover.", e)
                            setOverlayEnabled(prefKey, false)
                            null
                        }
                    }

                kml
            }.also {
                val loadedCount = it.size
                val endTimeMillis = System.currentTimeMillis()

                log.debug("Parsed all kml[$loadedCount] in ${endTimeMillis - startTimeMillis}ms on thread=${getThreadName()}")
            }
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount(5, TimeUnit.SECONDS)

    fun enabledKml(): Observable<List<Kml>> = enabledKmlObservable

    /**
     * Public entry point that toggles an overlay by its file's preference key.
     */
    fun setOverlayEnabled(kmlFile: KmlFile, isEnabled: Boolean) {
        setOverlayEnabled(kmlFile.prefKey, isEnabled)
    }

    /**
     * Builds a new set from the current one and assigns it, so the stored value is replaced rather
     * than changed in place. Adding a key already present, or removing an absent one, leaves the
     * contents the same but still assigns.
     */
    private fun setOverlayEnabled(key: String, isEnabled: Boolean) {
        enabledOverlays = enabledOverlays.toMutableSet().apply {
            when {
                isEnabled && key !in this -> add(key)
                !isEnabled && key in this -> remove(key)
            }
        }.toSet()
    }
}
