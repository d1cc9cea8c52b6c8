/*
 * Holds a folder row's full path and enterprise flag, built from a cursor by fromCursor and passed
 * between components as a Parcelable. writeToParcel writes the path and then the flag as 1 or 0,
 * and CREATOR reads them back in that same order, so both must change together.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

/**
 * Basic document folder entry fetched from the database.
 */
data class DocumentFolderEntry(
    val fullPath: String,
    val isEnterprise: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentFolderEntry> {
            override fun createFromParcel(source: Parcel): DocumentFolderEntry {
                // Reads in the order writeToParcel writes; the !! throws if a null path was
                // parceled.
                return DocumentFolderEntry(source.readString()!!, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DocumentFolderEntry?> =
                arrayOfNulls(size)
        }

        /**
         * Fetch a new [DocumentFolderEntry] from the database [cursor].
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor) = DocumentFolderEntry(
            cursor.getString(cursor.getColumnIndexOrThrow("folder")),
            cursor.getInt(cursor.getColumnIndexOrThrow("synthetic_is_enterprise")) != 0
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullPath)
        dest.writeInt(if (isEnterprise) 1 else 0)
    }

    /**
     * For "a/b/c" this gives "c"; a path without any slash is returned whole.
     */
    val folderName = fullPath.substringAfterLast('/', fullPath)

    /**
     * Path before the last slash, or null when there is none.
     */
    val parentFolder: String? =
        fullPath.substringBeforeLast('/', "").let { if (it.length > 0) it else null }
}
