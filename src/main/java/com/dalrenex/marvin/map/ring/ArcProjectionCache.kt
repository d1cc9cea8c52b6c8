/*
 * Reusable scratch space of screen points and a path, shared by every ring the overlay draws.
 */
package com.dalrenex.marvin.map.ring

import android.graphics.Path
import android.graphics.PointF

data class ArcProjectionCache(
        val centrePoint: PointF = PointF(),
        val startPoint: PointF = PointF(),
        val midPoint: PointF = PointF(),
        val endPoint: PointF = PointF(),
        val path: Path = Path()
)
