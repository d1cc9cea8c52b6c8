/*
 * Maps a latitude/longitude to a pixel on a map image from reference points in a database row. A
 * simple path scales from point 1 and rotates about it, and an affine fit solved through points 1,
 * 2 and 4 is used when usesThreeLatLon holds. Derived values are lazy and not parcelled, so every
 * instance, including copies, rebuilds them from its own constructor values. from() builds an
 * entry from a Cursor and refits rotated simple rows into the affine form.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.sensor.LatLong
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Parcelize
data class DapGeoEntry(
    val filename: String,
    val rotation: Int,
    val minX: Int,
    val minY: Int,
    val maxX: Int,
    val maxY: Int,
    val x1: Int,
    val y1: Int,
    val lat1: Double,
    val lon1: Double,
    val x2: Int,
    val y2: Int,
    val lat2: Double?,
    val lon2: Double,
    val x4: Int?,
    val y4: Int,
    val lat4: Double,
    val lon4: Double?
) : Parcelable {

    /**
     * Pixel distance between points 1 and 2, which sets the horizontal scale of the simple path.
     */
    @IgnoredOnParcel
    private val horizontalSlant by lazy { sqrt((x2 - x1).toDouble().pow(2) + (y2 - y1).toDouble().pow(2)) }

    /**
     * Pixels per degree of longitude along the 1–2 line; if lon1 equals lon2, this is infinite or
     * NaN.
     */
    @IgnoredOnParcel
    private val xScale by lazy { horizontalSlant / (lon2 - lon1) }

    @IgnoredOnParcel
    private val yScale by lazy { (y4 - y1) / (lat4 - lat1) }

    @IgnoredOnParcel
    private val sinRotation by lazy { sin(localRotation) }

    @IgnoredOnParcel
    private val cosRotation by lazy { cos(localRotation) }

    /**
     * Angle in radians. Affine entries take the angle of the (a, b) latitude direction plus a
     * quarter turn. Simple entries use the slope of the 1–2 line, where x2 == x1 gives ±π/2, or
     * NaN if y2 also equals y1.
     */
    @IgnoredOnParcel
    val localRotation by lazy {
        if (usesThreeLatLon) {
            atan2(transformation.b, transformation.a) + Math.PI / 2
        } else {
            atan((y2 - y1).toDouble() / (x2 - x1))
        }
    }

    @IgnoredOnParcel
    private val usesThreeLatLon by lazy {
        // True only for rotation 1 with lat2, lon4 and a non-zero x4 all present; the transform
        // builders throw when it is false.
        return@lazy rotation == 1 && lat2 != null && lon4 != null && x4 != null && x4 != 0
    }

    @IgnoredOnParcel
    private val transformation by lazy {
        // Starts from all-zero coefficients. The X step fills a, c and tx, and the Y step fills b,
        // d and ty, each keeping the other's fields.
        return@lazy Transformation(0.0, 0.0, 0.0, 0.0, 0.0, 0.0).updateTransformationX().updateTransformationY()
    }

    fun pointForLocation(latLong: LatLong, reusable: PointF): PointF =
        pointForLocation(latLong.latitude, latLong.longitude, reusable)

    /**
     * Returns the same PointF it was given, mutated, so a caller keeping the result must copy it
     * before the next call.
     */
    fun pointForLocation(lat: Double, lon: Double, reusable: PointF): PointF {
        return if(usesThreeLatLon) {
            pointForLocationAffineTransform(lat, lon, reusable)
        } else {
            pointForLocationSimple(lat, lon, reusable)
        }
    }

    /**
     * Applies x = a·lat + c·lon + tx and y = b·lat + d·lon + ty; a NaN coordinate is reported as
     * (-1, -1).
     */
    private fun pointForLocationAffineTransform(lat: Double, lon: Double, reusable: PointF): PointF {
        val x = transformation.a * lat + transformation.c * lon + transformation.tx
        val y = transformation.b * lat + transformation.d * lon + transformation.ty

        if (x.isNaN() || y.isNaN()) {
            reusable.set(-1f, -1f)
            return reusable
        }

        reusable.set(x.toFloat(), y.toFloat())
        return reusable
    }

    private fun pointForLocationSimple(lat: Double, lon: Double, reusable: PointF): PointF {
        // Calculate an unrotated point on the map
        val mapX0 = (lon - lon1) * xScale + x1
        // Example: x1=100, y1=200, x2=300, y2=200, lon1=10, lon2=12, lat1=50, lat4=48, y4=400 give
        // xScale 100, yScale -100 and rotation 0, so lat 49, lon 11 maps to (200, 300).
        val mapY0 = (lat - lat1) * yScale + y1

        // Calculate the rotated map point
        val mapX1 = (mapX0 - x1) * cosRotation - (mapY0 - y1) * sinRotation + x1
        val mapY1 = (mapX0 - x1) * sinRotation + (mapY0 - y1) * cosRotation + y1

        if (mapX1.isNaN() || mapY1.isNaN()) {
            reusable.set(-1f, -1f)
        } else {
            reusable.set(mapX1.toFloat(), mapY1.toFloat())
        }
        return reusable
    }

    /**
     * @return a copy of the Transformation with updated 'a', 'c' and 'tx' properties required by the
     * Affine transform calculation
     */
    private fun Transformation.updateTransformationX(): Transformation {
        // Guards the !! reads below, which would fail on a simple entry's null lat2, lon4 or x4.
        if (!usesThreeLatLon) throw IllegalStateException("Cannot calculate transform for simple entry")

        val lat1 = lat1
        val lon1 = lon1
        val x1 = x1
        val lat2 = lat2!!
        val lon2 = lon2
        val x2 = x2
        val lat4 = lat4
        val lon4 = lon4!!
        val x4 = x4!!

        // Solves x = a·lat + c·lon + tx through points 1, 2 and 4. It writes a from the 1–2
        // equation as lowerLine1 + c·topLine, substitutes that into the 1–4 equation and divides
        // both sides by lon4, giving c = lowerLine2 / lowerLine3. With c known, a and tx follow.
        val topLine = (lon1 - lon2) / (lat2 - lat1)
        val lowerLine1 = (x2 - x1) / (lat2 - lat1)
        val lowerLine2 = (x4 / lon4 - ((lat4 * lowerLine1) / lon4) - (x1 / lon4) + ((lowerLine1 * lat1) / lon4))
        val lowerLine3 = (1 + ((topLine * lat4) / lon4) - ((topLine * lat1) / lon4) - (lon1 / lon4))

        val c = lowerLine2 / lowerLine3
        val a = ((x2 - (c * lon2) - x1 + (c * lon1)) / (lat2 - lat1))

        return copy(
            a = a,
            c = c,
            // Calculate this later so we can use a within tx
            tx = x1 - (a * lat1) - (c * lon1)
        )
    }

    /**
     * @return a copy of the Transformation with updated 'b', 'd' and 'ty' properties required by the
     * Affine transform calculation
     */
    private fun Transformation.updateTransformationY(): Transformation {
        if (!usesThreeLatLon) throw IllegalStateException("Cannot calculate transform for simple entry")

        val lat1 = lat1
        val lon1 = lon1
        val y1 = y1
        val lat2 = lat2!!
        val lon2 = lon2
        val y2 = y2
        val lat4 = lat4
        val lon4 = lon4!!
        val y4 = y4

        // Same solution as the X step with y values in place of x, giving d first, then b and ty.
        val topLine = (lon1 - lon2) / (lat2 - lat1)
        val lowerLine1 = (y2 - y1) / (lat2 - lat1)
        val lowerLine2 = (y4 / lon4 - ((lat4 * lowerLine1) / lon4) - (y1 / lon4) + ((lowerLine1 * lat1) / lon4))
        val lowerLine3 = (1 + ((topLine * lat4) / lon4) - ((topLine * lat1) / lon4) - (lon1 / lon4))

        val d = lowerLine2 / lowerLine3
        val b = ((y2 - (d * lon2) - y1 + (d * lon1)) / (lat2 - lat1))

        return copy(
            b = b,
            d = d,
            // Calculate this later so we can use b within ty
            ty = y1 - (b * lat1) - (d * lon1)
        )
    }

    companion object {
        @JvmStatic
        fun from(c: Cursor): DapGeoEntry {

            val filename = c.getString(c.getColumnIndexOrThrow("filename"))
            val rotation = c.getInt(c.getColumnIndexOrThrow("rotation"))
            val minX = c.getInt(c.getColumnIndexOrThrow("minX"))
            val minY = c.getInt(c.getColumnIndexOrThrow("minY"))
            val maxX = c.getInt(c.getColumnIndexOrThrow("maxX"))
            val maxY = c.getInt(c.getColumnIndexOrThrow("maxY"))

            val x1 = c.getInt(c.getColumnIndexOrThrow("x1"))
            val y1 = c.getInt(c.getColumnIndexOrThrow("y1"))
            val lat1 = c.getDouble(c.getColumnIndexOrThrow("lat1"))
            val lon1 = c.getDouble(c.getColumnIndexOrThrow("lon1"))

            val x2 = c.getInt(c.getColumnIndexOrThrow("x2"))
            val y2 = c.getInt(c.getColumnIndexOrThrow("y2"))
            val lat2idx = c.getColumnIndexOrThrow("lat2")
            val lat2 = if (c.isNull(lat2idx)) null else c.getDouble(lat2idx)
            val lon2 = c.getDouble(c.getColumnIndexOrThrow("lon2"))

            val x4idx = c.getColumnIndexOrThrow("x4")
            val x4 = if (c.isNull(x4idx)) null else c.getInt(x4idx)
            val y4 = c.getInt(c.getColumnIndexOrThrow("y4"))
            val lat4 = c.getDouble(c.getColumnIndexOrThrow("lat4"))
            val lon4idx = c.getColumnIndexOrThrow("lon4")
            val lon4 = if (c.isNull(lon4idx)) null else c.getDouble(lon4idx)

            val entry = DapGeoEntry(
                filename,
                rotation,
                minX,
                minY,
                maxX,
                maxY,
                x1,
                y1,
                lat1,
                lon1,
                x2,
                y2,
                lat2,
                lon2,
                x4,
                y4,
                lat4,
                lon4
            )

            // Rows with rotation above 1 that lack the three-point data are refitted as affine
            // entries, while rows with rotation 1 or lower stay as they are.
            return if (!entry.usesThreeLatLon && entry.rotation > 1) {
                entry.toAffineTransform()
            } else {
                entry
            }

        }

        private fun DapGeoEntry.toAffineTransform(): DapGeoEntry {
            // If an entry does not natively support the affine transform, then calculate a point 0.001 of a degree from each point and use them as P4/P2

            if (usesThreeLatLon) {
                // Don't need to convert
                return this
            }

            // Both points come from the simple mapping of this unconverted entry: P2 lies 0.001
            // degrees of latitude from point 1 at lon2, and P4 lies at lat4, 0.001 degrees of
            // longitude from lon1.
            val p2 = pointForLocationSimple(lat1 + 0.001, lon2, PointF())
            val p4 = pointForLocationSimple(lat4, lon1 + 0.001, PointF())

            // With rotation 1 and non-null lat2, x4 and lon4, the copy passes usesThreeLatLon
            // unless the truncated x4 is 0. Its lazy values are rebuilt, so it solves its
            // transform from the new points.
            return copy(
                rotation = 1,
                x2 = p2.x.toInt(),
                y2 = p2.y.toInt(),
                lat2 = lat1 + 0.001,
                x4 = p4.x.toInt(),
                y4 = p4.y.toInt(),
                lon4 = lon1 + 0.001,
            )

        }
    }

}
