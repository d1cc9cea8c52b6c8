/*
 * Bundles a cache id, version details and download location into one parcelable entry. It also
 * builds such entries from document entries, AIP entries, airfield files, smart-brief PDF URLs and
 * airfield-file database rows. Most builders key the cache id on the last path segment of the CDN
 * path under ERSADB, while the PDF builder uses the whole URL under CHARTS. Parceling delegates to
 * each part's own writer and then writes the verbose flag, and the creator reads them back in that
 * same order.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.dalrenex.marvin.sqlite.RowMapper

data class DownloadableEntry (
    val id: CacheId,
    val version: VersionInfo,
    val download: DownloadInfo,
    val verbose: Boolean = false
) : Parcelable {

    /**
     * Only a FAT-32 removable card limits size, and an unknown size is allowed. For example, a
     * 5,000,000,000-byte file is refused when the flag is true but accepted when it is false.
     */
    fun canSaveToDevice(hasFat32RemovableSdcard: Boolean): Boolean {
        if (!hasFat32RemovableSdcard) {
            return true
        }

        // If this is going to a FAT-32 SD card, is the file small enough?
        return version.size == null || version.size <= FAT_32_MAX_FILE_SIZE
    }

    /**
     * This order must match createFromParcel, because each part reads its fields straight from the
     * shared parcel position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        version.writeToParcel(parcel, flags)
        download.writeToParcel(parcel, flags)
        parcel.writeInt(if (verbose) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadableEntry> {
        override fun createFromParcel(parcel: Parcel): DownloadableEntry {
            return DownloadableEntry(
                CacheId.CREATOR.createFromParcel(parcel),
                parcelableCreator<VersionInfo>().createFromParcel(parcel),
                DownloadInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DownloadableEntry?> {
            return arrayOfNulls(size)
        }
    }
}

fun downloadableEntry(documentEntry: DocumentEntry): DownloadableEntry {
    return DownloadableEntry(
        id = CacheId(EntryOrigin.ERSADB, documentEntry.urlSuffix.substringAfterLast("/")),
        version = VersionInfo(size = documentEntry.size),
        download = documentEntry.downloadInfo)
}

fun downloadableEntryFromAipEntry(aipEntry: AipEntry): DownloadableEntry {
    return DownloadableEntry(
        id = CacheId(EntryOrigin.ERSADB, aipEntry.cdnPath.substringAfterLast("/")),
        version = VersionInfo(md5 = aipEntry.md5, size = aipEntry.size),
        download = aipEntry.downloadInfo)
}

/**
 * Returns null when either the CDN prefix or the URL suffix is missing, since no download location
 * can be formed. The source and realm may still be null.
 */
fun downloadableEntryFromAirfieldFile(airfieldFile: AirfieldFile): DownloadableEntry? {
    val cdnPath = airfieldFile.urlSuffix
    val cdnPrefix = airfieldFile.cdnPrefix

    return if (cdnPrefix == null || cdnPath == null) null else DownloadableEntry(
        id = CacheId(EntryOrigin.ERSADB, cdnPath.substringAfterLast("/")),
        version = VersionInfo(md5 = airfieldFile.md5, size = airfieldFile.size),
        download = DownloadInfo(
            cdnSource = airfieldFile.cdnSource,
            cdnPrefix = cdnPrefix,
            cdnPath = cdnPath,
            realm = airfieldFile.realm
        ))
}

/**
 * The URL serves as both the cache key and the CDN path, so fullUrl returns it unchanged. No size
 * or hash is known.
 */
fun downloadableEntryFromSmartBriefPdf(url: String, expires: Long): DownloadableEntry {
    return DownloadableEntry(
        id = CacheId(EntryOrigin.CHARTS, url),
        version = VersionInfo(),
        download = DownloadInfo(
            cdnSource = null,
            cdnPrefix = null,
            cdnPath = url,
            realm = null,
            expires = expires
        )
    )
}

/**
 * Maps rows whose columns are, in order, type value, oss id, id, realm id, md5 and size.
 * Type-specific lookups against ersaDB supply the realm, CDN source, prefix and path.
 */
fun airfieldFileDownloadableEntryMapper(ersaDB: ErsaDB): RowMapper<DownloadableEntry> {
    return object : RowMapper<DownloadableEntry> {
        override fun map(c: Cursor): DownloadableEntry {
            val typeValue = c.getString(0)
            val ossId = c.getString(1)
            val id = c.getString(2)
            // An empty realm id is treated the same as a missing one
            val realmId: String? = if (c.isNull(3)) null else c.getString(3).ifEmpty { null }
            val md5: String? = c.getString(4)
            val size = c.getLong(5)

            val type = AirfieldFile.Type.forValue(typeValue)
            val realm = realmId?.let { ersaDB.getRealm(it) }
            val cdnSource = AirfieldFile.cdnSourceForType(type, ersaDB, realmId)
            // checkNotNull throws IllegalStateException when the type yields no prefix or path, so
            // the row fails rather than producing an entry with no location.
            val cdnPrefix = checkNotNull(AirfieldFile.cdnPrefixForType(type, ersaDB, realmId))
            val cdnPath = checkNotNull(AirfieldFile.urlSuffixForType(type, ersaDB, ossId, id))

            return DownloadableEntry(
                id = CacheId(EntryOrigin.ERSADB, cdnPath.substringAfterLast("/")),
                version = VersionInfo(
                    md5 = md5,
                    size = size),
                download = DownloadInfo(
                    cdnSource = cdnSource,
                    cdnPrefix = cdnPrefix,
                    cdnPath = cdnPath,
                    realm = realm))
        }
    }
}

/**
 * Largest file FAT-32 can store: 2^32 - 1 = 4,294,967,295 bytes.
 */
private const val FAT_32_MAX_FILE_SIZE = (1L shl 32) - 1L
