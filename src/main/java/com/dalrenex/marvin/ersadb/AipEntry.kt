/*
 * Holds one entry row from ErsaDB and can pass it between Android components as a Parcelable. from
 * reads a cursor whose columns follow sqlProjection's order. It turns the raw authority, url and
 * type into a CDN prefix, looked up in ErsaDB's config, and a CDN path. uri joins the prefix and
 * path, and downloadInfo pairs them with the resolved source name.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.core.net.toUri

data class AipEntry(
    val id: Int,
    val cdnPrefix: String,
    val cdnPath: String,
    val name: String,
    val part: String,
    val edDate: String?,
    val md5: String?,
    val size: Long,
    val type: String?
) : Parcelable {
    val downloadInfo: DownloadInfo
        get() = DownloadInfo(
            resolvedSource(type),
            cdnPrefix,
            cdnPath,
        )
    /**
     * Adds no separator; for example, prefix "p" and path "aip/a/b" give "paip/a/b".
     */
    val uri: Uri
        get() = "$cdnPrefix$cdnPath".toUri()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because a Parcel is read back
     * in the order it was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(cdnPrefix)
        dest.writeString(cdnPath)
        dest.writeString(name)
        dest.writeString(part)
        dest.writeString(edDate)
        dest.writeString(md5)
        dest.writeLong(size)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AipEntry> = object : Parcelable.Creator<AipEntry> {
            override fun createFromParcel(`in`: Parcel): AipEntry {
                return AipEntry(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readLong(),
                    `in`.readString(),
                )
            }

            override fun newArray(`size`: Int): Array<AipEntry?> {
                return arrayOfNulls(`size`)
            }
        }

        @JvmStatic
        fun from(ersaDB: ErsaDB, cursor: Cursor): AipEntry {
            val id = cursor.getInt(0)
            val authority = cursor.getString(1)
            val url = cursor.getString(2)
            val name = cursor.getString(3)
            val type = cursor.getString(4)
            val part = cursor.getString(5)
            val edDate = cursor.getString(6)
            val md5 = cursor.getString(7)
            val size = cursor.getLong(8)

            return AipEntry(
                id,
                ersaDB.getAipCdnPrefix(type),
                getAipCdnPath(url, type, authority),
                name,
                part,
                edDate,
                md5,
                size,
                type,
            )
        }

        @JvmStatic
        val sqlProjection: String = " id, authority, url, name, type, part, ed_date, md5, size "
    }
}
