/*
 * Keeps the downloaded region-list JSON and the user's active region codes in shared preferences,
 * and rebuilds region objects from them on every read instead of caching them. Parsing runs the
 * JSON through the type adapter. When the subscriber has a custom database, parsing also appends
 * an always-active region built from the global region's cycles. Each change to the active set is
 * written to prefs, posted on the Otto bus and pushed through a subject. Observers therefore get
 * the stored set when they subscribe, then later changes on the main thread.
 */
package com.dalrenex.marvin.ersadb

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.stream.JsonReader
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.StringReader
import java.time.ZoneOffset
import java.util.LinkedList
import java.util.Locale
import org.slf4j.LoggerFactory

class ErsaDBRegionManager(
    @SmallPrefs private val prefs: SharedPreferences,
    private val bus: Bus,
    private val databaseRegionsTypeAdapter: DatabaseRegionsTypeAdapter,
    private val subscriptionManager: SubscriptionManager
) : ActiveRegionProvider {

    private val log = LoggerFactory.getLogger(ErsaDBRegionManager::class.java.simpleName)

    private val activeRegionCodesSubject = PublishSubject.create<Set<String>>()
    /**
     * defer reads activeRegionCodes again for each subscriber, so every subscriber starts with the
     * current stored set; values emitted to the subject before a subscription are not replayed to
     * it.
     */
    private val activeRegionCodesObservable = Observable.defer { Observable.just(activeRegionCodes) }
        .concatWith(activeRegionCodesSubject.observeOn(AndroidSchedulers.mainThread()))

    private val activeRegionsObservable = activeRegionCodesObservable.map { getRegions(it) }

    val regionSelectionList: List<Region>
        get() = databaseRegions?.getRegionList(false) ?: emptyList()

    /**
     * Parses the stored JSON on every access, with no caching; null when nothing is stored or
     * parsing fails.
     */
    val databaseRegions: DatabaseRegions?
        get() = prefs.getString(PREF_LATEST_VALID_JSON_RESPONSE, null)?.let { parseRegions(it) }

    /**
     * Lowercased with Locale.ROOT, the same way parseRegions builds the enterprise region's code,
     * so lookups by this value find that region.
     */
    val enterpriseDatabase: String?
        get() = subscriptionManager.subscriber?.customDatabase?.org?.lowercase(Locale.ROOT)

    val activeRegionCodes: Set<String>
        get() {
            val enterpriseDbCode = enterpriseDatabase
            val activeRegions = hashSetOf<String>()

            // The enterprise code is added only when an active set has been saved; with no saved
            // set the result is empty even if a custom database exists. Example: saved {"au"} with
            // org "Org" gives {"au", "org"}.
            prefs.getStringSet(PREF_ACTIVE_REGIONS, null)?.let {
                activeRegions.addAll(it)
                if (enterpriseDbCode != null) {
                    activeRegions += enterpriseDbCode
                }
            }

            return activeRegions
        }

    val activeRegions: List<Region>
        get() = getRegions(activeRegionCodes)

    override fun isRegionActive(regionCode: String): Boolean =
        activeRegionCodes.contains(regionCode.lowercase(Locale.US))

    override fun activeRegionCodes(): Observable<Set<String>> = activeRegionCodesObservable

    /**
     * Returns the parsed regions even when the JSON is unchanged; prefs and the bus are touched
     * only for valid, changed JSON. Invalid JSON returns null and keeps the last valid response
     * stored.
     */
    fun updateRegionsIfChanged(json: String?): DatabaseRegions? {
        json ?: return null

        val regions = parseRegions(json)
        if (regions != null && hasRegionListChanged(json)) {
            prefs.edit().putString(PREF_LATEST_VALID_JSON_RESPONSE, json).apply()
            bus.post(RegionListChangedEvent())
        }
        return regions
    }

    fun activeRegions(): Observable<List<Region>> = activeRegionsObservable

    fun saveActiveRegionCodes(regionCodes: Set<String>?) {
        // Per SharedPreferences, a null set removes the key; subscribers then receive an empty
        // set. apply updates the in-memory prefs immediately, so activeRegionCodes reflects the
        // new set before the event and emission.
        prefs.edit().putStringSet(PREF_ACTIVE_REGIONS, regionCodes).apply()
        bus.post(ActiveRegionsChangedEvent())
        activeRegionCodesSubject.onNext(regionCodes ?: emptySet())
    }

    fun clearPreferences() {
        prefs.edit().remove(PREF_ACTIVE_REGIONS).apply()
        bus.post(ActiveRegionsChangedEvent())
        activeRegionCodesSubject.onNext(emptySet())
    }

    private fun hasRegionListChanged(json: String): Boolean {
        val previousJson = prefs.getString(PREF_LATEST_VALID_JSON_RESPONSE, null)
        return !TextUtils.equals(previousJson, json)
    }

    private fun parseRegions(json: String): DatabaseRegions? {
        // Any exception, including a missing global region or a null created, md5 or url hit by
        // !!, is logged with the JSON and turns into null.
        return try {
            val jsonReader = JsonReader(StringReader(json))
            val result = databaseRegionsTypeAdapter.read(jsonReader)
            // an enterprise database is added as an always active region using the global region's cycles
            subscriptionManager.subscriber?.customDatabase?.let {
                val globalRegion = result.getRegion(REGION_CODE_GLOBAL)!!
                val dbCycles = LinkedList<Cycle>()
                // Each enterprise cycle keeps the global cycle's id but takes its time (creation
                // date at UTC midnight), md5 and url from the custom database.
                for (c in globalRegion.cycles) {
                    val cycle = Cycle()
                    cycle.setCycle(c.cycle.toString())
                    cycle.time = it.created!!.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                    cycle.md5 = it.md5!!
                    cycle.url = it.url!!
                    dbCycles.add(cycle)
                }
                val region = Region(
                    it.org.lowercase(Locale.ROOT),
                    it.org,
                    dbCycles,
                    it
                )
                region.isAlwaysActive = true
                result.addRegion(region)
            }
            log.debug("regions parsed: {}", result)
            return result
        } catch (e: Exception) {
            log.error("Error parsing database regions:\n{}", json, e)
            null
        }
    }

    private fun getRegions(regionCodes: Set<String>): List<Region> {
        // Codes with no matching region are dropped silently; the result follows the set's
        // iteration order.
        if (regionCodes.isEmpty()) {
            return emptyList()
        }

        val regions = databaseRegions ?: return emptyList()

        val activeRegions = ArrayList<Region>()
        for (regionCode in regionCodes) {
            val region = regions.getRegion(regionCode)
            if (region != null) {
                activeRegions.add(region)
            }
        }

        return activeRegions
    }

    class RegionListChangedEvent
    class ActiveRegionsChangedEvent

    companion object {

        /**
         * Checks if the given `newSet` is the same as `oldSet` without
         * taking their ordering into account.
         */
        @JvmStatic
        fun isRegionSetEqual(oldSet: Set<String>, newSet: Set<String>): Boolean {
            // Equal sizes plus containment imply equality, because sets hold no duplicates.
            return oldSet.size == newSet.size && newSet.all { it in oldSet }
        }
    }
}
