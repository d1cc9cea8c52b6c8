/*
 * Merges legacy per-feature shared preferences files into two shared stores, smallPrefs and
 * deviceSpecificPrefs, and tidies key names. Each legacy file is copied in under a prefix and then
 * cleared or deleted. Renames act on the prefixed keys, so each rename must follow the
 * consolidation that brings its key in. Some stale keys are then removed in one edit, and four
 * legacy files are cleared without copying.
 */
package com.dalrenex.marvin.migrations

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.android.clearOrDeleteSharedPreferences
import com.dalrenex.android.copyTo
import com.dalrenex.android.rename
import com.dalrenex.android.renameAll
import com.dalrenex.core.inject.DeviceSpecificPrefs
import com.dalrenex.core.inject.SmallPrefs

class ConsolidateSharedPrefsMigration(
    @SmallPrefs private val smallPrefs: SharedPreferences,
    @DeviceSpecificPrefs private val deviceSpecificPrefs: SharedPreferences,
) : Migration {

    /**
     * Copies every entry of the file named deletePrefsName into newPrefs with newPrefsPrefix in
     * front of each key, then clears or deletes that file; the default empty prefix keeps the keys
     * as they were.
     */
    private fun consolidateLegacyPrefs(
        newPrefs: SharedPreferences,
        application: Application,
        deletePrefsName: String,
        newPrefsPrefix: String = ""
    ) {
        val oldPrefs = application.getSharedPreferences(deletePrefsName, Context.MODE_PRIVATE)

        // A legacy file with no entries is not copied, but it is still cleared or deleted below.
        if (oldPrefs.all.isNotEmpty()) {
            oldPrefs.copyTo(newPrefs, prefix = newPrefsPrefix)
        }

        application.clearOrDeleteSharedPreferences(deletePrefsName)
    }

    override fun performMigration(app: Application) {
        // Renames use the prefixed names: a legacy key active_regions reaches smallPrefs as
        // ersadb.region.active_regions and only then becomes ersadb.region.active.
        consolidateLegacyPrefs(smallPrefs, app, "ersadbRegionManager", "ersadb.region.")
        smallPrefs.rename("ersadb.region.active_regions", "ersadb.region.active")
        smallPrefs.rename(
            "ersadb.region.latest_valid_json_response",
            "ersadb.region.lastValidJsonResponse"
        )
        consolidateLegacyPrefs(smallPrefs, app, "dalrenex_subs", "subscription.")
        smallPrefs.rename("subscription.sr", "subscription.lastValidJsonResponse")
        // Both maps and mapSettings go under the map. prefix, so a key name present in both files
        // meets the same target key; mapSettings is copied second.
        consolidateLegacyPrefs(smallPrefs, app, "maps", "map.")
        consolidateLegacyPrefs(smallPrefs, app, "mapSettings", "map.")
        consolidateLegacyPrefs(smallPrefs, app, "waypointPrefs", "waypoints.")
        smallPrefs.rename("waypoints.waypoint_custom_groups", "waypoints.customGroups")
        smallPrefs.renameAll("waypoints.waypoint_subtype_", "waypoints.subtype.")
        smallPrefs.renameAll("waypoints.waypoint_display_group_", "waypoints.displayGroup.")
        consolidateLegacyPrefs(smallPrefs, app, "dalrenex_eula", "eula.")
        smallPrefs.rename("eula.eulaVersion", "eula.acceptedVersion")
        consolidateLegacyPrefs(smallPrefs, app, "trafficManager", "traffic.")
        smallPrefs.rename("traffic.permission_explained", "traffic.permissionExplained")
        smallPrefs.rename("traffic.send_position", "traffic.sendPosition")
        smallPrefs.rename("traffic.display_traffic", "traffic.displayEnabled")
        smallPrefs.rename("traffic.share_callsign", "traffic.shareCallsign")
        smallPrefs.rename("traffic.sequence_number", "traffic.sequenceNumber")
        smallPrefs.rename("traffic.default_callsign", "traffic.defaultCallsign")
        smallPrefs.rename("traffic.hostname", "traffic.hostname")
        smallPrefs.rename("traffic.port", "traffic.port")
        consolidateLegacyPrefs(smallPrefs, app, "main", "selectedDatabaseEnvironment.")
        smallPrefs.rename(
            "selectedDatabaseEnvironment.selectedDatabaseEnvironment",
            "selectedDatabaseEnvironment.active"
        )
        consolidateLegacyPrefs(smallPrefs, app, "myAircraft", "myAircraft.")
        consolidateLegacyPrefs(smallPrefs, app, "planSheetPrinter", "planSheetPrinter.")
        consolidateLegacyPrefs(smallPrefs, app, "FlightDirector", "flightDirector.")
        consolidateLegacyPrefs(smallPrefs, app, "userdb", "userdb.")
        smallPrefs.rename("userdb.fuel_burn", "userdb.fuelBurn")
        smallPrefs.rename("userdb.fuel_units", "userdb.fuelUnits")
        consolidateLegacyPrefs(smallPrefs, app, "aipList", "aipList.")
        smallPrefs.rename("aipList.authority", "aipList.selectedAuthority")
        consolidateLegacyPrefs(smallPrefs, app, "airfieldList", "airfieldList.")
        smallPrefs.rename("airfieldList.authority", "airfieldList.selectedAuthority")
        // No prefix is given here, so the legacy key keeps its full name in smallPrefs, and the
        // rename that follows gives it the name flightLogHistory.enabled.
        consolidateLegacyPrefs(smallPrefs, app, "com.dalrenex.marvin.MARVIN_FLIGHT_HISTORY_STATE")
        smallPrefs.rename(
            "com.dalrenex.marvin.MARVIN_FLIGHT_HISTORY_STATE", "flightLogHistory.enabled"
        )

        // These renames need no consolidation step; they act on keys already held in smallPrefs.
        smallPrefs.rename("userWaypointSettings.coordinateType", "userWaypoints.coordinateFormat")

        smallPrefs.rename("hudSettings.sizeScale", "hud.sizeScale")
        smallPrefs.rename("hudSettings.columnCount", "hud.columnCount")
        smallPrefs.rename("hudSettings.coordinateType", "hud.coordinateFormat")
        smallPrefs.rename("hudSettings.regularItems", "hud.regularItems")
        smallPrefs.rename("hudSettings.flightItems", "hud.flightItems")

        // All removals go into one editor and are written together by its apply. The key filters
        // read smallPrefs.all as it stands when the editor is filled.
        smallPrefs.edit().apply {
            smallPrefs.all.keys.filter { it.startsWith("smartbrief.download.") }
                .forEach(::remove)
            smallPrefs.all.keys.filter { it.endsWith(".lastViewedPage") }.forEach(::remove)
            remove("map.cameraLocation")
            remove("map.cameraLocationLongatude")
            remove("map.cameraLocationLatitude")
        }.apply()

        // Permission requests, the briefing cache and downloads go to deviceSpecificPrefs instead
        // of smallPrefs.
        consolidateLegacyPrefs(
            deviceSpecificPrefs,
            app,
            "permission_requests",
            "permissionRequests."
        )
        consolidateLegacyPrefs(deviceSpecificPrefs, app, "briefing_cache", "briefing.")
        // No prefix is given, so the rename below acts on a key that was already named
        // downloads.selectedFolder in the legacy file.
        consolidateLegacyPrefs(deviceSpecificPrefs, app, "downloads")
        deviceSpecificPrefs.rename(
            "downloads.selectedFolder",
            "folderSelector.selectedFolder"
        )

        // These legacy files are cleared or deleted without any of their entries being copied.
        app.clearOrDeleteSharedPreferences("airfieldFile")
        app.clearOrDeleteSharedPreferences("document")
        app.clearOrDeleteSharedPreferences("aip")
        app.clearOrDeleteSharedPreferences("airspacesManager")
    }
}
