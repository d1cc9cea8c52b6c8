/*
 * Maps one cursor row into a waypoint value using fixed column positions 0 to 9, so the query must
 * select its columns in exactly this order. Type and subtype are parsed from strings, and an
 * annotation is built only when its column is present.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import com.dalrenex.marvin.sensor.Location

/**
 * A waypoint row read from a cursor by column position.
 */
data class SimpleWaypointRow(
  val type: WaypointEntry.Type?,
  val subtype: WaypointEntry.Subtype?,
  val code: String?,
  val id: String?,
  val name: String?,
  val latitude: Double,
  val longitude: Double,
  val recordId: Long,
  val annotation: WaypointAnnotation?,
) {
  /**
   * Built on first access and then reused for this row.
   */
  val location: Location by lazy { Location(latitude, longitude) }

  companion object {
    @JvmStatic
    fun fromCursor(cursor: Cursor): SimpleWaypointRow {
      val type = WaypointEntry.Type.parse(cursor.getString(0))
      val subtype = WaypointEntry.Subtype.parse(cursor.getString(1))
      val code = cursor.getString(2)
      val id = cursor.getString(3)
      val name = cursor.getString(4)
      val latitude = cursor.getDouble(5)
      val longitude = cursor.getDouble(6)
      val recordId = cursor.getLong(7)
      // Column 9 is read only when column 8 is non-null; otherwise annotation stays null.
      val annotation =
        cursor
          .getString(8)
          ?.let { annotationString -> WaypointAnnotation(annotationString, cursor.getString(9)) }

      return SimpleWaypointRow(type, subtype, code, id, name, latitude, longitude, recordId, annotation)
    }
  }
}
