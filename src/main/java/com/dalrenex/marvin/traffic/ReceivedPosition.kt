/*
 * Holds one received traffic report stamped with its arrival time; the age flags and the relative
 * altitude are recomputed on every read.
 */
package com.dalrenex.marvin.traffic

import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import com.dalrenex.marvin.util.Conversions

data class ReceivedPosition(
    val receivedAtMillis: Long, // System.currentTimeMillis
    val source: TrafficSource,
    val trafficKey: TrafficKey,
    val currentPlanIndex: Int?,
    val latitude: Double,
    val longitude: Double,
    val mslAltitudeHundredFeet: Int?,
    val trueTrack: Int?,
    val callsign: String,
    val groundSpeed: Int?,
    val verticalSpeed: Int?
) {

    private val ageMillis: Long get() = System.currentTimeMillis() - receivedAtMillis
    /**
     * Age is taken against the wall clock on each read: a report is pale after 12 s and stale
     * after 22 s.
     */
    val isPale: Boolean get() = ageMillis > 12_000L
    val isStale: Boolean get() = ageMillis > 22_000L

    fun relativeAltitude(ownshipMslAltitudeMeters: Double?): Int? {
        val mslAltitudeHundredFeet = this.mslAltitudeHundredFeet ?: return null
        // A missing ownship altitude counts as 0, so the result is then the traffic's own MSL
        // value; e.g. traffic at 45 with ownship at 30 gives +15.
        val ownshipMslAltitudeHundredFeet =
            ownshipMslAltitudeMeters?.let { Conversions.metersToHundredFeet(it).toInt() } ?: 0
        return mslAltitudeHundredFeet - ownshipMslAltitudeHundredFeet
    }
}
