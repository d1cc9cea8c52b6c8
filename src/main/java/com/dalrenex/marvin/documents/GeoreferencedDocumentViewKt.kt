/*
 * Holds the overlay alpha values and the label format, together with a test that decides whether a
 * route segment can reach the view rectangle.
 */
package com.dalrenex.marvin.documents

import android.graphics.PointF
import android.graphics.RectF

internal const val ROUTE_ALPHA = 128
internal const val TRAFFIC_ALPHA = 200
/**
 * A sign followed by at least three zero-padded digits, so 1500 gives "+1500".
 */
internal const val FLIGHT_LEVEL_STRING_FORMAT = "%s%03d"

/**
 * The first four checks reject segments that lie wholly beyond one edge, and touching an edge
 * counts as beyond it. Float division never throws. For a vertical segment m is infinite, so x()
 * returns start.x.
 */
internal fun hasIntersection(start: PointF, end: PointF, rect: RectF): Boolean {
    if (start.x <= rect.left && end.x <= rect.left) return false
    if (start.y <= rect.top && end.y <= rect.top) return false
    if (start.x >= rect.right && end.x >= rect.right) return false
    if (start.y >= rect.bottom && end.y >= rect.bottom) return false
    val m = (end.y - start.y) / (end.x - start.x)

    fun y(x: Float): Float = (x - start.x) * m + start.y
    fun x(y: Float): Float = (y - start.y) / m + start.x

    // Checks whether the line through both points crosses any edge of the rectangle.
    return (y(rect.left) > rect.top && y(rect.left) < rect.bottom)
            || (y(rect.right) > rect.top && y(rect.right) < rect.bottom)
            || (x(rect.top) > rect.left && x(rect.top) < rect.right)
            || (x(rect.bottom) > rect.left && x(rect.bottom) < rect.right)
}
