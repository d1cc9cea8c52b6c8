/*
 * Holds a label, its text bounds, and projected start and end points.
 */
package com.dalrenex.marvin.map.osmdroid.overlays

import android.graphics.Rect

import org.osmdroid.util.PointL

internal class RocketBox(val label: String, val textBounds: Rect, val startPoint: PointL, val endPoint: PointL)
