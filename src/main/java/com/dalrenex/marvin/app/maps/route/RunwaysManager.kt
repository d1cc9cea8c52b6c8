/*
 * Turns stored runway ends for a set of waypoints into left/right-resolved runway pairs for the
 * map. The Observable overload waits for the user's database, switches to the IO scheduler, then
 * runs the synchronous overload. That overload groups entries into two-ended pairs and labels
 * parallel runways by geometry. It also moves ends that share one point apart along their
 * bearings.
 */
package com.dalrenex.marvin.app.maps.route

import android.graphics.RectF
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.RunwayEntry
import com.dalrenex.marvin.ersadb.Side
import com.dalrenex.marvin.ersadb.SurfaceType
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.util.Conversions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RunwaysManager(private val ersaDBManager: ErsaDBManager) {

    fun runways(wptIds: List<Long>): Observable<List<RunwayPair>> {
        return ersaDBManager.userSelectedDatabase()
            .observeOn(Schedulers.io())
            .map { db -> runways(db, wptIds) }
    }

    /**
     * Returns an empty list for a closed database or no waypoint ids. Otherwise it returns one
     * RunwayPair per group of exactly two entries that share a waypoint record and runway id.
     */
    fun runways(db: ErsaDB, wptIds: List<Long>): List<RunwayPair> {
        val ret = ArrayList<RunwayPair>()
        if (!db.isOpen || wptIds.isEmpty()) {
            return emptyList()
        }

        // create RunwayPair list
        val unpairedRunways = db.getRunwayEntries(wptIds)
            .toListAndClose()
            .filter { it.trueBearing != null }
            .groupBy { Pair(it.wptRecord, it.runwayId) }
            .mapNotNull { (entry, entries) ->
                // make sure that we received runway pairs
                if (entries.size == 2 && (
                       entries.isEmpty() || entries.all {
                            // The toRunway calls below use !! on these three fields, so only pairs
                            // whose ends all have them are kept.
                            it.trueBearing != null &&
                                    it.latitude != null &&
                                    it.longitude != null
                        })) {
                    RunwayEntryPair(
                        entry.first,
                        entry.second,
                        entries[0],
                        entries[1],
                    )
                } else {
                    null
                }
            }
        // determine runway refs / side
        for (p1 in unpairedRunways) {
            // Excludes p1, so the flag below is true only when two or more other pairs share the
            // airport and integer value, meaning three or more in total.
            val sameAirportAndLogical = unpairedRunways.filter {
                it != p1 && it.wptRecordId == p1.wptRecordId && it.r1.integerValue == p1.r1.integerValue
            }
            // Only the first pair that matches number and side is used to pick left or right.
            val samePairs = unpairedRunways.firstOrNull {
                it != p1 && it.wptRecordId == p1.wptRecordId && it.r1.integerValue == p1.r1.integerValue && it.r1.side == p1.r1.side
            }
            val hasMultipleRwFacingInSameDirection = sameAirportAndLogical.size > 1

            var r1: Runway
            var r2: Runway

            if (samePairs != null) {
                // The bearing from this pair's r1 end to the matching pair's r1 end, taken
                // relative to r1's heading, shows which side the other runway lies on. For
                // example, with heading 90 and the other at bearing 180, the angle is 90, which
                // falls in [0,180), so the other runway is to the right and r1 is LEFT.
                val bearing = LatLong.initialBearingTo(
                    p1.r1.latitude!!, p1.r1.longitude!!,
                    samePairs.r1.latitude!!, samePairs.r1.longitude!!
                )
                val isR1Left = Conversions.normalizeDegrees(
                    // correct the bearing offset by the true bearing
                    bearing - p1.r1.trueBearing!!
                ).let { it >= 0 && it < 180 }

                r1 = p1.r1.toRunway(if (isR1Left) Side.LEFT else Side.RIGHT, hasMultipleRwFacingInSameDirection)
                r2 = p1.r2.toRunway(if (isR1Left) Side.RIGHT else Side.LEFT, hasMultipleRwFacingInSameDirection)
            } else {
                // With no parallel match, each end keeps the side stored in its entry.
                r1 = p1.r1.toRunway(hasMultipleRwFacing = hasMultipleRwFacingInSameDirection)
                r2 = p1.r2.toRunway(hasMultipleRwFacing = hasMultipleRwFacingInSameDirection)
            }

            // Takes r1's length when it is positive, else r2's; for example, 0 and 2400 give 2400.
            val runwayLengthFeet = p1.r1.length.takeIf { it > 0 } ?: p1.r2.length
            // Both ends share one position: move each end back by half the runway length
            if (r1.latitude == r2.latitude && r1.longitude == r2.longitude && runwayLengthFeet > 0) {
                val centerToHalfRunway = runwayLengthFeet / 2.0
                // The heading 180 + trueBearing points back along each end's own direction. For
                // example, a length of 3000 moves each end 1500 at heading 270 for an end bearing
                // 90.
                val newR1 = LatLong.computeOffset(r1.latitude, r1.longitude, centerToHalfRunway, 180 + r1.trueBearing)
                val newR2 = LatLong.computeOffset(r2.latitude, r2.longitude, centerToHalfRunway, 180 + r2.trueBearing)

                r1 = r1.copy(
                    latitude = newR1.latitude,
                    longitude = newR1.longitude,
                )
                r2 = r2.copy(
                    latitude = newR2.latitude,
                    longitude = newR2.longitude,
                )
            }

            ret += RunwayPair(
                p1.runwayId,
                p1.wptRecordId,
                r1,
                r2,
                runwayLengthFeet,
                RectF(),
                surfaceType = p1.r1.surfaceType.takeIf { it != SurfaceType.UNKNOWN } ?: p1.r2.surfaceType,
            )
        }
        return ret.toList()
    }

    /**
     * An explicit side overrides the entry's own side.
     */
    private fun RunwayEntry.toRunway(side: Side? = null, hasMultipleRwFacing: Boolean): Runway {
        return Runway(
            runway,
            side ?: this.side,
            hasMultipleRwFacing,
            latitude!!,
            longitude!!,
            trueBearing!!
        )
    }
}
