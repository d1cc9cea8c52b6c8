/*
 * Common contract for a weather product: identity, update timing, an enabled switch readable
 * directly or observed, and a draw order.
 */
package com.dalrenex.marvin.velocityweather

import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.time.ZonedDateTime

interface VelocityWeatherProduct {
    val code: String
    val name: String
    val lastUpdated: ZonedDateTime
    val updateInterval: Duration
    var enabled: Boolean
    fun enabled(): Observable<Boolean>
    val zOrder: Int
}
