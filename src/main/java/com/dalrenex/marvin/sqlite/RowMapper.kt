package com.dalrenex.marvin.sqlite

/** A functional interface that maps the current row of an [android.database.Cursor] to a value. */
fun interface RowMapper<T> {

  /**
   * This reads the row the cursor is already positioned on.
   */
  fun map(cursor: android.database.Cursor): T
}
