/*
 * Gives callers save, delete and observe operations for range rings, all delegated to the shared
 * database's ring DAO.
 */
package com.dalrenex.marvin.app.settings.waypoints

import com.dalrenex.marvin.app.settings.user.UserDatabase
import com.dalrenex.marvin.ersadb.WaypointEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

class RangeRings internal constructor(
        private val userDatabase: UserDatabase
) {
    fun updateRing(ring: RangeRing): Completable {
        return userDatabase.rangeRingDao().upsert(ring)
    }

    fun deleteRingForWaypointIds(vararg waypointIds: String): Completable {
        // Deletes by waypoint id, removing every ring linked to any listed waypoint.
        return userDatabase.rangeRingDao().deleteById(*waypointIds)
    }

    /**
     * Each empty emission builds a default ring with a new random id, so until updateRing stores
     * it, the id differs between emissions.
     */
    fun ring(waypointEntry: WaypointEntry): Observable<RangeRing> {
        return userDatabase.rangeRingDao().get(waypointEntry.id)
                .map {
                    // No stored ring yet: hand out a fresh one with default settings
                    if (it.isEmpty()) {
                        RangeRing(
                                UUID.randomUUID().toString(),
                                waypointEntry.id,
                                waypointEntry.name,
                                waypointEntry.latitude,
                                waypointEntry.longitude
                        )
                    } else {
                        // Several rings for one waypoint collapse to the first row returned.
                        it.first()
                    }
                }
    }
}
