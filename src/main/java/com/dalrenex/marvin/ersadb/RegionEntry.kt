/*
 * Holds a region code, a fallback label and a centre Location. It can be read from a database row
 * or a Parcel. fromCursor expects columns in COLUMN_NAMES order, and writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.dalrenex.marvin.ersadb

import android.content.Context
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.util.ResourceUtils
import java.util.Locale

data class RegionEntry(
        val region: String,
        val label: String,
        val center: Location
) : Parcelable {

    companion object {
        val COLUMN_NAMES = arrayOf("region", "label", "lat", "lon")
        /**
         * Joins the column names in the order fromCursor reads them, giving
         * "region,label,lat,lon".
         */
        val SQL_PROJECTION by lazy { COLUMN_NAMES.joinToString(",") }

        /**
         * Reads by column index, so the query must use SQL_PROJECTION. A null region or label
         * throws.
         */
        fun fromCursor(cursor: Cursor): RegionEntry {
            return RegionEntry(
                    cursor.getString(0)!!,
                    cursor.getString(1)!!,
                    Location(cursor.getDouble(2), cursor.getDouble(3))
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegionEntry> {
            // Reads region, label, then the Location, the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) = RegionEntry(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Location.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<RegionEntry>(size)
        }
    }

    fun getLabel(context: Context): String {
        // Locale.US keeps the lowercased code independent of the device locale. If no string is
        // found, the stored label is used.
        return ResourceUtils.getString(context, "region_label_%s", region.lowercase(Locale.US))
                ?: label
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(region)
        dest.writeString(label)
        center.writeToParcel(dest, flags)
    }
}
