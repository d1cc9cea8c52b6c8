/*
 * Builds an immutable, array-backed snapshot of map placemarks for drawing, and decides when that
 * snapshot has gone stale. createForAllPlacemarks widens the viewport into a query box and carries
 * over earlier placemarks that still fall inside it, unless a full refresh is asked for. It then
 * lets each willing PlacemarkProvider append more to the same list. The constructor sorts the
 * combined list by zPriority into parallel arrays and resolves a projected pixel point for each
 * item, and the index getters read those arrays back in that order. The drawing side calls
 * isRecomputeSuggested with each new viewport to learn when to build the next snapshot, passing
 * the current one as previous.
 */
package com.dalrenex.marvin.map.placemark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.map.osmdroid.getLatitudeSpanNormalized
import com.dalrenex.marvin.map.osmdroid.getLongitudeSpanNormalized
import com.dalrenex.marvin.map.osmdroid.increaseQueryBoxByScaleSafely
import com.dalrenex.marvin.map.osmdroid.isWithin
import java.util.concurrent.TimeUnit
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.PointL
import org.osmdroid.views.Projection
import org.slf4j.LoggerFactory

/**
 * Scale applied to the cached box to get refreshBoundingBox, the area the viewport may move within
 * before isRecomputeSuggested returns true.
 */
private const val REFRESH_BOX_SCALE = 0.875F
/**
 * Scale applied to the viewport to get the box that is queried and cached, so placemarks are
 * gathered for more than the visible area.
 */
private const val QUERY_BOX_SCALE = 2.0F

/**
 * The constructor is private, so instances come only from the companion factories, and
 * cachedBoundingBox is always either the query box of createForAllPlacemarks or the box given to
 * createEmptyInfo.
 */
