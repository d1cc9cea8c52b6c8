/*
 * Maps one Cursor row to a location with NOTAM and weather service flags plus optional type,
 * subtype and coordinates. Required columns are read directly, and nullable ones are checked with
 * isNull first, so SQL NULL becomes Kotlin null.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class LocationRecord(
    val code: String,
    val name: String,
    val has_notam_service: Boolean,
    val has_weather_service: Boolean,
    val type: String?,
    val subtype: String?,
    val lat: Double?,
    val lon: Double?,
) {
    companion object {
        fun from(c: Cursor): LocationRecord {
            val code = c.getString(c.getColumnIndexOrThrow("code"))
            val name = c.getString(c.getColumnIndexOrThrow("name"))
            // The flags are stored as integers, so 0 gives false and any other value, such as 1,
            // gives true.
            val has_notam_service = c.getInt(c.getColumnIndexOrThrow("has_notam_service")) != 0
            val has_weather_service = c.getInt(c.getColumnIndexOrThrow("has_weather_service")) != 0

            // isNull is checked before each read because what Cursor getters return for a NULL
            // column depends on the implementation.
            val ti = c.getColumnIndexOrThrow("type")
            val type = if (c.isNull(ti)) null else c.getString(ti)
            val si = c.getColumnIndexOrThrow("subtype")
            val subtype = if (c.isNull(si)) null else c.getString(si)
            val li = c.getColumnIndexOrThrow("lat")
            val lat = if (c.isNull(li)) null else c.getDouble(li)
            val loni = c.getColumnIndexOrThrow("lon")
            val lon = if (c.isNull(loni)) null else c.getDouble(loni)

            return LocationRecord(code, name, has_notam_service, has_weather_service, type, subtype, lat, lon)
        }
    }
}
