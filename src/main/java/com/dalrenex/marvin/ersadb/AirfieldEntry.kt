/*
 * Holds one airfield waypoint record taken from a database row and lets it travel between Android
 * components as a Parcelable. fromCursor builds an entry from the cursor's current row. It needs a
 * fixed set of columns and accepts one optional region column. writeToParcel and
 * Creator.createFromParcel must write and read the fields in exactly the same order. Each of the
 * nullable location and region values is preceded by an int flag, 0 for absent and 1 for present.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.OriginDbRegion.Companion.toOriginDbRegion
import com.dalrenex.marvin.sensor.Location

data class AirfieldEntry(
    val wptRecordId: Long,
    val code: String?,
    val name: String?,
    val type: String?,
    val magVar: Float,
    val arfor: Int,
    val frequency: String?,
    val location: Location?,
    val elevation: Float,
    val source: String?,
    val country: String? = null,
    val originDbRegion: OriginDbRegion? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(wptRecordId)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeFloat(magVar)
        dest.writeInt(arfor)
        dest.writeString(frequency)
        // Location is written as a flag followed by its own parcel fields, so the reader knows
        // whether to call Location.CREATOR; changing this order without matching createFromParcel
        // shifts every later field.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        dest.writeFloat(elevation)
        dest.writeString(source)
        dest.writeString(country)

        // Region uses the same flag scheme and is written last, so any new field must be appended
        // after this block in both the writer and the reader.
        if (originDbRegion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            originDbRegion.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<AirfieldEntry> {
        override fun createFromParcel(parcel: Parcel): AirfieldEntry {
            // Constructor arguments are evaluated left to right, which keeps each read aligned
            // with the write order; each flag read inside an if-expression consumes its int before
            // the nested object is read.
            return AirfieldEntry(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    Location.CREATOR.createFromParcel(parcel),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    OriginDbRegion.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AirfieldEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirfieldEntry> = Creator()
        fun fromCursor(c: Cursor): AirfieldEntry {
            // Returns null both when the column is missing (index -1) and when the row holds SQL
            // NULL, whereas the getColumnIndexOrThrow lookups below throw IllegalArgumentException
            // for a missing column.
            fun getStringIfColumnExists(cur: Cursor, columnName: String): String? {
                val columnIndex = cur.getColumnIndex(columnName)
                return if (columnIndex >= 0 && !cur.isNull(columnIndex)) {
                    cur.getString(columnIndex)
                } else {
                    null
                }
            }

            // Optional column; may be absent from the cursor
            val originDbRegionStr: String? = getStringIfColumnExists(c, "synthetic_origin_db_region")

            val recordId = c.getLong(c.getColumnIndexOrThrow("wptrecord"))
            val code = c.getString(c.getColumnIndexOrThrow("code"))
            val name = c.getString(c.getColumnIndexOrThrow("name"))
            val type = c.getString(c.getColumnIndexOrThrow("type"))
            val magVar = c.getFloat(c.getColumnIndexOrThrow("magvar"))
            val arfor = c.getInt(c.getColumnIndexOrThrow("arfor"))
            val freq = c.getString(c.getColumnIndexOrThrow("ctaf"))
            val elevation = c.getFloat(c.getColumnIndexOrThrow("elevation"))
            val source = c.getString(c.getColumnIndexOrThrow("source"))
            // An entry built from a cursor always has a non-null location, even though the field
            // allows null.
            val location = Location(
                c.getDouble(c.getColumnIndexOrThrow("lat")),
                c.getDouble(c.getColumnIndexOrThrow("lon"))
            )
            val country = c.getString(c.getColumnIndexOrThrow("country"))
            // A null string is still passed to toOriginDbRegion, so that extension decides the
            // result when the region column is absent.
            val originDbRegion = originDbRegionStr.toOriginDbRegion()

            return AirfieldEntry(recordId, code, name, type, magVar, arfor, freq, location, elevation, source, country, originDbRegion)
        }
    }
}
