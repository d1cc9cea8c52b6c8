/*
 * Room access to the AircraftProfile table: all() streams every row and re-emits when the table
 * changes, upsert overwrites rows whose key already exists, and delete removes one.
 */
package com.dalrenex.marvin.app.settings.profiles

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

@Dao
interface AircraftProfileDao {

    @Query("SELECT * FROM AircraftProfile;")
    fun all(): Observable<List<AircraftProfile>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(vararg profiles: AircraftProfile): Completable

    @Delete
    fun delete(profile: AircraftProfile): Completable
}
