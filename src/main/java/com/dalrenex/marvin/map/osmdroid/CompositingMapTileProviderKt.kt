/*
 * Tuning values for the compositing provider: the loader thread count, the pending-request limit
 * and a Paint that filters scaled bitmaps.
 */
@file:JvmName("CompositingMapTileProviderKt")

package com.dalrenex.marvin.map.osmdroid

import android.graphics.Paint

internal const val THREAD_POOL_SIZE = 4
internal const val PROVIDER_PENDING_QUEUE_SIZE = 128
internal val BILINEAR_FILTERING_PAINT = Paint(Paint.FILTER_BITMAP_FLAG)
