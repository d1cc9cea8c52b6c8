package com.dalrenex.marvin.map.osmdroid

import android.graphics.Point
import android.graphics.PointF
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import kotlin.math.roundToInt
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.PointL
import org.osmdroid.views.Projection

/**
 * Return the GeoPoint which corresponds to [point] on this projection on the android
 * device screen
 *
 * @param [point] a point on the android device screen, corresponding
 * to the x,y tile pixel coordinates on the map as projected onto the device screen
 *
 * @param [reuse] a GeoPoint instance to reuse stored in a pool somewhere.  If null,
 * a new GeoPoint object is instantiated
 */
@JvmOverloads
fun Projection.fromPixels(point: PointF, reuse: GeoPoint? = null): IGeoPoint = fromPixels(
    point.x.roundToInt(),
    point.y.roundToInt(),
    reuse
)

@JvmName("fromPixelsFor") fun fromPixels(projection: Projection, point: PointF): IGeoPoint = projection.fromPixels(point)


/**
 * Only latitude and longitude are passed on. Any altitude a GeoPoint holds is dropped.
 */
fun IGeoPoint.toLocation() = Location(latitude, longitude)

/**
 * Convert to [GeoPoint]
 */
fun LatLong.toGeoPoint() = GeoPoint(latitude, longitude)


/**
 * Return the point in pixels on the android device screen for the given [latLong] mapped
 * into this projections map coordinates.
 *
 * @param [latLong] is calculated to the 'current' zoom level of the map. Its height and width is
 * [MapView.getWidth] and [MapView.getHeight] respectively.
 *
 * Note that this routine will return pixel coordinates outside the device screen if [latLong] is
 * outside the currently visible map area.
 *
 * @param [reuse] if null a new object will be created, otherwise reuse can be used
 * to cut down on GC.  It is optional to the caller to return reuse to an object reuse
 * pool, if one exists.
 *
 * @return the point in pixels on the android device screen
 */
fun Projection.toPixels(latLong: LatLong, reuse: Point?): Point = toPixels(GeoPoint(latLong.latitude, latLong.longitude), reuse)


/**
 * Return projected pixel coordinates which correspond to [latLong]
 *
 * @param [latLong] the point to transform
 * @param [reuse] can be null if you want a new object to be created.
 * If reuse is null, a new PointL object is created, otherwise it the return object is reused.
 *
 * Note that this does not translate for the current screen coordinates.
 */
fun Projection.toProjectedPixels(latLong: LatLong, reuse: PointL?): PointL =
    toProjectedPixels(latLong.latitude, latLong.longitude, reuse)

/** Scratch point for [getFloatPixelsFromProjected], one per drawing thread. */
private val projectedScratch = ThreadLocal.withInitial { PointL() }

/**
 * Converts projected pixels, as made by [toProjectedPixels], to screen pixels at the current zoom
 * and scroll, choosing the world copy closest to the screen. The result is written into [reuse],
 * which is also returned.
 */
fun Projection.getFloatPixelsFromProjected(projected: PointL, powerDifference: Double, reuse: PointF): PointF {
    val screen = getLongPixelsFromProjected(projected, powerDifference, true, projectedScratch.get())
    reuse.set(screen.x.toFloat(), screen.y.toFloat())
    return reuse
}