class PlacemarksDrawInfo private constructor(
        projection: Projection?,
        /**
         * The zoom level for the MapView.
         */
        val zoomLevel: Int,
        private val cachedBoundingBox: BoundingBox,
        placemarks: List<MapPlacemark>
) {
    /**
     * The reduced box. We make sure the [MapView]'s bounding box does not exit this box, or there is
     * a potential that clicked placemarks would be wrong.
     */
    private val refreshBoundingBox: BoundingBox = cachedBoundingBox.increaseQueryBoxByScaleSafely(REFRESH_BOX_SCALE)

    /**
     * Total number of placemarks.
     */
    val size: Int

    /**
     * These parallel arrays hold one slot per placemark, all of length size and all filled in the
     * same zPriority order, so index n names the same placemark in each array.
     */
    private val ids: Array<String?>
    private val topStrings: Array<String?>
    private val bottomStrings: Array<String?>
    private val icons: Array<Bitmap?>
    private val iconTints: Array<ColorFilter?>
    private val iconOverlays: Array<Bitmap?>
    private val iconOverlayTints: Array<ColorFilter?>
    private val latitudes: DoubleArray
    private val longitudes: DoubleArray
    private val scales: FloatArray
    private val zPriorities: IntArray
    private val windBarbs: Array<WindBarb?>
    /**
     * Projected pixel point per placemark; it is null only when neither the placemark nor the
     * projection supplied one, as with createEmptyInfo.
     */
    private val firstStageProjections: Array<PointL?>

    /**
     * Total character length of [topString] + [bottomString].
     */
    val totalStringLength: Int

    init {
        size = placemarks.size
        ids = arrayOfNulls(placemarks.size)
        topStrings = arrayOfNulls(placemarks.size)
        bottomStrings = arrayOfNulls(placemarks.size)
        icons = arrayOfNulls(placemarks.size)
        iconTints = arrayOfNulls(placemarks.size)
        iconOverlays = arrayOfNulls(placemarks.size)
        iconOverlayTints = arrayOfNulls(placemarks.size)
        latitudes = DoubleArray(placemarks.size)
        longitudes = DoubleArray(placemarks.size)
        scales = FloatArray(placemarks.size)
        zPriorities = IntArray(placemarks.size)
        windBarbs = arrayOfNulls(placemarks.size)
        firstStageProjections = arrayOfNulls(placemarks.size)

        var totalLength = 0

        // sortedBy is ascending and stable, so the lowest zPriority lands at index 0 and ties keep
        // their list order; for priorities [3, 1, 3] the slots hold the 1, then the first 3, then
        // the second 3.
        placemarks.sortedBy { it.zPriority }.forEachIndexed { index, placemark ->
            with(placemark) {
                ids[index] = placemark.id
                topStrings[index] = placemark.topString
                bottomStrings[index] = placemark.bottomString
                icons[index] = placemark.icon
                iconTints[index] = placemark.iconTint
                iconOverlays[index] = placemark.iconOverlay
                iconOverlayTints[index] = placemark.iconOverlayTint
                latitudes[index] = placemark.latitude
                longitudes[index] = placemark.longitude
                scales[index] = placemark.scale
                zPriorities[index] = placemark.zPriority
                windBarbs[index] = placemark.windBarb

                // Null strings add nothing, so a top string of "Gate" with a null bottom string
                // adds 4.
                totalLength += topString?.length ?: 0
                totalLength += bottomString?.length ?: 0

                // A point already carried by the placemark, as reused ones have, takes precedence
                // over projecting again, which spares the projection work for items kept from the
                // previous snapshot.
                firstStageProjections[index] = when {
                    placemark.firstStageProjection != null -> placemark.firstStageProjection
                    projection != null -> PointL().apply { projection.toProjectedPixels(latitude, longitude, this) }
                    else -> null
                }
            }
        }

        totalStringLength = totalLength
    }

    /**
     * Returns `true` if the placemarks should be recomputed for the given [viewport].
     */
    fun isRecomputeSuggested(viewport: BoundingBox): Boolean {
        // With a cached latitude span of 40, a refresh span of 35 and a viewport span of 8, case
        // (b) holds because 40 > 35 and 40 > 32, so a recompute is suggested even while the
        // viewport stays inside the refresh box; with a viewport span of 10 the 40 > 40 test
        // fails.
        val viewLatSpan = viewport.getLatitudeSpanNormalized()
        val viewLonSpan = viewport.getLongitudeSpanNormalized()

        /**
         *  We need to recompute if (a) the [viewport] exits the [refreshBoundingBox], or (b) the
         *  [cachedBoundingBox]'s LatSpan or LonSpan is greater than that of [refreshBoundingBox] and
         *  greater than four times that of [viewport].
         */

        return !viewport.isWithin(refreshBoundingBox) || /* (a) */
                ((cachedBoundingBox.getLatitudeSpanNormalized() > refreshBoundingBox.getLatitudeSpanNormalized() &&
                        cachedBoundingBox.getLatitudeSpanNormalized() > viewLatSpan * 4)
                        ||  /* (b) */
                        (cachedBoundingBox.getLongitudeSpanNormalized() > refreshBoundingBox.getLongitudeSpanNormalized() &&
                                cachedBoundingBox.getLongitudeSpanNormalized() > viewLonSpan * 4))
    }

    // for the nth placemark to show:

    /**
     * For index n < [size].
     */
    fun getId(n: Int): String? = ids[n]

    /**
     * For index n < [size].
     */
    fun getLatitude(n: Int): Double = latitudes[n]

    /**
     * For index n < [size].
     */
    fun getLongitude(n: Int): Double = longitudes[n]

    /**
     * For index n < [size].
     */
    fun getScale(n: Int): Float = scales[n]

    /**
     * For index n < [size].
     */
    fun getZPriority(n: Int): Int = zPriorities[n]

    /**
     * For index n < [size].
     */
    fun getWindBarb(n: Int): WindBarb? = windBarbs[n]

    /**
     * For index n < [size].
     */
    fun getTopString(n: Int): String? = topStrings[n]

    /**
     * For index n < [size].
     */
    fun getBottomString(n: Int): String? = bottomStrings[n]

    /**
     * For index n < [size].
     */
    fun getIcon(n: Int): Bitmap? = icons[n]

    /**
     * For index n < [size].
     */
    fun getIconTint(n: Int): ColorFilter? = iconTints[n]

    /**
     * For index n < [size].
     */
    fun getIconOverlay(n: Int): Bitmap? = iconOverlays[n]

    /**
     * For index n < [size].
     */
    fun getIconOverlayTint(n: Int): ColorFilter? = iconOverlayTints[n]

    /**
     * For index n < [size].
     */
    fun getFirstStageProjection(n: Int): PointL? = firstStageProjections[n]

    companion object {
        private val log = LoggerFactory.getLogger(PlacemarksDrawInfo::class.java.simpleName)

        /**
         * Pass the returned snapshot back as previous on the next call, so its items and cached
         * box can be reused.
         */
        fun createForAllPlacemarks(
                context: Context,
                placemarkProviders: Set<PlacemarkProvider>,
                projection: Projection,
                zoomLevel: Int,
                viewport: BoundingBox,
                previous: PlacemarksDrawInfo?,
                fullRefresh: Boolean
        ): PlacemarksDrawInfo {
            val stopwatch = Stopwatch.createStarted()

            val placemarksList = mutableListOf<MapPlacemark>()

            // This box filters the reused items, is handed to the providers, and becomes the new
            // snapshot's cachedBoundingBox.
            val queryBox: BoundingBox = viewport.increaseQueryBoxByScaleSafely(QUERY_BOX_SCALE)

            // Previous items are kept only on an incremental refresh, and any outside the new
            // query box are dropped, so the snapshot does not keep growing as the map pans.
            if (!fullRefresh && previous != null) {
                (0 until previous.size).forEach { index ->
                    val latitude = previous.getLatitude(index)
                    val longitude = previous.getLongitude(index)

                    if (queryBox.contains(latitude, longitude)) {
                        // The item is rebuilt from the getters, so it keeps its projected point
                        // and skips reprojection in the constructor.
                        with(MapPlacemark(
                                previous.getId(index),
                                previous.getZPriority(index),
                                previous.getTopString(index),
                                previous.getBottomString(index),
                                previous.getIcon(index),
                                previous.getIconTint(index),
                                previous.getIconOverlay(index),
                                previous.getIconOverlayTint(index),
                                previous.getScale(index),
                                latitude,
                                longitude,
                                previous.getWindBarb(index),
                                previous.getFirstStageProjection(index)
                        )) {
                            placemarksList += this
                        }
                    }
                }

                log.trace("Placemark reuse took ${stopwatch.checkpointElapsed(TimeUnit.MICROSECONDS)} us" +
                        " for ${placemarksList.size} items.")
            } else {
                log.trace("Full refresh required, placemarks not reused.")
            }

            // Count taken before the providers run; it is used only to log how many items they
            // added.
            val numberOfPlacemarks = placemarksList.size

            placemarkProviders.forEach {
                if (it.shouldAddPlacemarks(zoomLevel)) {
                    // Providers append to the same list. On an incremental refresh they get the
                    // old cached box as newBox, so they may limit their work to area not already
                    // covered. Nothing here removes duplicates, so an item that is both reused and
                    // added again appears twice.
                    it.addPlacemarks(context, zoomLevel, queryBox, if (fullRefresh) null else previous?.cachedBoundingBox, placemarksList)
                }
            }

            val numberOfNewPlacemarks = placemarksList.size - numberOfPlacemarks
            log.trace("PlacemarkProviders took ${stopwatch.checkpointElapsed(TimeUnit.MICROSECONDS)} us" +
                    " for $numberOfNewPlacemarks placemarks.")

            log.trace("createForAllPlacemarks took ${stopwatch.elapsed(TimeUnit.MICROSECONDS)} for ${placemarksList.size} total placemarks.")

            // Passing queryBox makes it the cached box that the next isRecomputeSuggested call and
            // the next incremental build measure against.
            return PlacemarksDrawInfo(
                    projection,
                    zoomLevel,
                    queryBox,
                    placemarksList
            )
        }

        /**
         * Creates a snapshot with no placemarks and no projection; any viewport that leaves the
         * refresh box derived from bb makes isRecomputeSuggested return true.
         */
        fun createEmptyInfo(zoomLevel: Int, bb: BoundingBox): PlacemarksDrawInfo =
                PlacemarksDrawInfo(
                        null,
                        zoomLevel,
                        bb,
                        listOf()
                )
    }
}
