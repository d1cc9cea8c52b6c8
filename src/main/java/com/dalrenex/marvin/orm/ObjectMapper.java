/*
 * Contract for copying an object's values into a ContentValues row.
 */
package com.dalrenex.marvin.orm;

import android.content.ContentValues;

public interface ObjectMapper<T> {

    String[] columnNames();

    void map(T object, ContentValues values);
}
