/*
 * Reads cursor columns by name instead of by index. The plain readers resolve the name with
 * getColumnIndexOrThrow, so a missing column throws IllegalArgumentException. The OrNull readers
 * return null both when the name is absent (index -1) and when the row holds SQL NULL. Booleans
 * are read as integers, with nonzero meaning true.
 */
package com.dalrenex.marvin.sqlite

fun android.database.Cursor.getString(columnName: String): String =
  getString(getColumnIndexOrThrow(columnName))

/**
 * The first takeIf drops a missing column before isNull is asked about index -1, and only then is
 * the value read.
 */
fun android.database.Cursor.getStringOrNull(columnName: String): String? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getString(it) }

fun android.database.Cursor.getInt(columnName: String): Int =
  getInt(getColumnIndexOrThrow(columnName))

fun android.database.Cursor.getIntOrNull(columnName: String): Int? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getInt(it) }

fun android.database.Cursor.getLong(columnName: String): Long =
  getLong(getColumnIndexOrThrow(columnName))

fun android.database.Cursor.getLongOrNull(columnName: String): Long? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getLong(it) }

fun android.database.Cursor.getFloat(columnName: String): Float =
  getFloat(getColumnIndexOrThrow(columnName))

fun android.database.Cursor.getFloatOrNull(columnName: String): Float? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getFloat(it) }

fun android.database.Cursor.getDouble(columnName: String): Double =
  getDouble(getColumnIndexOrThrow(columnName))

fun android.database.Cursor.getDoubleOrNull(columnName: String): Double? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getDouble(it) }

fun android.database.Cursor.getBlob(columnName: String): ByteArray =
  getBlob(getColumnIndexOrThrow(columnName))

fun android.database.Cursor.getBlobOrNull(columnName: String): ByteArray? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getBlob(it) }

fun android.database.Cursor.getShort(columnName: String): Short =
  getShort(getColumnIndexOrThrow(columnName))

fun android.database.Cursor.getShortOrNull(columnName: String): Short? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getShort(it) }

/**
 * Any nonzero integer reads as true, so 2 and -1 give true and 0 gives false.
 */
fun android.database.Cursor.getBoolean(columnName: String): Boolean = getInt(columnName) != 0

/**
 * A NULL value or a missing column gives null instead of a boolean.
 */
fun android.database.Cursor.getBooleanOrNull(columnName: String): Boolean? =
  getColumnIndex(columnName).takeIf { it >= 0 }?.takeIf { !isNull(it) }?.let { getInt(it) != 0 }
