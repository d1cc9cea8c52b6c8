/*
 * Builds a DownloadGroup from a cursor row by column position, so the query must select the
 * columns of SQL_PROJECTION in that exact order.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor

/**
 * Simple holder for download group metadata.
 */
data class DownloadGroup(
        val id: Int,
        val tag: String,
        val title: String,
        val description: String?,
        val product: String,
        val section: Int,
        val sequencePosition: Int,
        val feature: String?
) {
    companion object {
        /**
         * The surrounding spaces let this be spliced into a SQL string directly, and its column
         * order fixes the indices 0 to 7 that from reads, with seq mapped to sequencePosition.
         */
        const val SQL_PROJECTION =
                " id, tag, title, description, product, section, seq, feature "

        /**
         * Fetch a [DownloadGroup] from this [Cursor]. Assumes projection matches
         * [SQL_PROJECTION].
         */
        @JvmStatic
        fun from(c: Cursor) = DownloadGroup(
                c.getInt(0),
                c.getString(1),
                c.getString(2),
                if (c.isNull(3)) null else c.getString(3),
                c.getString(4),
                c.getInt(5),
                c.getInt(6),
                if (c.isNull(7)) null else c.getString(7))
    }
}
