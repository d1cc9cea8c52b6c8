/*
 * Room access to stored range rings; queries return Observables that re-emit when the table
 * changes, writes return Completables.
 */
package com.dalrenex.marvin.app.settings.waypoints

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

@Dao
interface RangeRingDao {
    /**
     * A null waypointId never matches under SQL equality, so it yields an empty list.
     */
    @Query("SELECT * FROM RangeRing WHERE waypointId = :waypointId")
    fun get(waypointId: String?): Observable<List<RangeRing>>

    @Query("SELECT * FROM RangeRing")
    fun all(): Observable<List<RangeRing>>

    @Upsert
    fun upsert(vararg rings: RangeRing): Completable

    @Delete
    fun delete(ring: RangeRing): Completable

    @Query("DELETE FROM RangeRing WHERE waypointId IN (:ids)")
    fun deleteById(vararg ids: String): Completable
}
