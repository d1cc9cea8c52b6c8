/*
 * Builds map placemarks for waypoints read from the user-selected waypoint database, and decorates
 * them with per-type tints, custom colours or icons from row annotations, METAR colour overlays
 * and wind barbs. attach prepares colour filters and bordered icon bitmaps, then subscribes to
 * streams of custom icons, database and setting changes, and observations. Each of these streams
 * updates shared fields and calls pingRefresh. addPlacemarks reads those fields on every query, so
 * icons and tints are only present between attach and detach. Subclasses choose the subtypes,
 * groups, rows and minimum zooms, turn METAR colours and wind barbs on or off, and append their
 * own placemarks after the database ones.
 */
package com.dalrenex.marvin.smartbrief.placemark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.util.SparseArray
import androidx.core.util.forEach
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.dalrenex.android.addBorder
import com.dalrenex.android.colorFilterForTint
import com.dalrenex.android.getBitmap
import com.dalrenex.android.getMapColorIconBorder
import com.dalrenex.android.getMapWaypointAqua
import com.dalrenex.android.getMapWaypointBlue
import com.dalrenex.android.getMapWaypointGreen
import com.dalrenex.android.getMapWaypointNeutral
import com.dalrenex.android.getMapWaypointOrange
import com.dalrenex.android.getMapWaypointPurple
import com.dalrenex.android.getMapWaypointRed
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.SimpleWaypointRow
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointIcon
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.placemark.MapPlacemark
import com.dalrenex.marvin.map.placemark.PlacemarkProvider
import com.dalrenex.marvin.map.placemark.WindBarb
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.rx.takeWhile
import com.dalrenex.marvin.smartbrief.observations.CivilMetarColorCode
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.ObservationManager
import com.dalrenex.marvin.smartbrief.observations.SurfaceWind
import com.dalrenex.marvin.util.Conversions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import org.osmdroid.util.BoundingBox
import org.slf4j.LoggerFactory

/**
 * Abstract base whose addPlacemarks runs the database query and the decoration, while the abstract
 * members let each concrete provider narrow what is shown and add extra placemarks.
 */
