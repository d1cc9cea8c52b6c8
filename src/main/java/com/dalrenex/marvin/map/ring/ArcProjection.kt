/*
 * Holds the projected start, middle and end points of one arc.
 */
package com.dalrenex.marvin.map.ring

import org.osmdroid.util.PointL

data class ArcProjection(val startProjection: PointL,
                         val midProjection: PointL,
                         val endProjection: PointL)
