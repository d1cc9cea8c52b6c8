/*
 * Reads one airspace row from an Android Cursor into an immutable value whose fields the
 * superclass stores. Required columns are looked up with getColumnIndexOrThrow, so a cursor
 * lacking any of them fails with IllegalArgumentException. The class, description and remark
 * columns are optional and become null when absent or SQL NULL.
 */
package com.dalrenex.marvin.ersadb;

import android.database.Cursor;

final class AutoValue_AirspaceEntry extends $AutoValue_AirspaceEntry {
    AutoValue_AirspaceEntry(
            String textId,
            String type,
            String upper,
            String lower,
            String classNullable,
            String name,
            String description,
            String remark,
            double latMin,
            double latMax,
            double lonMin,
            double lonMax) {
        super(textId, type, upper, lower, classNullable, name, description, remark, latMin, latMax, lonMin, lonMax);
    }

    /**
     * Reads from the cursor's current row, so the caller must position the cursor first.
     */
    static AutoValue_AirspaceEntry createFromCursor(Cursor cursor) {
        String textId = cursor.getString(cursor.getColumnIndexOrThrow("textid"));
        String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        String upper = cursor.getString(cursor.getColumnIndexOrThrow("upper"));
        String lower = cursor.getString(cursor.getColumnIndexOrThrow("lower"));
        String classNullable;
        {
            int columnIndex = cursor.getColumnIndex("class");

            // Checking the index first avoids calling isNull with -1 when the query did not select
            // this column.
            if (columnIndex != -1
                    && !cursor.isNull(columnIndex))
                classNullable = cursor.getString(columnIndex);
            else
                classNullable = null;
        }
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String description;
        {
            int columnIndex = cursor.getColumnIndex("description");

            if (columnIndex != -1
                    && !cursor.isNull(columnIndex))
                description = cursor.getString(columnIndex);
            else
                description = null;
        }
        String remark;
        {
            int columnIndex = cursor.getColumnIndex("remark");

            if (columnIndex != -1
                    && !cursor.isNull(columnIndex))
                remark = cursor.getString(columnIndex);
            else
                remark = null;
        }

        // Column names put the word order the other way round: minlat feeds latMin, maxlat feeds
        // latMax, and so on. The constructor takes them as lat min, lat max, lon min, lon max.
        double latMin = cursor.getDouble(cursor.getColumnIndexOrThrow("minlat"));
        double latMax = cursor.getDouble(cursor.getColumnIndexOrThrow("maxlat"));
        double lonMin = cursor.getDouble(cursor.getColumnIndexOrThrow("minlon"));
        double lonMax = cursor.getDouble(cursor.getColumnIndexOrThrow("maxlon"));

        return new AutoValue_AirspaceEntry(
                textId,
                type,
                upper, lower,
                classNullable,
                name,
                description,
                remark,
                latMin, latMax, lonMin, lonMax
        );
    }
}
