/*
 * Holds one database row describing a product, including its validity period and a
 * latitude/longitude grid given per axis as a minimum, an increment and a count. The companion's
 * from builds an instance from whatever row the Cursor is currently on. It looks up every column
 * by name and passes the values on without checking them.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor
import java.time.Duration

data class GPProductRecord(
    val id: Int,
    val code: String,
    val name: String,
    val description: String,
    val standardInclusions: String,
    val validityDuration: Duration,
    val grid_lat_min: Double,
    val grid_lon_min: Double,
    val grid_lat_increment: Double,
    val grid_lon_increment: Double,
    val grid_lat_count: Int,
    val grid_lon_count: Int,
) {
    companion object {
        /**
         * The caller must move the cursor onto a row first. getColumnIndexOrThrow raises
         * IllegalArgumentException if any named column is missing from the query result.
         */
        fun from(c: Cursor): GPProductRecord {
            val id = c.getInt(c.getColumnIndexOrThrow("id"))
            val code = c.getString(c.getColumnIndexOrThrow("code"))
            val name = c.getString(c.getColumnIndexOrThrow("name"))
            val description = c.getString(c.getColumnIndexOrThrow("description"))
            val standardInclusions = c.getString(c.getColumnIndexOrThrow("standard_inclusions"))
            // validity_duration is stored as whole seconds and read as a long, so a stored 3600
            // becomes a one-hour Duration.
            val vd = Duration.ofSeconds(c.getLong(c.getColumnIndexOrThrow("validity_duration")))

            // The grid values are copied as stored, with no check that the increments are positive
            // or the counts nonzero.
            val grid_lat_min = c.getDouble(c.getColumnIndexOrThrow("grid_lat_min"))
            val grid_lon_min = c.getDouble(c.getColumnIndexOrThrow("grid_lon_min"))
            val grid_lat_increment = c.getDouble(c.getColumnIndexOrThrow("grid_lat_increment"))
            val grid_lon_increment = c.getDouble(c.getColumnIndexOrThrow("grid_lon_increment"))
            val grid_lat_count = c.getInt(c.getColumnIndexOrThrow("grid_lat_count"))
            val grid_lon_count = c.getInt(c.getColumnIndexOrThrow("grid_lon_count"))

            return GPProductRecord(
                id, code, name, description, standardInclusions, vd,
                grid_lat_min, grid_lon_min, grid_lat_increment, grid_lon_increment,
                grid_lat_count, grid_lon_count
            )
        }
    }
}
