/*
 * Turns one row of an area forecast query into an immutable record with identity and product
 * fields, an optional PDF link and remarks, a correction flag, boundary text, a latitude/longitude
 * bounding box and three long timestamps. The factory reads only the row the cursor currently
 * points at, so the caller must position it first and keeps ownership of closing it.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor

data class AreaForecastRecord(
    val id:         Int,
    val name:       String,
    val product:    String,
    val source:     String,
    val pdfUrl:     String?,
    val correction: Boolean,
    val boundary:   String,
    val latMin: Float, val latMax: Float, val lonMin: Float, val lonMax: Float,
    val issuedAt:   Long,
    val validFrom:  Long,
    val validTo:    Long,
    val remarks:    String?
) {
    companion object {
        /**
         * Columns are looked up by name, so query column order does not matter, but a missing
         * column makes getColumnIndexOrThrow throw; correction is stored as an integer where 0
         * means false and any other value, such as 1, means true.
         */
        fun from(c: Cursor) = AreaForecastRecord(
            id         = c.getInt(  c.getColumnIndexOrThrow("id")),
            name       = c.getString(c.getColumnIndexOrThrow("name")),
            product    = c.getString(c.getColumnIndexOrThrow("product")),
            source     = c.getString(c.getColumnIndexOrThrow("source")),
            pdfUrl     = c.getString(c.getColumnIndexOrThrow("pdf_url")),
            correction = c.getInt(   c.getColumnIndexOrThrow("correction")) != 0,
            boundary   = c.getString(c.getColumnIndexOrThrow("boundary")),
            latMin     = c.getFloat( c.getColumnIndexOrThrow("lat_min")),
            latMax     = c.getFloat( c.getColumnIndexOrThrow("lat_max")),
            lonMin     = c.getFloat( c.getColumnIndexOrThrow("lon_min")),
            lonMax     = c.getFloat( c.getColumnIndexOrThrow("lon_max")),
            issuedAt   = c.getLong(  c.getColumnIndexOrThrow("issued_at")),
            validFrom  = c.getLong(  c.getColumnIndexOrThrow("valid_from")),
            validTo    = c.getLong(  c.getColumnIndexOrThrow("valid_to")),
            remarks    = c.getString(c.getColumnIndexOrThrow("remarks"))
        )
    }
}
