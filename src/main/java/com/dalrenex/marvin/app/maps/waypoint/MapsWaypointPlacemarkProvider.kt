/*
 * Builds the map's waypoint placemarks: it chooses which waypoint subtypes appear at each zoom
 * level and adds user waypoints and active-route waypoints to what the base provider draws. attach
 * subscribes to the active route, user waypoints, enabled custom groups and subtype or
 * display-group changes. Each subscription updates state on the main thread (activeRouteWaypoints,
 * customGroupsCache, enabledSubtypes) and then calls pingRefresh. Those fields feed
 * shouldAddPlacemarks, getSubtypesForZoomLevel and addSupplementalPlacemarks.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.Context
import android.graphics.Color
import com.dalrenex.android.colorFilterForTint
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.SimpleWaypointRow
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.placemark.MapPlacemark
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.ObservationManager
import com.dalrenex.marvin.smartbrief.placemark.WaypointPlacemarkProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import org.osmdroid.util.BoundingBox
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Zoom floors rise from 5 to 10, so AD-group subtypes appear first and any subtype not listed
 * appears only at zoom 10 or more.
 */
private const val MIN_AD_ZOOM_LEVEL = 5

private const val MIN_ALA_WPT_ZOOM_LEVEL = 8

private const val MIN_HLS_GNA_USR_ZOOM_LEVEL = 9

private const val MIN_DEFAULT_ZOOM_LEVEL = 10

