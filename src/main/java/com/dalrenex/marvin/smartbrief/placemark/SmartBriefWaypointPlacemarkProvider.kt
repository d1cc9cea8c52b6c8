/*
 * Layers SmartBrief data on top of the base waypoint placemarks: briefing locations, NOTAM groups
 * and points, and restricted-area groups, each with its own tint and count badge. attach builds
 * the tints and icon bitmaps and subscribes to the session view model, settings and selection,
 * caching each latest value in a field and calling pingRefresh. addSupplementalPlacemarks later
 * reads only those cached fields to merge into or extend the placemark list, then enlarges the
 * selected placemark. detach cancels the subscriptions and recycles the bitmaps, so attach must
 * run before placemarks are built or icons, tints and overlays come out null. The remaining
 * overrides tie zoom gating, wind barbs and METAR colouring to whether any NOTAM groups are
 * present.
 */
package com.dalrenex.marvin.smartbrief.placemark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.SparseArray

import com.dalrenex.android.addBorder
import com.dalrenex.android.colorFilterForTint
import com.dalrenex.android.getBitmap
import com.dalrenex.android.colorPinkOnSurface
import com.dalrenex.android.mapColorIconBorder
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.SimpleWaypointRow
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.placemark.MapPlacemark
import com.dalrenex.marvin.smartbrief.MappableNotamData
import com.dalrenex.marvin.smartbrief.NotamGroup
import com.dalrenex.marvin.smartbrief.NotamPoint
import com.dalrenex.marvin.smartbrief.R
import com.dalrenex.marvin.smartbrief.RestrictedArea
import com.dalrenex.marvin.smartbrief.RestrictedAreaGroup
import com.dalrenex.marvin.smartbrief.SelectableLocation
import com.dalrenex.marvin.smartbrief.SelectedItem
import com.dalrenex.marvin.smartbrief.SmartBriefLocation
import com.dalrenex.marvin.smartbrief.SmartBriefMode
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedItem
import com.dalrenex.marvin.smartbrief.SmartBriefSelectedTime
import com.dalrenex.marvin.smartbrief.SmartBriefSession
import com.dalrenex.marvin.smartbrief.SmartBriefSettings
import com.dalrenex.marvin.smartbrief.database.Category
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.ObservationManager

import io.reactivex.rxjava3.core.Observable

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.EnumSet
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.osmdroid.util.BoundingBox

/**
 * The first four constructor arguments are kept for the subscriptions and filters below; the rest
 * go straight to the base provider.
 */
