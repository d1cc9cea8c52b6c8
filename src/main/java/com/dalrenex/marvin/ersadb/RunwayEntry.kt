/*
 * Reads one runway row from a Cursor into an immutable value and carries it between components as
 * a Parcelable. The factory `from` fills gaps in the row: an unknown surface code becomes UNKNOWN,
 * the side comes from the designator's last character, a missing position falls back to the
 * waypoint's coordinates, and a missing bearing is derived from the designator digits.
 * writeToParcel and Creator must keep the same field order. Each nullable double is written as an
 * int flag followed by the value only when present.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.sensor.LatLong

/** A single runway row read from the database.
 *
 * Fields left nullable: latitude, longitude, trueBearing — all can be unavailable in the
 * underlying row. */
data class RunwayEntry(
  val wptRecord: Long,
  val apt: String,
  val runway: String,
  val runwayId: String,
  val length: Int,
  val surfaceType: SurfaceType,
  val side: Side,
  val trueBearing: Double?,
  val latitude: Double?,
  val longitude: Double?,
) : Parcelable {

  /**
   * Computed on each access from the designator's digits. For example, "09L" gives 9 and "H1"
   * gives 1; a designator with no digits gives -1.
   */
  val integerValue: Int
    get() = Companion.integerValue(runway)

  /**
   * The write order must match createFromParcel exactly. Enums are written by name and read back
   * with valueOf, so both sides need the same constants.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(wptRecord)
    parcel.writeString(apt)
    parcel.writeString(runway)
    parcel.writeString(runwayId)
    parcel.writeInt(length)
    parcel.writeString(surfaceType.name)
    parcel.writeString(side.name)
    trueBearing.let {
      // A flag of 0 marks null and 1 marks a following double; the Creator reads this flag before
      // each nullable value.
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    latitude.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    longitude.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<RunwayEntry> {
    /**
     * readString()!! throws on a null string slot, but writeToParcel only writes non-null strings
     * into these slots.
     */
    override fun createFromParcel(parcel: Parcel): RunwayEntry =
      RunwayEntry(
        wptRecord = parcel.readLong(),
        apt = parcel.readString()!!,
        runway = parcel.readString()!!,
        runwayId = parcel.readString()!!,
        length = parcel.readInt(),
        surfaceType = SurfaceType.valueOf(parcel.readString()!!),
        side = Side.valueOf(parcel.readString()!!),
        trueBearing = if (parcel.readInt() == 0) null else parcel.readDouble(),
        latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
        longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
      )

    override fun newArray(size: Int): Array<RunwayEntry?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RunwayEntry> = Creator()

    // Digits of the runway designator as a number, or -1 if there are none.
    private fun integerValue(runway: String): Int =
      try {
        // An empty digit string, or digits too large for Int, throws NumberFormatException and
        // yields -1.
        runway.filter { it.isDigit() }.toInt()
      } catch (exc: NumberFormatException) {
        -1
      }

    @JvmStatic
    fun from(cursor: Cursor): RunwayEntry {
      // getColumnIndexOrThrow throws IllegalArgumentException when the query lacks a column, so
      // the query must select every column named here.
      val runway = cursor.getString(cursor.getColumnIndexOrThrow("runway"))
      val surfaceCode: String? =
        cursor.getColumnIndexOrThrow("sfc").let {
          if (cursor.isNull(it)) null else cursor.getString(it)
        }
      // Any code that no SurfaceType entry matches yields UNKNOWN.
      val surfaceType = SurfaceType.entries.find { it.code == surfaceCode } ?: SurfaceType.UNKNOWN
      // "36R" gives RIGHT; "09", "18C" or an empty designator match no suffix and give CENTER.
      val side = Side.entries.find { it.suffix == runway.lastOrNull() } ?: Side.CENTER
      val latitude = cursor.getColumnIndexOrThrow("lat").let {
        if (cursor.isNull(it)) null else cursor.getDouble(it)
      }
      val longitude = cursor.getColumnIndexOrThrow("lon").let {
        if (cursor.isNull(it)) null else cursor.getDouble(it)
      }
      // Fall back to the waypoint's coordinates when the runway has no usable position.
      val resolvedLat =
        if (latitude == null || longitude == null || (latitude == 0.0 && longitude == 0.0)) {
          cursor.getColumnIndexOrThrow("wpt_latitude").let {
            if (cursor.isNull(it)) null else cursor.getDouble(it)
          }
        } else {
          latitude
        }
      val resolvedLon =
        if (latitude == null || longitude == null || (latitude == 0.0 && longitude == 0.0)) {
          cursor.getColumnIndexOrThrow("wpt_longitude").let {
            if (cursor.isNull(it)) null else cursor.getDouble(it)
          }
        } else {
          longitude
        }
      // A stored true_dir wins. Only a NULL one leads to a derived bearing: for example, "27L"
      // gives 27, which becomes 270.0 and is passed with the resolved position to LatLong.toTrue.
      val trueBearing =
        cursor.getColumnIndexOrThrow("true_dir").let {
          if (cursor.isNull(it)) null else cursor.getDouble(it)
        }
          ?: try {
            val number = integerValue(runway)
            val bearing = number * 10.0
            // With no designator digits or no resolved position, the bearing stays null.
            if (number < 0 || resolvedLat == null || resolvedLon == null) null
            else LatLong.toTrue(resolvedLat, resolvedLon, bearing)
          } catch (exc: NumberFormatException) {
            null
          }

      // latitude and longitude hold the resolved values, so they may be the waypoint's coordinates
      // rather than the runway's.
      return RunwayEntry(
        wptRecord = cursor.getLong(cursor.getColumnIndexOrThrow("wptrecord")),
        apt = cursor.getString(cursor.getColumnIndexOrThrow("apt")),
        runway = runway,
        runwayId = cursor.getString(cursor.getColumnIndexOrThrow("runway_id")),
        length = cursor.getInt(cursor.getColumnIndexOrThrow("length")),
        surfaceType = surfaceType,
        side = side,
        trueBearing = trueBearing,
        latitude = resolvedLat,
        longitude = resolvedLon,
      )
    }
  }
}
