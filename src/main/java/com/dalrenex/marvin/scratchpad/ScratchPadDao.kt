/*
 * Room access to ScratchPad rows. The two queries return Observables, which Room re-emits when the
 * table changes, and get emits an empty list when no row has the id. Writes and deletes return
 * Completables that run when subscribed.
 */
package com.dalrenex.marvin.scratchpad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

@Dao
interface ScratchPadDao {

  @Query("SELECT * FROM ScratchPad")
  fun all() : Observable<List<ScratchPad>>

  @Query("SELECT * FROM ScratchPad WHERE id = :id")
  fun get(id: String) : Observable<List<ScratchPad>>

  /**
   * REPLACE overwrites any row with the same id, so this both inserts and updates.
   */
  @Insert(onConflict = REPLACE)
  fun upsert(vararg item: ScratchPad): Completable

  @Query("DELETE FROM ScratchPad WHERE id = :id")
  fun deleteById(id: String): Completable
}
