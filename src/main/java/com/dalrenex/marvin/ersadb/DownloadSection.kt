/*
 * Reads one row of a download-section query into an immutable value. from reads columns by
 * position, so the query must select them in SQL_PROJECTION's order. Only description may be NULL;
 * the other text columns are asserted non-null.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor

/**
 * A section of downloadable files, read from a cursor selecting [SQL_PROJECTION].
 */
data class DownloadSection(
    val id: Int,
    val tag: String,
    val region: String,
    val title: String,
    val description: String?,
    val sequencePosition: Int) {

    companion object {
        // language=SQLite
        const val SQL_PROJECTION = " id, tag, region, title, description, seq "

        @JvmStatic
        fun from(c: Cursor): DownloadSection {
            val id = c.getInt(0)
            val tag = c.getString(1)!!
            val region = c.getString(2)!!
            val title = c.getString(3)!!
            // Checking isNull first keeps a NULL description as null instead of depending on what
            // getString returns.
            val description = if (c.isNull(4)) null else c.getString(4)
            val sequencePosition = c.getInt(5)

            return DownloadSection(
                id,
                tag,
                region,
                title,
                description,
                sequencePosition)
        }
    }
}
