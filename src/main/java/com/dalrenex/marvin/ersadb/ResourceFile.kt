package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.dalrenex.marvin.ersadb.OriginDbRegion.Companion.toOriginDbRegion
import com.dalrenex.marvin.sqlite.RowMapper
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResourceFile(
    val id: Int,
    val product: String?,
    val authority: String?,
    val source: String?,
    val realm: String?,
    val type: String?,
    val seq: Int,
    val displayName: String,
    val edition: String?,
    val editionDate: String?,
    val filename: String,
    val filetype: String?,
    val region: String?,
    val md5: String?,
    val size: Long,
    val cdnPrefix: String?,
    val originDbRegion: OriginDbRegion?
) : Parcelable {

    /**
     * Returns null when cdnPrefix is null, which fromCursor gives when source was null or empty,
     * or when getConfig gave null.
     */
    fun toDownloadableEntry() = if (cdnPrefix != null) {
        // The cache id keeps only the last path segment, so filename "a/b/c.zip" gives the id name
        // "c.zip".
        DownloadableEntry(
            id = CacheId(EntryOrigin.FOREFLIGHT, filename.substringAfterLast("/")),
            version = VersionInfo(
                md5 = md5,
                size = size
            ),
            download = DownloadInfo(
                cdnSource = source,
                cdnPrefix = cdnPrefix,
                cdnPath = filename,
                realm = realm
            )
        )
    } else {
        null
    }

    companion object {
        /**
         * fromCursor reads by index, so "id" must stay at index 0 and "size" at index 13.
         */
        val COLUMN_NAMES = arrayOf(
            "id",
            "product",
            "authority",
            "source",
            "type",
            "seq",
            "name",
            "edition",
            "ed_date",
            "filename",
            "filetype",
            "region",
            "md5",
            "size"
        )

        /**
         * Adds the synthetic column at index 14; fromCursor finds it by name, so cursors without
         * it still map, with a null originDbRegion.
         */
        @VisibleForTesting
        val SQL_PROJECTION by lazy {
            (COLUMN_NAMES + "synthetic_origin_db_region").joinToString(",")
        }

        val DOWNLOADABLE_ENTRY_COLUMN_NAMES = listOf(
            "source",
            "filename",
            "md5",
            "size"
        )

        /**
         * Source at index 3 is read three times: an empty string becomes null, and realm and
         * cdnPrefix are looked up only for a non-empty source. A null name column becomes "" in
         * displayName.
         */
        fun fromCursor(ersaDB: ErsaDB, c: Cursor) = ResourceFile(
            id = c.getInt(0),
            product = c.getString(1).takeIf { _ -> !c.isNull(1) },
            authority = c.getString(2).takeIf { _ -> !c.isNull(2) },
            source = c.getString(3).takeIf { _ -> !c.isNull(3) }.takeIf { !it.isNullOrEmpty() },
            realm = c.getString(3).takeIf { _ -> !c.isNull(3) }
                .takeIf { !it.isNullOrEmpty() }
                ?.let(ersaDB::getRealm),
            type = c.getString(4).takeIf { _ -> !c.isNull(4) },
            seq = c.getInt(5),
            displayName = c.getString(6).takeIf { _ -> !c.isNull(6) } ?: "",
            edition = c.getString(7).takeIf { _ -> !c.isNull(7) },
            editionDate = c.getString(8).takeIf { _ -> !c.isNull(8) },
            filename = c.getString(9),
            filetype = c.getString(10).takeIf { _ -> !c.isNull(10) },
            region = c.getString(11).takeIf { _ -> !c.isNull(11) },
            md5 = c.getString(12).takeIf { _ -> !c.isNull(12) },
            size = c.getLong(13),
            // The synthetic column is only present in some projections
            originDbRegion = c.getColumnIndex("synthetic_origin_db_region")
                .takeIf { it >= 0 }
                ?.takeIf { !c.isNull(it) }
                ?.let(c::getString)
                .toOriginDbRegion(),
            cdnPrefix = c.getString(3).takeIf { _ -> !c.isNull(3) }
                .takeIf { !it.isNullOrEmpty() }?.let(ersaDB::getConfig)
        )

        fun resourceFileDownloadableEntryMapper(
            ersaDB: ErsaDB
        ) = RowMapper<DownloadableEntry> { c ->
            val source = c.getString(0).takeIf { _ -> !c.isNull(0) }
                .takeIf { !it.isNullOrEmpty() }
            val filename = c.getString(1)
            val md5 = c.getString(2)
            val size = c.getLong(3)

            DownloadableEntry(
                id = CacheId(EntryOrigin.FOREFLIGHT, filename.substringAfterLast("/")),
                version = VersionInfo(
                    md5 = md5,
                    size = size
                ),
                download = DownloadInfo(
                    cdnSource = source,
                    cdnPrefix = checkNotNull(source?.let(ersaDB::getConfig)),
                    cdnPath = filename,
                    realm = source?.let(ersaDB::getRealm)
                )
            )
        }
    }
}
