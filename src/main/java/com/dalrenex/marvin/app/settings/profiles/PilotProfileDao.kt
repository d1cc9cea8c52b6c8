/*
 * Room access to the PilotProfile table: all() streams every row and re-emits when the table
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
interface PilotProfileDao {

    @Query("SELECT * FROM PilotProfile;")
    fun all(): Observable<List<PilotProfile>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(vararg profiles: PilotProfile): Completable

    @Delete
    fun delete(profile: PilotProfile): Completable
}
