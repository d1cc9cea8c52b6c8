/*
 * Presents an in-memory list as a read-only cursor. Each move refills one shared ContentValues
 * through the mapper, and the typed getters read that map by the projection's column name at the
 * given index.
 */
package com.dalrenex.marvin.plansheet

import android.content.ContentValues
import android.database.AbstractCursor

/**
 * A read-only [android.database.Cursor] backed by an in-memory list of rows.
 *
 * The current row is held in one shared [android.content.ContentValues], which is populated by
 * [objectMapper].
 */
internal class ListCursor<T>(
  private val list: List<T>,
  private val objectMapper: ObjectMapper<T>,
  private val projection: Array<String>) : AbstractCursor() {

  private val contentValues = ContentValues()

  /**
   * AbstractCursor.moveToPosition rejects positions outside 0 until count before calling this.
   * Clearing first keeps keys from the previous row out of the new one.
   */
  override fun onMove(oldPosition: Int, newPosition: Int): Boolean {
    contentValues.clear()
    objectMapper.map(list[newPosition], contentValues)
    return true
  }

  override fun getCount() = list.size

  override fun getColumnNames() = projection

  override fun getString(column: Int): String = contentValues.getAsString(projection[column])

  override fun getShort(column: Int): Short = contentValues.getAsShort(projection[column])

  override fun getInt(column: Int): Int = contentValues.getAsInteger(projection[column])

  override fun getLong(column: Int): Long = contentValues.getAsLong(projection[column])

  override fun getFloat(column: Int): Float = contentValues.getAsFloat(projection[column])

  override fun getDouble(column: Int): Double = contentValues.getAsDouble(projection[column])

  /**
   * True both when the key is absent and when it was stored with putNull, as the plan mapper does
   * for "_size".
   */
  override fun isNull(column: Int): Boolean = contentValues.get(projection[column]) == null
}
