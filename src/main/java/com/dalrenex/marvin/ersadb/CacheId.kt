/*
 * Identifies a cache entry by origin and filename, and lets Android parcel it as two strings with
 * the origin name first.
 */
package com.dalrenex.marvin.ersadb

import android.os.Parcel
import android.os.Parcelable

// Cache entry identifier
data class CacheId(val origin: EntryOrigin, val filename: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin.name)
        dest.writeString(filename)
    }

    class Creator : Parcelable.Creator<CacheId> {
        override fun createFromParcel(parcel: Parcel): CacheId {
            // Reads the strings in the same order writeToParcel writes them; valueOf throws if the
            // name matches no EntryOrigin.
            return CacheId(EntryOrigin.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CacheId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField val CREATOR: Parcelable.Creator<CacheId> = Creator()
    }

    override fun toString(): String {
        return "CacheId($origin, \"$filename\")"
    }
}