abstract class WaypointPlacemarkProvider(
    private val mapSettings: MapSettings,
    private val ersaDBManager: ErsaDBManager,
    private val observationManager: ObservationManager,
    private val foregroundTracker: ForegroundTracker,
) : PlacemarkProvider() {

    private val log = LoggerFactory.getLogger(WaypointPlacemarkProvider::class.java.simpleName)
    /**
     * Keyed by drawable resource id, with one bordered bitmap per distinct subtype icon resource;
     * it is created in attach and recycled and nulled in detach.
     */
    private var waypointIconSparseArray: SparseArray<Bitmap>? = null
    private var metarOverlayIcon: Bitmap? = null
    /**
     * Indexed by WaypointEntry.Type ordinal, because attach fills it in entries order.
     */
    private var colorFilterArray: Array<ColorFilter>? = null
    /**
     * Indexed by CivilMetarColorCode ordinal and used to tint the METAR overlay icon.
     */
    private var civilMetarArray: Array<ColorFilter?>? = null
    /**
     * Keyed by icon name and replaced as a whole each time the database's icon list changes.
     */
    private var customBitmaps: Map<String, Bitmap>? = null
    /**
     * Latest filtered observations, searched in list order so that the first match for a waypoint
     * code wins.
     */
    private var sortedObservations: List<NaipsObservation> = emptyList()

    /**
     * Returns null before the first icon list arrives, after detach, or for a name that was not
     * rendered.
     */
    fun getCustomBitmap(key: String): Bitmap? {
        return customBitmaps?.get(key)
    }

    abstract fun getCustomGroups(): Set<String>
    abstract fun getSubtypesForZoomLevel(zoomLevel: Int): EnumSet<WaypointEntry.Subtype>
    abstract fun shouldAddErsaPlacemark(row: SimpleWaypointRow): Boolean
    abstract fun addSupplementalPlacemarks(
        context: Context,
        ersaDB: ErsaDB,
        zoomLevel: Int,
        queryViewport: BoundingBox,
        displayViewport: BoundingBox?,
        resultPlacemarks: MutableList<MapPlacemark>
    )

    abstract fun getMinZoomLevel(subtype: WaypointEntry.Subtype): Int
    abstract fun showMetarColor(): Boolean
    abstract fun showWindBarbs(): Boolean
    abstract fun filterObservations(observations: List<NaipsObservation>): Observable<List<NaipsObservation>>

    override fun addPlacemarks(
        context: Context,
        zoomLevel: Int,
        queryViewport: BoundingBox,
        displayViewport: BoundingBox?,
        resultPlacemarks: MutableList<MapPlacemark>
    ) {
        if (!shouldAddPlacemarks(zoomLevel)) return

        val db = ersaDBManager.userSelectedDatabase
        // When the hint says the database is not open, nothing is added and the supplemental hook
        // is not called either.
        if (!db.isOpenHint) return

        val stopwatch = Stopwatch.createStarted()

        // Size before adding, kept so that the counts in the trace logs cover only this call's
        // additions.
        val startSize = resultPlacemarks.size
        val latSouth = queryViewport.latSouth
        val latNorth = queryViewport.latNorth
        val lonWest = queryViewport.lonWest
        val lonEast = queryViewport.lonEast

        // Rows sharing a record id are expected to arrive one after another, the first one creating the placemark.
        val subtypesForZoom = getSubtypesForZoomLevel(zoomLevel)
        // The -1 start makes the first row build a new placemark unless its recordId is itself -1.
        var previousId = -1L
        (if (displayViewport != null) {

            // With a display viewport, the query also receives that box, which the trace log calls
            // an exclusion query; without one, only the query bounds are used.
            db.getSimpleWaypointsInBoundingBox(
                latSouth, latNorth, lonWest, lonEast,
                displayViewport.latSouth,
                displayViewport.latNorth,
                displayViewport.lonWest,
                displayViewport.lonEast,
                subtypesForZoom, getCustomGroups()
            )
                .also {
                    log.trace("Placemark ErsaDb exclusion query took ${stopwatch.checkpointElapsed(TimeUnit.MICROSECONDS)} us")
                }

        } else {
            db.getSimpleWaypointsInBoundingBox(
                latSouth, latNorth, lonWest, lonEast, subtypesForZoom, getCustomGroups()
            )
                .also {
                    log.trace("Placemark ErsaDb query whole took ${stopwatch.checkpointElapsed(TimeUnit.MICROSECONDS)} us")
                }
        }).use { cursor ->
            while (cursor.hasNext()) {
                // use closes the cursor both when the loop finishes and when it throws.
                val row = cursor.next()
                val subtype = row.subtype
                // Rows with no subtype are skipped, and so are rows below their subtype's minimum
                // zoom; for example, a minimum of 10 hides the row at zoom 9.
                if (subtype == null || zoomLevel < getMinZoomLevel(
                        subtype
                    )
                ) continue
                val annotation = row.annotation
                // Rows that the subclass rejects contribute neither a placemark nor an annotation
                // merge.
                if (shouldAddErsaPlacemark(row)) {

                    var customColour: Int? = null
                    var customIcon: Bitmap? = null

                    // For a "colour" annotation, only values starting with "#" are parsed, and an
                    // unparsable one is logged and leaves the default tint. For an "icon"
                    // annotation, the value is looked up as a custom icon name. Any other
                    // annotation type is ignored.
                    annotation?.let {
                        when (annotation.type) {
                            "colour" -> annotation.value?.let { value ->
                                if (value.startsWith("#")) {
                                    try {
                                        // Color.parseColor throws IllegalArgumentException for a
                                        // string it cannot parse.
                                        customColour = Color.parseColor(value)
                                    } catch (e: IllegalArgumentException) {
                                        log.error("Error parsing annotation colour: $value")
                                    }
                                }
                            }

                            "icon" -> annotation.value?.let { value ->
                                customIcon = (getCustomBitmap(value))
                            }
                        }
                    }

                    // The first row of a record builds the placemark. Later consecutive rows of
                    // the same record only merge their annotation into it.
                    if (previousId != row.recordId) {
                        val metar =
                            sortedObservations.firstOrNull { observation -> observation.location == row.code }
                        val windColor =
                            if (metar != null) with(CivilMetarColorCode) { metar.civilMetarColor() } else null
                        var windBarb: WindBarb? = null
                        // A barb is drawn only when the subclass enables barbs, a METAR matched,
                        // it has a surface wind, and that wind's bearing is a Value. Variable and
                        // None bearings produce no barb.
                        if (showWindBarbs() && metar != null) {
                            metar.surfaceWind?.let { wind ->
                                when (val bearing = wind.bearing) {
                                    is SurfaceWind.Bearing.Value -> {

                                        // When a variation range exists, its midpoint replaces the
                                        // reported bearing. For example, a start of 350 and an end
                                        // of 20 give end 380 and an average of 365.0 before
                                        // normalizeDegrees.
                                        val direction = wind.variation?.let { variation ->
                                            var end = variation.end
                                            // Wrap around north (e.g. 350° to 020°)
                                            while (end < variation.start) end += 360

                                            val directionDegrees =
                                                (variation.start + end) / 2.0 // take average of bearings
                                            Conversions.normalizeDegrees(directionDegrees)
                                                .toInt()

                                        } ?: bearing.degrees


                                        // A magnetic direction is converted to true at the
                                        // waypoint's own location; a true direction is used
                                        // unchanged.
                                        val direction1 = if (wind.isMagnetic) {
                                            row.location.toTrue(direction.toDouble())
                                                .toInt()
                                        } else direction
                                        // When a gust value exists, it is drawn in place of the
                                        // mean speed, and the row latitude is passed as well.
                                        windBarb = WindBarb.windBarb(
                                            wind.gusting ?: wind.speed,
                                            direction1, row.latitude
                                        )
                                    }

                                    is SurfaceWind.Bearing.Variable -> {}
                                    is SurfaceWind.Bearing.None -> {}
                                }
                            }
                        }
                        // The tint comes from the custom colour first, then from the type's
                        // filter, and is null when the type is null. The icon comes from the
                        // custom icon first, then from the subtype default. The overlay icon and
                        // its tint both need showMetarColor and a matched METAR.
                        resultPlacemarks.add(
                            row.toPlacemark(
                                subtype = subtype,
                                colorFilter = customColour?.let { colorFilterForTint(it) } ?: row.type?.let { colorFilterArray?.get(it.ordinal) },
                                icon = customIcon ?: getDefaultIconForSubtype(
                                    subtype
                                ),
                                metarOverlayIcon = if (showMetarColor() && windColor != null) metarOverlayIcon else null,
                                metarOverlayColorFilter = if (showMetarColor() && windColor != null) civilMetarArray?.get(
                                    windColor.ordinal
                                ) else null,
                                windBarb = windBarb
                            )
                        )
                        // Remembering the id here makes the next row of the same record take the
                        // merge branch.
                        previousId = row.recordId
                    } else {
// Merge the annotation of a further row of the same record into the placemark already added
                        val existingPlacemark = resultPlacemarks.last()
                        val positionPlacemark = resultPlacemarks.size - 1

                        val combinedPlacemark = existingPlacemark.copy(
                            icon = customIcon ?: existingPlacemark.icon,
                            iconTint = customColour?.let { colorFilterForTint(it) }
                                ?: existingPlacemark.iconTint
                        )

                        resultPlacemarks[positionPlacemark] = combinedPlacemark
                    }
                }
            }
        }

        // This is the number of placemarks the database loop added, which is used for logging
        // only.
        val ersaDBDelta = resultPlacemarks.size - startSize
        log.trace("Query placemarks took ${stopwatch.checkpointElapsed(TimeUnit.MICROSECONDS)} us for $ersaDBDelta items")
        // Subclass placemarks are appended after all database placemarks, and they receive the
        // same database and viewports.
        addSupplementalPlacemarks(
            context,
            db,
            zoomLevel,
            queryViewport,
            displayViewport,
            resultPlacemarks
        )
        // For example, a start of 4, then 10 after the loop (delta 6), then 13 after the hook
        // gives 3 supplemental items.
        val supplementalDeltaSize = resultPlacemarks.size - startSize - ersaDBDelta
        log.trace("Supplemental placemarks took ${stopwatch.checkpointElapsed(TimeUnit.MICROSECONDS)} us for $supplementalDeltaSize items")

        log.trace(
            "addPlacemarks took ${stopwatch.elapsed(TimeUnit.MICROSECONDS)} for ${resultPlacemarks.size} total placemarks."
        )
    }

    override fun attach(mapView: OsmDroidMapView) {
        // The base attach runs first; after it, every resource here is built from the map view's
        // context.
        super.attach(mapView)
        // One filter is built per Type entry in entries order, so that addPlacemarks can index by
        // ordinal.
        mapView.context.let { context ->
            colorFilterArray =
                Array(WaypointEntry.Type.entries.size) { i ->
                    colorFilterForTint(
                        getDefaultColorForType(context, WaypointEntry.Type.entries[i])
                    )
                }

            // Likewise, one filter is built per METAR colour code, indexed by ordinal.
            civilMetarArray =
                Array(CivilMetarColorCode.entries.size) { i ->
                    colorFilterForTint(CivilMetarColorCode.entries[i].mapColor(context))
                }

            // This throws if icons already exist, so a second attach needs a detach in between.
            createWaypointIcons(context)

// Subscribe to custom icon updates
            autoDispose(
                ersaDBManager.userSelectedDatabase()
                    .filter { db -> db.isOpen }
                    .observeOn(Schedulers.io())
                    .map { it.getWaypointIcons() }
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { icons ->
                        clearCustomIcons()
                        // The icon list is read on the io scheduler, and lists equal to the
                        // previous one are dropped. The old bitmaps are recycled and new ones
                        // rendered on the main thread before the refresh.
                        createCustomIcons(context, icons)
                        pingRefresh()
                    })

// Ping a refresh whenever the waypoint database or the weather colour setting changes
            autoDispose(
                Observable.merge(
                    ersaDBManager.userSelectedDatabase().distinctUntilChanged(),
                    mapSettings.showWeatherColours().distinctUntilChanged()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pingRefresh() }
            )

// An empty observation list keeps the previous observations
            autoDispose(
                observationManager.sortedObservations()
                    .map { metars ->
                        if (metars.isNotEmpty()) metars else sortedObservations.toList()
                    }
                    .switchMap { metars ->

                        filterObservations(metars)
                    }
                    .takeWhile(foregroundTracker.foreground())
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { metars ->
                        sortedObservations = metars
                        // An empty list reuses a copy of the current observations. switchMap drops
                        // an earlier filter result once newer observations arrive, and equal lists
                        // do not trigger a refresh.
                        pingRefresh()
                    }
            )
        }
    }

    /**
     * Releases everything that attach created, so a later attach can rebuild the icons without
     * failing the check in createWaypointIcons.
     */
    override fun detach() {
        super.detach()
        clearWaypointIcons()
        clearCustomIcons()
        colorFilterArray = null
        civilMetarArray = null
    }

    private fun createWaypointIcons(context: Context) {
        val stopwatch = Stopwatch.createStarted()
        // check throws IllegalStateException when the previous icons were not cleared first.
        check(waypointIconSparseArray == null) { "Expect waypointIcons to be recycled before calling createWaypointIcons" }

// Create a bitmap for each icon, with a border
// Some icons are used by more than one subtype, so only generate the unique set
        waypointIconSparseArray =
            (WaypointEntry.Subtype.entries.map { it.iconResource })
                .distinct()
                .let { icons ->
                    icons.fold(SparseArray<Bitmap>(icons.size)) { sparseArray, icon ->
                        sparseArray.put(
                            icon, getBitmap(context.resources, icon).also {
                                // Subtypes sharing a resource id get a single bitmap, and the
                                // sparse array is sized to that distinct count. Each bitmap gets
                                // the map border colour before it is stored.
                                it.addBorder(context.getMapColorIconBorder())
                            }
                        )
                        // Returns the same accumulator so that the fold yields the filled sparse
                        // array.
                        return@fold sparseArray
                    }
                }
        // A single bordered overlay bitmap is shared by every METAR placemark. Per-placemark
        // colour comes only from the civilMetarArray filters.
        metarOverlayIcon =
            getBitmap(
                context.resources,
                R.drawable.waypoint_metar_overlay
            ).also { it.addBorder(context.getMapColorIconBorder()) }

        log.debug(
            "createWaypointIcons[{}] took {} us",
            waypointIconSparseArray!!.size(),
            stopwatch.elapsed(TimeUnit.MICROSECONDS)
        )
    }

    /**
     * Renders only SVG icons that have data, each into a square ARGB_8888 bitmap of iconPixels per
     * side with the map border. An icon that fails to parse is logged and skipped, and a later
     * icon with the same name replaces the earlier map entry.
     */
    private fun createCustomIcons(context: Context, icons: List<WaypointIcon>) {
        val stopwatch = Stopwatch.createStarted()

        val bitmaps = mutableMapOf<String, Bitmap>()
        for (icon in icons) {
            val data = icon.data
            // Entries without data or of any type other than "svg" produce no bitmap.
            if (data == null || "svg" != icon.type) continue
            try {
                SVG.getFromInputStream(data.toByteArray().inputStream()).let { svg ->
                    bitmaps[icon.name] = Bitmap.createBitmap(
                        iconPixels,
                        iconPixels,
                        Bitmap.Config.ARGB_8888
                    ).also { bitmap ->
                        svg.renderToCanvas(Canvas(bitmap))
                        bitmap.addBorder(context.getMapColorIconBorder())
                    }
                }
            } catch (e: SVGParseException) {
                log.error("Error parsing icon: ${icon.name}", e)
            }
        }
        // Stores a read-only copy, so getCustomBitmap sees either the whole new set or the
        // previous one.
        customBitmaps = bitmaps.toMap()

        log.debug("createCustomIcons[{}] took {} us", bitmaps.size, stopwatch.elapsed(TimeUnit.MICROSECONDS))
    }

    private fun clearCustomIcons() {
        // Recycles every bitmap before dropping the map, since these bitmaps are owned here and
        // are not reused.
        customBitmaps?.forEach { (_, bitmap) ->
            bitmap.recycle()
        }
        customBitmaps = null
    }

    private fun clearWaypointIcons() {
        waypointIconSparseArray?.forEach { _, bitmap -> bitmap.recycle() }
        waypointIconSparseArray = null
        metarOverlayIcon?.recycle()
        metarOverlayIcon = null
    }

        /**
         * Used for Waypoint models rather than database rows. zIndex overrides the computed
         * priority. The tint is computed from the type colour on every call rather than read from
         * colorFilterArray, and an overlay colour integer is turned into a filter.
         */
        protected fun Waypoint.toPlacemark(
            context: Context,
            subtype: WaypointEntry.Subtype,
            zIndex: Int? = null,
            metarOverlayIcon: Bitmap? = null,
            metarOverlayColor: Int? = null,
            windBarb: WindBarb? = null
        ): MapPlacemark {
            return MapPlacemark(
                id = code,
                zPriority = zIndex ?: when {
                    // Priority ranks APT with subtype AD at 10, other APT at 5, USR at 3, and
                    // every other type, including null, at 0.
                    type === WaypointEntry.Type.APT -> when (subtype) {
                        WaypointEntry.Subtype.AD -> 10
                        else -> 5
                    }

                    type === WaypointEntry.Type.USR -> 3
                    else -> 0
                },
                topString = code,
                bottomString = getPlacemarkBottomLabel(),
                icon = getDefaultIconForSubtype(subtype),
                iconTint = colorFilterForTint(getDefaultColorForType(context, type)),
                iconOverlay = metarOverlayIcon,
                iconOverlayTint = metarOverlayColor?.let { colorFilterForTint(it) },
                1.0f,
                latitude = latitude,
                longitude = longitude,
                windBarb = windBarb,
                null
            )
        }


        /**
         * Same priority rule as the Waypoint version, but the caller supplies ready-made filters
         * and the icon, which falls back to the subtype default.
         */
        private fun SimpleWaypointRow.toPlacemark(
            subtype: WaypointEntry.Subtype,
            icon: Bitmap?,
            colorFilter: ColorFilter?,
            metarOverlayIcon: Bitmap?,
            metarOverlayColorFilter: ColorFilter?,
            windBarb: WindBarb?,
        ): MapPlacemark {
            return MapPlacemark(
                id = code,
                zPriority = when {
                    type === WaypointEntry.Type.APT -> when (subtype) {
                        WaypointEntry.Subtype.AD -> 10
                        else -> 5
                    }

                    type === WaypointEntry.Type.USR -> 3
                    else -> 0
                },
                topString = code,
                bottomString = getPlacemarkBottomLabel(),
                icon = icon ?: getDefaultIconForSubtype(
                    subtype
                ),
                iconTint = colorFilter,
                iconOverlay = metarOverlayIcon,
                iconOverlayTint = metarOverlayColorFilter,
                1.0f,
                latitude = latitude,
                longitude = longitude,
                windBarb = windBarb,
                null
            )
        }

        /**
         * GNA and WPT placemarks show only their code, while every other subtype shows the name
         * below it.
         */
        protected fun Waypoint.getPlacemarkBottomLabel() =
            when (subtype) {
                WaypointEntry.Subtype.GNA,
                WaypointEntry.Subtype.WPT -> null

                else -> name
            }

        protected fun SimpleWaypointRow.getPlacemarkBottomLabel() =
            when (subtype) {
                WaypointEntry.Subtype.GNA,
                WaypointEntry.Subtype.WPT -> null

                else -> name
            }


        /**
         * Returns null for a null subtype, before attach or after detach, or when the resource has
         * no stored bitmap.
         */
        protected fun getDefaultIconForSubtype(subtype: WaypointEntry.Subtype?) =
            subtype?.iconResource?.let {
                waypointIconSparseArray?.get(it)
            }


        /**
         * Each known type maps to its own map colour, and a null type or any type not listed falls
         * back to neutral.
         */
        private fun getDefaultColorForType(context: Context, type: WaypointEntry.Type?): Int {
            return when (type) {
                WaypointEntry.Type.APT -> context.getMapWaypointBlue()
                WaypointEntry.Type.GPS -> context.getMapWaypointAqua()
                WaypointEntry.Type.IFR -> context.getMapWaypointGreen()
                WaypointEntry.Type.USR -> context.getMapWaypointOrange()
                WaypointEntry.Type.VFR -> context.getMapWaypointPurple()
                WaypointEntry.Type.NAV -> context.getMapWaypointRed()
                else -> context.getMapWaypointNeutral()
            }
        }
    }