class MapsWaypointPlacemarkProvider(
    private val waypointManager: WaypointManager,
    private val flightDirector: FlightDirector,
    private val userWaypoints: UserWaypoints,
    mapSettings: MapSettings,
    ersaDBManager: ErsaDBManager,
    observationManager: ObservationManager,
    foregroundTracker: ForegroundTracker,
) : WaypointPlacemarkProvider(mapSettings, ersaDBManager, observationManager, foregroundTracker) {
    private val log: Logger = LoggerFactory.getLogger(MapsWaypointPlacemarkProvider::class.simpleName!!)
    /**
     * Changed in place by updateOverlaySubtypes. It stays empty until attach runs, so
     * getSubtypesForZoomLevel returns an empty set before then.
     */
    private val enabledSubtypes = EnumSet.noneOf(WaypointEntry.Subtype::class.java)
    /**
     * Holds the latest set from enabledCustomGroups. While it is non-empty, shouldAddPlacemarks
     * returns true at zoom 5 and above.
     */
    private var customGroupsCache: Set<String> = emptySet()
    /**
     * While this is non-empty, shouldAddPlacemarks returns true at any zoom, including below 5.
     */
    private var activeRouteWaypoints: List<Waypoint> = emptyList()

    /**
     * Uses the same floors as shouldShowSubtype. addSupplementalPlacemarks uses it to gate each
     * user waypoint by that waypoint's own subtype.
     */
    override fun getMinZoomLevel(subtype: WaypointEntry.Subtype) = when (subtype) {
        WaypointEntry.Subtype.AD,
        WaypointEntry.Subtype.LZ,
        WaypointEntry.Subtype.TRAINING,
        WaypointEntry.Subtype.WS -> MIN_AD_ZOOM_LEVEL
        WaypointEntry.Subtype.ALA,
        WaypointEntry.Subtype.WPT -> MIN_ALA_WPT_ZOOM_LEVEL
        WaypointEntry.Subtype.HLS,
        WaypointEntry.Subtype.GNA,
        WaypointEntry.Subtype.USR,
        WaypointEntry.Subtype.GPX,
        WaypointEntry.Subtype.DROP -> MIN_HLS_GNA_USR_ZOOM_LEVEL
        else -> MIN_DEFAULT_ZOOM_LEVEL
    }

    /**
     * Keeps only the overlay-enabled subtypes whose floor is met. For example, enabled {AD, WPT,
     * HLS} at zoom 8 gives {AD, WPT}, because HLS needs 9.
     */
    override fun getSubtypesForZoomLevel(zoomLevel: Int) =
        EnumSet.noneOf(WaypointEntry.Subtype::class.java).apply {
            enabledSubtypes
                .filter { shouldShowSubtype(it, zoomLevel) }
                .forEach(::add)
        }

    override fun getCustomGroups() = customGroupsCache

    /**
     * Emits at once and then every minute, re-filtering the same list against the current UTC
     * time, so entries drop out as they age. For example, at 12:00 an 11:30 observation with no
     * validity is kept, and it is gone from the 12:31 emission.
     */
    override fun filterObservations(observations: List<NaipsObservation>) =
        Observable.interval(0, 1, TimeUnit.MINUTES)
            .map {
                val now = ZonedDateTime.now(ZoneOffset.UTC)

                observations.filter { observation ->
                    val validity = observation.validityTime

                    // Both time bounds are strict, and a null validity counts as still valid.
                    observation.time.isAfter(now.minusHours(1)) &&
                        observation.time.isBefore(now) &&
                        (validity?.isAfter(now) ?: true)
                }
            }

    override fun attach(mapView: OsmDroidMapView) {
        flightDirector.activeRoute()
            .map { it.waypoints.toList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activeRouteWaypoints = it
                pingRefresh()
            }
            .autoDispose()

        // Only triggers a refresh; addSupplementalPlacemarks reads userWaypoints.allUserWaypoints
        // directly when it runs.
        userWaypoints.allUserWaypoints()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                pingRefresh()
            }
            .autoDispose()

        waypointManager.enabledCustomGroups()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                customGroupsCache = it
                pingRefresh()
            }
            .autoDispose()

        // Rebuilds the subtype set before pingRefresh, so the refresh sees the new selection.
        Observable.merge(
            waypointManager.enabledSubtypesChanged(),
            waypointManager.enabledDisplayGroupsChanged()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            updateOverlaySubtypes()
            pingRefresh()
        }.autoDispose()

        // Fills enabledSubtypes before super.attach, because the merged subscription above only
        // updates it when one of those streams emits.
        updateOverlaySubtypes()

        super.attach(mapView)
    }

    override fun addSupplementalPlacemarks(
        context: Context,
        ersaDB: ErsaDB,
        zoomLevel: Int,
        viewport: BoundingBox,
        exclusionBoundingBox: BoundingBox?,
        placemarks: MutableList<MapPlacemark>,
    ) {
        // User waypoints skip enabledSubtypes. They need the overlay switch, a non-null subtype
        // and that subtype's zoom floor, and they must be inside the viewport but outside the
        // exclusion box.
        if (waypointManager.showUserWaypointsOnOverlay()) {
            userWaypoints.allUserWaypoints.forEach { userWaypoint ->
                val subtype = userWaypoint.subtype

                if (subtype != null && zoomLevel >= getMinZoomLevel(subtype)) {
                    val lat = userWaypoint.latitude
                    val lon = userWaypoint.longitude

                    if (viewport.contains(lat, lon)) {
                        if (exclusionBoundingBox == null || !exclusionBoundingBox.contains(lat, lon)) {
                            var placemark = userWaypoint.toPlacemark(context, subtype)
                            val customIcon = ersaDB.getCustomWaypointIcon(userWaypoint.recordId)

                            // A custom icon or tint replaces the default through copy, and the two
                            // are applied independently.
                            if (!customIcon.isNullOrEmpty()) {
                                placemark = placemark.copy(icon = getCustomBitmap(customIcon))
                            }

                            val customColor = ersaDB.getCustomWaypointColor(userWaypoint.recordId)

                            if (!customColor.isNullOrEmpty()) {
                                // An unparsable colour is logged, and the placemark is still added
                                // without a tint.
                                try {
                                    placemark = placemark.copy(
                                        iconTint = colorFilterForTint(Color.parseColor(customColor))
                                    )
                                } catch (e: IllegalArgumentException) {
                                    log.error("Error parsing custom color: $customColor")
                                }
                            }

                            placemarks.add(placemark)
                        }
                    }
                }
            }
        }

        // Route waypoints ignore zoom and the user-waypoint switch; they are skipped only for a
        // null subtype, the viewport and exclusion box, or a duplicate.
        activeRouteWaypoints.forEach active@{ waypoint ->
            val subtype = waypoint.subtype ?: return@active
            val lat = waypoint.latitude
            val lon = waypoint.longitude

            if (viewport.contains(lat, lon)) {
                if (exclusionBoundingBox != null && exclusionBoundingBox.contains(lat, lon)) {
                    return@active
                }

                // A duplicate is any placemark already in the list, including user waypoints added
                // above, with exactly equal coordinates and matching top and bottom labels. The
                // scan is linear for each route waypoint.
                placemarks?.takeIf { !it.isEmpty() }?.forEach { placemark ->
                    if (
                        placemark.latitude == waypoint.latitude &&
                        placemark.longitude == waypoint.longitude &&
                        placemark.topString == waypoint.code &&
                        placemark.bottomString == waypoint.getPlacemarkBottomLabel()
                    ) {
                        return@active
                    }
                }

                // zIndex 100 is passed so route placemarks stand apart from the others in draw
                // order.
                placemarks.add(waypoint.toPlacemark(context, subtype, zIndex = 100))
            }
        }
    }

    override fun showMetarColor() = true

    override fun showWindBarbs() = false

    override fun shouldAddErsaPlacemark(item: SimpleWaypointRow) = true

    /**
     * The branch order matters: an active route overrides the zoom-5 floor. For example, at zoom 7
     * with only HLS enabled, no route and no custom groups, the result is false.
     */
    override fun shouldAddPlacemarks(zoomLevel: Int) = when {
        activeRouteWaypoints.isNotEmpty() -> true
        zoomLevel < MIN_AD_ZOOM_LEVEL -> false
        enabledSubtypes?.any { shouldShowSubtype(it, zoomLevel) } == true -> true
        customGroupsCache.isNotEmpty() -> true
        else -> false
    }

    private fun updateOverlaySubtypes() {
        // Clearing and refilling keeps the same EnumSet object, replacing its contents with the
        // current overlay subtypes.
        enabledSubtypes.clear()
        enabledSubtypes.addAll(waypointManager.getOverlaySubtypes())
    }

    companion object {
        /**
         * Returns true once zoom reaches the subtype's floor. For example, GPX at zoom 9 is true,
         * and a subtype not listed at zoom 9 is false.
         */
        private fun shouldShowSubtype(subtype: WaypointEntry.Subtype, zoom: Int) = when (subtype) {
            WaypointEntry.Subtype.AD,
            WaypointEntry.Subtype.LZ,
            WaypointEntry.Subtype.TRAINING,
            WaypointEntry.Subtype.WS -> zoom >= MIN_AD_ZOOM_LEVEL
            WaypointEntry.Subtype.ALA,
            WaypointEntry.Subtype.WPT -> zoom >= MIN_ALA_WPT_ZOOM_LEVEL
            WaypointEntry.Subtype.HLS,
            WaypointEntry.Subtype.GNA,
            WaypointEntry.Subtype.USR,
            WaypointEntry.Subtype.GPX,
            WaypointEntry.Subtype.DROP -> zoom >= MIN_HLS_GNA_USR_ZOOM_LEVEL
            else -> zoom >= MIN_DEFAULT_ZOOM_LEVEL
        }
    }
}
