/*
 * Room database with only the ScratchPad table; it registers ScratchPadTypeConverter for the
 * database and exposes the DAO at DATABASE_VERSION.
 */
package com.dalrenex.marvin.scratchpad

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [ScratchPad::class], version = DATABASE_VERSION)
@TypeConverters(ScratchPadTypeConverter::class)
abstract class ScratchPadDatabase : RoomDatabase() {
  abstract fun scratchPadDao() : ScratchPadDao
}
