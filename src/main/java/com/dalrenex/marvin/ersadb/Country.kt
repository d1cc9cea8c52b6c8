/*
 * Maps a cursor row of name, ISO code and region into a value, keeping each field null where its
 * column is SQL NULL.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor

data class Country(
    val name: String?,
    val iso: String?,
    val region: String?
)
{
    companion object {
        val COLUMN_NAMES       = arrayOf("name", "iso", "region")
        val SQL_PROJECTION by lazy { Country.COLUMN_NAMES.joinToString(",") }

        /**
         * Expects columns ordered as COLUMN_NAMES, e.g. selected with SQL_PROJECTION, giving
         * "name,iso,region".
         */
        fun fromCursor(c: Cursor): Country {
            return Country(
                name =   if ( !c.isNull(0) ) c.getString(0) else null,
                iso =    if ( !c.isNull(1) ) c.getString(1) else null,
                region = if ( !c.isNull(2) ) c.getString(2) else null,
            )
        }
    }
}
