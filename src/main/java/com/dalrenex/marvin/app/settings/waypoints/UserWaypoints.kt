/*
 * Keeps user-created waypoints as JSON strings in a private SharedPreferences file, keyed by
 * waypoint id, and mirrors them in an in-memory map that every lookup reads. Writes go only to the
 * preferences. The change listener then pushes a signal through the refresh relay, and the init
 * pipeline re-parses the whole file on the IO scheduler and replaces the map. Readers therefore
 * see a save only after that reload has finished.
 */
package com.dalrenex.marvin.app.settings.waypoints

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.withRecordId
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.tryFromCallable
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.moshi.LegacyGson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val LEGACY_USERDB_WPT_PREF = "userwpt"

class UserWaypoints(context: Context, @LegacyGson moshi: Moshi) {
    private val log: Logger = LoggerFactory.getLogger(UserWaypoints::class.simpleName!!)

    private val waypointAdapter: JsonAdapter<Waypoint> = moshi.adapter(Waypoint::class.java)

    private var userWaypointsRelay: BehaviorRelay<Map<String, Waypoint>> = behaviorRelay(emptyMap<String, Waypoint>())
    private var userWaypoints: Map<String, Waypoint> by propertyDelegate(userWaypointsRelay)

    private val refreshWaypointCacheRelay: PublishRelay<Unit> = publishRelay()
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly. Any key
     * change in the file triggers a full reload.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        refreshWaypointCacheRelay.accept(Unit)
    }
    private val legacyUserWaypointPrefs: SharedPreferences =
            context.getSharedPreferences(LEGACY_USERDB_WPT_PREF, Context.MODE_PRIVATE).also {
                refreshWaypointCacheRelay.accept(Unit)
                it.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
            }

    init {
        // startWithItem forces the first load at construction. switchMap drops an in-flight reload
        // when a newer change arrives, so the last reload wins.
        refreshWaypointCacheRelay.startWithItem(Unit)
                .switchMap {
                    tryFromCallable { userWaypoints = legacyUserWaypointPrefs.toWaypointMap() }
                            .subscribeOn(Schedulers.io())
                }
                .unbounded()
                .subscribe({ log.trace("User waypoint cache refreshed.") }) { log.error("Error refreshing user waypoint cache.", it) }
    }

    val allUserWaypoints: List<Waypoint>
        get() = userWaypoints.values.toList()

    fun allUserWaypoints(): Observable<List<Waypoint>> =
            userWaypointsRelay.map { userWaypoints.values.toList() }

    fun getUserWaypoint(id: String) = userWaypoints[id]

    @Throws(DuplicateUserWaypointException::class)
    fun saveUserWaypoint(waypoint: Waypoint): Waypoint {
        val editor = legacyUserWaypointPrefs.edit()
        val savedWaypoint = addWaypointToPrefs(editor, waypoint)
        editor.apply()
        return savedWaypoint
    }

    @Throws(DuplicateUserWaypointException::class)
    private fun addWaypointToPrefs(editor: SharedPreferences.Editor, waypoint: Waypoint): Waypoint {
        val code = waypoint.code
        var id = waypoint.id
        // The duplicate check compares codes case-insensitively against the cached map only. For
        // example, if "GC1" is stored under id "a", saving code "gc1" with id "b" or with no id
        // throws, while saving it with id "a" overwrites the entry.
        val existingWaypoint = if (code != null) getUserWaypointByCode(code.lowercase()) else null
        if (existingWaypoint != null && (id == null || id != existingWaypoint.id)) {
            throw DuplicateUserWaypointException()
        }

        // An id made only of whitespace or control characters counts as missing and falls through
        // to UUID generation.
        if (id != null && id.trim { it <= ' ' }.isNotEmpty()) {
            editor.putString(id, waypointAdapter.toJson(waypoint))
            return waypoint
        }

        // Waypoints without a usable id are stored under a freshly generated one
        id = UUID.randomUUID().toString()
        val resultWaypoint = waypoint.copy(id = id)
        editor.putString(id, waypointAdapter.toJson(resultWaypoint))
        return resultWaypoint
    }

    fun getUserWaypointByCode(code: String): Waypoint? {
        return userWaypoints.values.find { it.code.equals(code, ignoreCase = true) }
    }

    /**
     * A null centre returns every waypoint. Otherwise the distance must be strictly below near.
     * Entries get record id -1L because they have no database row.
     */
    fun getAllUserWaypoints(centerLocation: LatLong?, near: Double): List<WaypointEntry> {
        return userWaypoints.values.mapNotNull {
            if (centerLocation == null || it.location.distanceTo(centerLocation) < near) {
                WaypointEntry.fromWaypoint(it).withRecordId(-1L)
            } else {
                null
            }
        }
    }

    fun findUserWaypoints(query: String): List<WaypointEntry> {
        // If the trimmed query is empty, contains matches every waypoint that has a non-null code
        // or name.
        val sanitizedQuery = query.lowercase().trim { it <= ' ' }
        return userWaypoints.values
                .mapNotNull {
                    val code = it.code
                    val name = it.name

                    if (code?.contains(sanitizedQuery, ignoreCase = true) == true ||
                            name?.contains(sanitizedQuery, ignoreCase = true) == true) {
                        WaypointEntry.fromWaypoint(it).withRecordId(-1L)
                    } else {
                        null
                    }
                }
    }

    fun findPotentiallyMatchingUserWaypoints(code: String,
                                             latLong: LatLong,
                                             nearby: Double): List<WaypointEntry> {
        val sanitizedQuery = code.lowercase().trim { it <= ' ' }

        return userWaypoints.values.mapNotNull {
            // Requires an exact case-insensitive code match and a distance strictly below nearby.
            // Waypoints without a code never match.
            if (it.code?.equals(sanitizedQuery, ignoreCase = true) == true && it.location.distanceTo(latLong) < nearby) {
                WaypointEntry.fromWaypoint(it).withRecordId(-1L)
            } else {
                null
            }
        }
    }

    fun importUserWaypoints(vararg waypoints: Waypoint) {
        // All waypoints are written in one editor and applied once at the end. A duplicate is
        // logged and skipped, and the rest of the batch still saves.
        legacyUserWaypointPrefs.edit {
            for (waypoint in waypoints) {
                try {
                    addWaypointToPrefs(this, waypoint)
                } catch (e: DuplicateUserWaypointException) {
                    log.error("Unexpected DuplicateUserWaypointException during import", e)
                }
            }
        }
    }

    fun deleteUserWaypoints(vararg ids: String) {
        legacyUserWaypointPrefs.edit {
            // Ids that are not present are simply ignored by remove.
            ids.forEach { remove(it) }
        }
    }

    /**
     * Every preference key is treated as a waypoint id. A non-string value throws a
     * ClassCastException and bad JSON throws, and both are logged and skipped. A null parse result
     * is skipped silently.
     */
    private fun SharedPreferences.toWaypointMap(): Map<String, Waypoint> {
        val entries = mutableMapOf<String, Waypoint>()

        val prefsKeys = all.keys
        for (id in prefsKeys) {
            var json: String? = null
            try {
                json = all[id] as String?
                if (json != null) {
                    var wpt = waypointAdapter.fromJson(json) ?: continue
                    // Entries stored without a type or subtype are given USR for each, so readers
                    // can rely on both being set.
                    if (wpt.type == null) {
                        wpt = wpt.copy(type = WaypointEntry.Type.USR)
                    }
                    if (wpt.subtype == null) {
                        wpt = wpt.copy(subtype = WaypointEntry.Subtype.USR)
                    }
                    entries[id] = wpt
                }
            } catch (e: Exception) {
                log.error("Unable to un-json user waypoint $id: $json")
            }
        }

        return entries.toMap()
    }
}
