package com.dalrenex.marvin.scratchpad

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.Parcelize

/**
 * The drawing is kept in the "drawCommands" column, converted by ScratchPadTypeConverter.
 */
@Entity
@Parcelize
data class ScratchPad(
  @PrimaryKey val id: String,
  @ColumnInfo(name = "created") val created: Long,
  @TypeConverters(ScratchPadTypeConverter::class)
  @ColumnInfo(name = "drawCommands") val drawCommands: DrawCommands
) : Parcelable
