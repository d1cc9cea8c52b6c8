/*
 * Adds tiled-imagery needs to a product: time instances, draw regions, an observable alpha,
 * animation and per-tile coverage.
 */
package com.dalrenex.marvin.velocityweather

import io.reactivex.rxjava3.core.Observable
import java.time.ZonedDateTime

interface VelocityWeatherTileProduct : VelocityWeatherProduct {
    val instances: Collection<ZonedDateTime>
    val drawRegions: List<DrawRegion>
    val alpha: Float
    fun alpha(): Observable<Float>

    var animated: Boolean

    fun contains(tile: ViewTile): Boolean
}
