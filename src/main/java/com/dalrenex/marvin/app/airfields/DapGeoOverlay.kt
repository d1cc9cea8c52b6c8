package com.dalrenex.marvin.app.airfields

import android.graphics.BitmapFactory
import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

private const val DEBUG_DRAWING = false

/**
 * Rotates the point in place about the center, with the angle in radians. For example, (1, 0)
 * turned by π/2 about (0, 0) becomes (0, 1).
 */
internal fun rotate(point: PointF, centerX: Float, centerY: Float, angle: Double) {
    val relativeX = point.x - centerX
    val relativeY = point.y - centerY
    val resultX = relativeX * cos(angle) - relativeY * sin(angle)
    val resultY = relativeX * sin(angle) + relativeY * cos(angle)
    point.x = (resultX + centerX).toFloat()
    point.y = (resultY + centerY).toFloat()
}

/**
 * Simple in-sampling algorithm.
 */
internal fun adjustInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int) {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    // Reset first so reused options start from 1. outHeight and outWidth must already hold the
    // decoded size.
    options.inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / options.inSampleSize >= reqHeight && halfWidth / options.inSampleSize >= reqWidth) {
            // Example: 4000x3000 with 1000x750 requested gives 2, then 4, then stops, decoding at
            // 1000x750.
            options.inSampleSize *= 2
        }
    }
}

private const val MAX_BITMAP_DIMENSION = 2048
