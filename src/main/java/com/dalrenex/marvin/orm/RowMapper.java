/*
 * Builds one object from the row the Android cursor currently points at.
 */
package com.dalrenex.marvin.orm;

public interface RowMapper<T> {

    T map(android.database.Cursor cursor);
}
