/*
 * Maps a cursor row of id, text id and name into a parcelable value; columns are read by position,
 * so queries should select SQL_PROJECTION's columns in that order.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompositeMapEntry(
    val id: Int,
    val textId: String,
    val name: String
) : Parcelable
{
    companion object {
        fun from(c: Cursor): CompositeMapEntry {
            // A null text id or name throws here.
            return CompositeMapEntry(
                id =     c.getInt(0),
                textId = c.getString(1)!!,
                name =   c.getString(2)!!,
            )
        }

        val COLUMN_NAMES      = arrayOf("id", "textid", "name")
        val SQL_PROJECTION by lazy { CompositeMapEntry.COLUMN_NAMES.joinToString(",") }
    }
}
