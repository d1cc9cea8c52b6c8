package com.dalrenex.marvin.plansheet

import android.content.ContentValues

/**
 * Maps instances of [T] into [ContentValues]. Useful as a way to take some arbitrary data
 * structure and present it as a relational SQL construct like a [android.content.ContentProvider].
 */
internal interface ObjectMapper<in T> {

  /**
   * Returns an array of column names, which are all keys in the [ContentValues] passed to [map].
   */
  fun columnNames(): Array<String>

  /**
   * Maps [value] into [contentValues].
   */
  fun map(value: T, contentValues: ContentValues)
}
