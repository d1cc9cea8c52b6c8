package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.net.Uri

private const val DEFAULT_SOURCE = "ersa"

/**
 * Returns the CDN prefix configured for the source (or the default source),
 * or an empty string when none is configured.
 */
private fun ErsaDB.getCdnPrefix(source: String?) =
    getConfig(source ?: DEFAULT_SOURCE) ?: ""

/**
 * Convenience function to join the CDN prefix (based on the source) with the
 * url suffix and return the final URL.
 */
private fun ErsaDB.getFullUri(source: String?, url: String?) =
    Uri.parse(getCdnPrefix(source)).buildUpon().appendEncodedPath(url).build().toString()

/**
 * Basic document entry fetched from the documents table.
 */
data class DocumentEntry(
    val id: Int,
    val name: String,
    val filename: String,
    val size: Long,
    val seq: Int,
    val urlSuffix: String,
    val cdnPrefix: String,
    val product: String?,
    val mtime: String?,
    val source: String?,
    val realm: String?,
    val fullUrl: String?,
    val edDate: String?
) {
    companion object {
        /**
         * Fetch a new [DocumentEntry] from the database [cursor].
         */
        @JvmStatic
        fun from(ersaDB: ErsaDB, cursor: Cursor): DocumentEntry {
            val idxSource = cursor.getColumnIndexOrThrow("source")
            var source = if (cursor.isNull(idxSource)) {
                null
            } else {
                cursor.getString(idxSource)
            }
            // An empty source is treated like a missing one, so the default source's CDN prefix is
            // used and no realm lookup happens.
            if (source.isNullOrEmpty()) {
                source = null
            }

            // Realm stays null when there is no source; the default source is never looked up
            // here.
            val realm = source?.let { ersaDB.getRealm(it) }
            val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
            // appendEncodedPath keeps existing escapes in url. With no configured prefix, the
            // result is just the suffix path.
            val fullUrl = ersaDB.getFullUri(source, url)
            return DocumentEntry(
                id = cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                filename = cursor.getString(cursor.getColumnIndexOrThrow("filename")),
                size = cursor.getLong(cursor.getColumnIndexOrThrow("size")),
                seq = cursor.getInt(cursor.getColumnIndexOrThrow("seq")),
                urlSuffix = url,
                cdnPrefix = ersaDB.getCdnPrefix(source),
                product = cursor.getString(cursor.getColumnIndexOrThrow("product")),
                mtime = cursor.getString(cursor.getColumnIndexOrThrow("mtime")),
                source = source,
                realm = realm,
                fullUrl = fullUrl,
                edDate = cursor.getString(cursor.getColumnIndexOrThrow("ed_date"))
            )
        }
    }

    // Only the source falls back to the default here. Realm stays whatever the source lookup gave,
    // so it is null for default-source entries.
    val downloadInfo: DownloadInfo
        get() = DownloadInfo(source ?: DEFAULT_SOURCE, cdnPrefix, urlSuffix, realm)
    val uri: Uri
        get() = Uri.parse(fullUrl)
}
