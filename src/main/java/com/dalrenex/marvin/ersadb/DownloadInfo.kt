/*
 * Holds where a file can be fetched from a CDN, plus an optional realm and expiry, and converts it
 * to and from an Android Parcel. writeToParcel and createFromParcel must handle the same fields in
 * the same order. The nullable expires value is written as an int flag, followed by the long only
 * when the flag is 1.
 */
package com.dalrenex.marvin.ersadb

import android.os.Parcel
import android.os.Parcelable

data class DownloadInfo (
    val cdnSource: String?,
    val cdnPrefix: String?,
    val cdnPath: String,
    val realm: String? = null,
    val expires: Long? = null
) : Parcelable {

    /**
     * A missing prefix counts as empty, so prefix "p/" with path "f" gives "p/f", and a null
     * prefix gives just "f".
     */
    val fullUrl: String
        get() = "${cdnPrefix ?: ""}$cdnPath"

    val canRequestFromCacheBox: Boolean
        get() = cdnSource != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cdnSource)
        parcel.writeString(cdnPrefix)
        parcel.writeString(cdnPath)
        parcel.writeString(realm)
        if (expires == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expires)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadInfo> {
        override fun createFromParcel(parcel: Parcel): DownloadInfo {
            // cdnPath is asserted non-null because writeToParcel always writes it from a non-null
            // property.
            return DownloadInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DownloadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