class SmartBriefWaypointPlacemarkProvider(
    private val smartBriefSession: SmartBriefSession,
    private val selectedItem: SmartBriefSelectedItem,
    private val selectedTime: SmartBriefSelectedTime,
    private val smartBriefSettings: SmartBriefSettings,
    mapSettings: MapSettings,
    ersaDBManager: ErsaDBManager,
    observationManager: ObservationManager,
    foregroundTracker: ForegroundTracker,
) : WaypointPlacemarkProvider(mapSettings, ersaDBManager, observationManager, foregroundTracker) {

    /**
     * These cached values stay null until their stream first emits; every reader treats null as
     * nothing to show.
     */
    private var smartBriefMode: SmartBriefMode? = null
    private var smartBriefLocations: List<SmartBriefLocation>? = null
    private var notamGroups: List<NotamGroup>? = null
    private var restrictedAreaGroups: List<RestrictedAreaGroup>? = null
    /**
     * While this is null, every NOTAM check using == true fails, so no NOTAM is drawn.
     */
    private var enabledNotamDisplayTypes: EnumSet<NotamDisplayType>? = null
    private var currentSelectedItem: SelectedItem? = null

    /**
     * Tints are created in attach and cleared in detach; a placemark built while they are null has
     * no tint.
     */
    private var defaultColorFilter: ColorFilter? = null
    private var notamColorFilter: ColorFilter? = null
    private var restrictedAreaColorFilter: ColorFilter? = null

    /**
     * Icon bitmaps keyed by drawable resource id. Lookups for an id that was never loaded return
     * null.
     */
    private var notamIconSparseArray: SparseArray<Bitmap>? = null
    /**
     * Count badge bitmaps keyed by the count itself. They are filled lazily by getCountOverlay and
     * shared by every placemark with that count.
     */
    private var notamCountOverlaySparseArray: SparseArray<Bitmap?>? = null

    /**
     * Text colour and size are set later: the colour in attach from the theme, the size per badge
     * from the icon width.
     */
    private val countTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private var coroutineScope: CoroutineScope? = null

    /**
     * The scope is cancelled first so that no late emission can write fields or call pingRefresh
     * after teardown. Nulling the arrays after recycling makes getCountOverlay return null until
     * the next attach.
     */
    override fun detach() {
        coroutineScope?.cancel()
        coroutineScope = null
        super.detach()
        defaultColorFilter = null
        notamColorFilter = null
        restrictedAreaColorFilter = null
        notamIconSparseArray?.let {
            for (i in 0..<it.size()) {
                it.valueAt(i).recycle()
            }
        }
        notamIconSparseArray = null
        notamCountOverlaySparseArray?.let {
            for (i in 0..<it.size()) {
                it.valueAt(i)?.recycle()
            }
        }
        notamCountOverlaySparseArray = null
    }

    /**
     * Runs the base attach first, then builds the resources and subscriptions that
     * addSupplementalPlacemarks depends on.
     */
    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        val context = mapView.context
        val resources = mapView.resources
        // Alignment and typeface are reapplied here, and the colour is taken from this map view's
        // context.
        countTextPaint.apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = context.colorPinkOnSurface
        }
        defaultColorFilter = colorFilterForTint(Color.BLACK)
        notamColorFilter = colorFilterForTint(context.colorPinkOnSurface)
        restrictedAreaColorFilter = colorFilterForTint(Color.RED)

        // distinct() decodes a resource shared by several categories only once. waypoint_ad is
        // added because group placemarks use it. Each bitmap is given a border before it is
        // stored.
        notamIconSparseArray = Category.entries
            .map { category -> category.iconResource }
            .distinct()
            .plus(CoreR.drawable.waypoint_ad)
            .let { iconResources ->
                SparseArray<Bitmap>(iconResources.size).apply {
                    iconResources.forEach {
                        val bitmap = resources.getBitmap(it)
                        bitmap.addBorder(context.mapColorIconBorder)
                        put(it, bitmap)
                    }
                }
            }
        // Starts empty on each attach; badges are created on demand.
        notamCountOverlaySparseArray = SparseArray(0)

        // With SupervisorJob, a failing collector does not cancel its siblings. Main.immediate
        // keeps field writes and refreshes on the main thread, with no extra dispatch when already
        // there.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        this.coroutineScope = coroutineScope
        // filterNotNull skips the time before a view model exists. distinctUntilChanged refreshes
        // only on a real mode change.
        smartBriefSession.smartBriefViewModel.filterNotNull()
            .map { it.mode }
            .distinctUntilChanged()
            .onEach {
                smartBriefMode = it
                pingRefresh()
            }
            .launchIn(coroutineScope)
        // Flattens the locations of all regions into one list. distinctUntilChanged compares by
        // list equality, so a rebuilt but equal list causes no refresh.
        smartBriefSession.smartBriefViewModel.filterNotNull()
            .map {
                val smartBriefLocations = mutableListOf<SmartBriefLocation>()
                it.regions.forEach { region ->
                    smartBriefLocations.addAll(region.mappableForecastData.smartBriefLocations)
                }
                smartBriefLocations
            }
            .distinctUntilChanged()
            .onEach {
                smartBriefLocations = it
                pingRefresh()
            }
            .launchIn(coroutineScope)
        // Only regions whose data is MappableNotamData add groups; other regions add nothing.
        smartBriefSession.smartBriefViewModel.filterNotNull()
            .map {
                val enabledNotamGroups = mutableListOf<NotamGroup>()
                it.regions.forEach { region ->
                    val mappableForecastData = region.mappableForecastData
                    enabledNotamGroups.addAll(if (mappableForecastData is MappableNotamData) mappableForecastData.enabledNotamGroups else emptyList())
                }
                enabledNotamGroups
            }
            .distinctUntilChanged()
            .onEach {
                notamGroups = it
                pingRefresh()
            }
            .launchIn(coroutineScope)
        // Keeps a group only if at least one of its areas has a non-empty activations list, so
        // each kept group has at least one area.
        smartBriefSession.smartBriefViewModel.filterNotNull()
            .map {
                val restrictedAreaGroups = mutableListOf<RestrictedAreaGroup>()
                it.regions.forEach { region ->
                    val mappableForecastData = region.mappableForecastData
                    restrictedAreaGroups.addAll((if (mappableForecastData is MappableNotamData) mappableForecastData.restrictedAreaGroups else emptyList())
                        .filter { restrictedAreaGroup ->
                            restrictedAreaGroup.restrictedAreas.any { restrictedArea -> restrictedArea.activations.isNotEmpty() }
                        })
                }
                restrictedAreaGroups
            }
            .distinctUntilChanged()
            .onEach {
                restrictedAreaGroups = it
                pingRefresh()
            }
            .launchIn(coroutineScope)
        // These Rx subscriptions are tied to autoDispose, not to the coroutine scope cancelled in
        // detach.
        smartBriefSettings.enabledNotamDisplayTypes()
            .distinctUntilChanged()
            .subscribe {
                enabledNotamDisplayTypes = it
                pingRefresh()
            }
            .autoDispose()
        selectedItem.currentSelection()
            .distinctUntilChanged()
            .subscribe {
                // Stores the wrapped value, which may be null when nothing is selected.
                currentSelectedItem = it.value
                pingRefresh()
            }
            .autoDispose()
    }

    override fun getCustomGroups() = emptySet<String>()

    /**
     * Emits a new filtered list each time the selected time changes, after a 500 ms debounce, so
     * even the first result is delayed. A null selection falls back to the current UTC time at the
     * moment of filtering.
     */
    override fun filterObservations(observations: List<NaipsObservation>): Observable<List<NaipsObservation>> {
        return selectedTime.currentSelection()
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { selectedTime ->
                val selectedZonedDateTime = selectedTime.value?.atZone(ZoneOffset.UTC) ?: ZonedDateTime.now(ZoneOffset.UTC)
                // Both bounds are strict. An observation at 10:00 that is valid until 11:00 is
                // kept at 10:30 but dropped at exactly 11:00, and also dropped at exactly 10:00.
                observations.filter { observation ->
                    observation.time.isBefore(selectedZonedDateTime) &&
                            (observation.validityTime == null || observation.validityTime!!.isAfter(selectedZonedDateTime))
                }
            }
    }

    /**
     * Works in three passes over resultPlacemarks: briefing locations, then NOTAM and
     * restricted-area placemarks in NOTAM mode only, then selection scaling.
     */
    override fun addSupplementalPlacemarks(
        context: Context,
        ersaDB: ErsaDB,
        zoomLevel: Int,
        queryViewport: BoundingBox,
        addedViewport: BoundingBox?,
        resultPlacemarks: MutableList<MapPlacemark>,
    ) {
        // Uses the same zoom gate as the base waypoint subtypes. Below it, nothing is added unless
        // NOTAM groups exist.
        if (!shouldAddPlacemarks(zoomLevel)) {
            return
        }

        smartBriefLocations?.forEach { smartBriefLocation ->
            val latitude = smartBriefLocation.latitude
            val longitude = smartBriefLocation.longitude
            // A point is taken only if it lies inside queryViewport and outside addedViewport,
            // when one is given, so positions already covered are skipped.
            if (queryViewport.contains(latitude, longitude) && (addedViewport == null || !addedViewport.contains(latitude, longitude))) {
                // Reuses a base placemark with the same id so a location is updated in place
                // rather than drawn twice.
                val existingSmartBriefLocationPlacemarkIndex = resultPlacemarks.indexOfFirst { mapPlacemark ->
                    mapPlacemark.id == smartBriefLocation.id
                }
                val mapPlacemark = if (existingSmartBriefLocationPlacemarkIndex >= 0) {
                    resultPlacemarks[existingSmartBriefLocationPlacemarkIndex]
                } else {
                    smartBriefLocation.toPlacemark()
                }.let { mapPlacemark ->
                    if (smartBriefMode != SmartBriefMode.NOTAM) {
                        return@let mapPlacemark
                    }
                    // Only NOTAMs of enabled display types count. For example, 3 NOTAMs with 2
                    // enabled give a pink placemark with a badge reading 2.
                    val notamDetails = smartBriefLocation.notams.filter { notam ->
                        enabledNotamDisplayTypes?.contains(notam.notamDisplayType) == true
                    }
                    if (notamDetails.isNotEmpty()) {
                        mapPlacemark.copy(
                            iconTint = notamColorFilter,
                            iconOverlay = mapPlacemark.icon.getCountOverlay(context, notamDetails.size),
                            iconOverlayTint = null,
                        )
                    } else {
                        mapPlacemark
                    }
                }
                // Writes back to the original index or appends, so list order is kept for existing
                // placemarks.
                if (existingSmartBriefLocationPlacemarkIndex >= 0) {
                    resultPlacemarks[existingSmartBriefLocationPlacemarkIndex] = mapPlacemark
                } else {
                    resultPlacemarks.add(mapPlacemark)
                }
            }
        }
        if (smartBriefMode == SmartBriefMode.NOTAM) {
            notamGroups?.forEach { notamGroup ->
                val filteredNotamPoints = notamGroup.points.filter { notamPoint ->
                    enabledNotamDisplayTypes?.contains(notamPoint.details.notamDisplayType) == true
                }
                if (filteredNotamPoints.isNotEmpty()) {
                    // A single enabled point rated 5 stars or more turns the whole group red
                    // instead of pink.
                    val colorFilter = if (filteredNotamPoints.any { notamPoint -> notamPoint.details.starRating >= 5 }) {
                        restrictedAreaColorFilter
                    } else {
                        notamColorFilter
                    }
                    val latitude = notamGroup.latitudeRounded
                    val longitude = notamGroup.longitudeRounded
                    if (queryViewport.contains(latitude, longitude) && (addedViewport == null || !addedViewport.contains(latitude, longitude))) {
                        // Matches by location, not by id, so a NOTAM group at an aerodrome already
                        // on the map decorates that placemark.
                        val existingNotamGroupPlacemarkIndex = resultPlacemarks.indexOfFirst { mapPlacemark ->
                            notamGroup.isEffectivelySameLocation(mapPlacemark.latitude, mapPlacemark.longitude)
                        }
                        // Three cases: a matching placemark is retinted and badged; otherwise more
                        // than one enabled point gives a group placemark; exactly one gives that
                        // point's own placemark.
                        if (existingNotamGroupPlacemarkIndex >= 0) {
                            val mapPlacemark = resultPlacemarks[existingNotamGroupPlacemarkIndex]
                            resultPlacemarks[existingNotamGroupPlacemarkIndex] = mapPlacemark.copy(
                                iconTint = colorFilter,
                                iconOverlay = mapPlacemark.icon.getCountOverlay(context, filteredNotamPoints.size),
                                iconOverlayTint = null,
                            )
                        } else if (filteredNotamPoints.size > 1) {
                            resultPlacemarks.add(notamGroup.toPlacemark(context, colorFilter))
                        } else {
                            resultPlacemarks.add(filteredNotamPoints.first().toPlacemark())
                        }
                        // Above zoom 12, each extra geometry point of every enabled NOTAM also
                        // gets a copy of its placemark. y is used as latitude and x as longitude.
                        // The copies keep the point's id.
                        if (zoomLevel > 12) {
                            filteredNotamPoints.forEach { notamPoint ->
                                val placemark = notamPoint.toPlacemark()
                                notamPoint.details.points?.forEach { point ->
                                    resultPlacemarks += placemark.copy(latitude = point.y, longitude = point.x)
                                }
                            }
                        }
                    }
                }
            }
            // Restricted areas are not filtered by display type. A single-area group is drawn with
            // the area's own placemark, at its airspace centre, although the viewport test uses
            // the group's rounded position.
            restrictedAreaGroups?.forEach { restrictedAreaGroup ->
                val latitude = restrictedAreaGroup.latitudeRounded
                val longitude = restrictedAreaGroup.longitudeRounded
                if (queryViewport.contains(latitude, longitude) && (addedViewport == null || !addedViewport.contains(latitude, longitude))) {
                    if (restrictedAreaGroup.restrictedAreas.size > 1) {
                        resultPlacemarks.add(restrictedAreaGroup.toPlacemark(context))
                    } else {
                        resultPlacemarks.add(restrictedAreaGroup.restrictedAreas.first().toPlacemark())
                    }
                }
            }
        }

        // Groups with exactly one member are looked up by that member's id, matching the placemark
        // added for them above; any other location is looked up by its own id.
        currentSelectedItem?.let { selectedItem ->
            val currentSelectedItemPlacemarkId = (selectedItem.item as? SelectableLocation)?.let { selectableLocation ->
                when {
                    selectableLocation is NotamGroup && selectableLocation.points.size == 1 -> {
                        selectableLocation.points[0].id
                    }

                    selectableLocation is RestrictedAreaGroup && selectableLocation.restrictedAreas.size == 1 -> {
                        selectableLocation.restrictedAreas[0].id
                    }

                    else -> {
                        selectableLocation.id
                    }
                }
            }
            // Only the first placemark with a matching id is enlarged.
            if (currentSelectedItemPlacemarkId != null) {
                // Draw the selected placemark larger than the others
                resultPlacemarks
                    .firstOrNull { mapPlacemark -> mapPlacemark.id == currentSelectedItemPlacemarkId }
                    ?.apply {
                        // Raising this above the default 1.0 draws the selected placemark larger.
                        resultPlacemarks[resultPlacemarks.indexOf(this)] = copy(scale = 1.5f)
                    }
            } else {
                return
            }
        }
    }

    /**
     * Returns null for a null icon or after detach. The text size follows the icon width: a 44 px
     * icon gives 20 px text.
     */
    private fun Bitmap?.getCountOverlay(context: Context, count: Int): Bitmap? {
        if (this == null) {
            return null
        }
        val bitmapSize = width
        countTextPaint.textSize = bitmapSize / 2.2f
        val notamCountOverlaySparseArray = notamCountOverlaySparseArray ?: return null
        // The cache is keyed only by count, so a badge first drawn for one icon width is reused at
        // that size for later icons.
        return notamCountOverlaySparseArray.get(count) ?: Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888).apply {
            val x = width / 2f
            // ascent is negative, so subtracting the midpoint of descent and ascent centres the
            // glyphs vertically: with ascent -15 and descent 5, y is height/2 + 5.
            val y = height / 2f - ((countTextPaint.descent() + countTextPaint.ascent()) / 2)
            // Counts of 100 or more show 99+.
            Canvas(this).drawText(if (count < 100) "$count" else "99+", x, y, countTextPaint)
            addBorder(context.mapColorIconBorder)
        }.also { bitmap ->
            notamCountOverlaySparseArray.put(count, bitmap)
        }
    }

    /**
     * A briefing location gets the generic unknown-subtype icon, a black tint and its id as label.
     */
    private fun SmartBriefLocation.toPlacemark(): MapPlacemark {
        return MapPlacemark(
            id = id,
            zPriority = 1,
            topString = id,
            null,
            icon = getDefaultIconForSubtype(WaypointEntry.Subtype.UNKNOWN),
            iconTint = defaultColorFilter,
            iconOverlay = null,
            null,
            scale = 1.0f,
            latitude = latitude,
            longitude = longitude,
            null,
            null,
        )
    }

    /**
     * The icon comes from the NOTAM category. RESTRICTED display types are tinted red, all others
     * pink.
     */
    private fun NotamPoint.toPlacemark(): MapPlacemark {
        return MapPlacemark(
            id = id,
            zPriority = 1,
            topString = null,
            null,
            icon = notamIconSparseArray?.get(details.iconCategory.iconResource),
            iconTint = if (details.notamDisplayType == NotamDisplayType.RESTRICTED) {
                restrictedAreaColorFilter
            } else {
                notamColorFilter
            },
            iconOverlay = null,
            null,
            scale = 1.0f,
            latitude = latitude,
            longitude = longitude,
            null,
            null,
        )
    }

    /**
     * The badge counts enabled points across the whole group, using the same predicate as the
     * caller's filter.
     */
    private fun NotamGroup.toPlacemark(
        context: Context,
        colorFilter: ColorFilter?,
    ): MapPlacemark {
        // The waypoint_ad bitmap is used here only to size the count badge.
        val defaultIcon = notamIconSparseArray?.get(CoreR.drawable.waypoint_ad)
        return MapPlacemark(
            id = id,
            zPriority = 1,
            topString = context.getString(R.string.better_notams_multiple_placemark_label),
            null,
            icon = notamIconSparseArray?.get(CoreR.drawable.waypoint_ad),
            iconTint = colorFilter,
            iconOverlay = defaultIcon.getCountOverlay(context, points.count { notamPoint ->
                enabledNotamDisplayTypes?.contains(notamPoint.details.notamDisplayType) == true
            }),
            null,
            scale = 1.0f,
            latitude = latitudeRounded,
            longitude = longitudeRounded,
            null,
            null,
        )
    }

    /**
     * Positioned at the centre of the airspace bounding box rather than the group's rounded
     * coordinates.
     */
    private fun RestrictedArea.toPlacemark(): MapPlacemark {
        return MapPlacemark(
            id = id,
            zPriority = 1,
            topString = null,
            null,
            icon = notamIconSparseArray?.get(R.drawable.ic_restricted),
            iconTint = restrictedAreaColorFilter,
            iconOverlay = null,
            null,
            scale = 1.0f,
            latitude = airspace.boundingBox.center.latitude,
            longitude = airspace.boundingBox.center.longitude,
            null,
            null,
        )
    }

    /**
     * The badge counts all areas in the group, including those without activations.
     */
    private fun RestrictedAreaGroup.toPlacemark(context: Context): MapPlacemark {
        val defaultIcon = notamIconSparseArray?.get(CoreR.drawable.waypoint_ad)
        return MapPlacemark(
            id = id,
            zPriority = 1,
            topString = context.getString(R.string.better_notams_multiple_placemark_label),
            null,
            icon = notamIconSparseArray?.get(CoreR.drawable.waypoint_ad),
            iconTint = restrictedAreaColorFilter,
            iconOverlay = defaultIcon.getCountOverlay(context, restrictedAreas.size),
            null,
            scale = 1.0f,
            latitude = latitudeRounded,
            longitude = longitudeRounded,
            null,
            null,
        )
    }

    /**
     * At zoom 9 or higher this is always true; at any zoom it is also true once any NOTAM group
     * exists.
     */
    override fun shouldAddPlacemarks(zoomLevel: Int) = zoomLevel >= SMART_BRIEF_WAYPOINT_MIN_ZOOM_LEVEL || notamGroups?.isNotEmpty() == true

    /**
     * An ERSA waypoint is kept only if some briefing location matches both its code and type. A
     * null list keeps none.
     */
    override fun shouldAddErsaPlacemark(row: SimpleWaypointRow) = smartBriefLocations?.any { smartBriefLocation ->
        smartBriefLocation.locationCode == row.code && smartBriefLocation.type == row.type
    } == true

    /**
     * Wind barbs and METAR colouring are shown when NOTAM groups are null or empty, and hidden
     * otherwise.
     */
    override fun showWindBarbs() = notamGroups?.isEmpty() != false

    override fun showMetarColor() = notamGroups?.isEmpty() != false

    /**
     * All or nothing: base waypoints of every subtype follow the same gate as the supplemental
     * placemarks.
     */
    override fun getSubtypesForZoomLevel(zoomLevel: Int): EnumSet<WaypointEntry.Subtype> {
        return if (shouldAddPlacemarks(zoomLevel)) {
            EnumSet.allOf(WaypointEntry.Subtype::class.java)
        } else {
            EnumSet.noneOf(WaypointEntry.Subtype::class.java)
        }
    }

    /**
     * The same minimum zoom applies to every subtype: 0 while NOTAM groups exist, otherwise 9.
     */
    override fun getMinZoomLevel(subtype: WaypointEntry.Subtype) = when {
        notamGroups?.isNotEmpty() == true -> 0
        else -> SMART_BRIEF_WAYPOINT_MIN_ZOOM_LEVEL
    }

    companion object {

        private const val SMART_BRIEF_WAYPOINT_MIN_ZOOM_LEVEL = 9
    }
}
