/*
 * Holds geo-referencing values for one page of a named file. It is read from JSON under keys
 * identical to the property names and sent through parcels field by field. Apart from the filename
 * string and the page number int, every value is a Double.
 */
package com.dalrenex.marvin.resources

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.DapGeoEntry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeflightGeoRef(
  @Json(name = "filename") val filename: String,
  @Json(name = "pageNumber") val pageNumber: Int,
  @Json(name = "coord1Lat") val coord1Lat: Double,
  @Json(name = "coord1Lon") val coord1Lon: Double,
  @Json(name = "coord2Lat") val coord2Lat: Double,
  @Json(name = "coord2Lon") val coord2Lon: Double,
  @Json(name = "p1PctX") val p1PctX: Double,
  @Json(name = "p1PctY") val p1PctY: Double,
  @Json(name = "p2PctX") val p2PctX: Double,
  @Json(name = "p2PctY") val p2PctY: Double,
  @Json(name = "orientation") val orientation: Double,
  @Json(name = "drawTopPct") val drawTopPct: Double,
  @Json(name = "drawBottomPct") val drawBottomPct: Double,
  @Json(name = "drawLeftPct") val drawLeftPct: Double,
  @Json(name = "drawRightPct") val drawRightPct: Double,
  @Json(name = "validWithinX") val validWithinX: Double,
  @Json(name = "validWithinY") val validWithinY: Double,
  @Json(name = "validWithinRadius") val validWithinRadius: Double
) : Parcelable {

  fun toDapGeo(): DapGeoEntry? = null

  override fun describeContents(): Int = 0

  /**
   * Fields are written in declaration order, and createFromParcel reads them back in exactly this
   * order with matching types. Adding, removing or reordering a property means changing both lists
   * together; otherwise every later value is read from the wrong position.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(filename)
    dest.writeInt(pageNumber)
    dest.writeDouble(coord1Lat)
    dest.writeDouble(coord1Lon)
    dest.writeDouble(coord2Lat)
    dest.writeDouble(coord2Lon)
    dest.writeDouble(p1PctX)
    dest.writeDouble(p1PctY)
    dest.writeDouble(p2PctX)
    dest.writeDouble(p2PctY)
    dest.writeDouble(orientation)
    dest.writeDouble(drawTopPct)
    dest.writeDouble(drawBottomPct)
    dest.writeDouble(drawLeftPct)
    dest.writeDouble(drawRightPct)
    dest.writeDouble(validWithinX)
    dest.writeDouble(validWithinY)
    dest.writeDouble(validWithinRadius)
  }

  companion object CREATOR : Parcelable.Creator<ForeflightGeoRef> {
    /**
     * Reads are positional. For example, coord1Lat is the third value read, after the filename
     * string and the page number int, mirroring writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel): ForeflightGeoRef = ForeflightGeoRef(
        filename = parcel.readString()!!,
        pageNumber = parcel.readInt(),
        coord1Lat = parcel.readDouble(),
        coord1Lon = parcel.readDouble(),
        coord2Lat = parcel.readDouble(),
        coord2Lon = parcel.readDouble(),
        p1PctX = parcel.readDouble(),
        p1PctY = parcel.readDouble(),
        p2PctX = parcel.readDouble(),
        p2PctY = parcel.readDouble(),
        orientation = parcel.readDouble(),
        drawTopPct = parcel.readDouble(),
        drawBottomPct = parcel.readDouble(),
        drawLeftPct = parcel.readDouble(),
        drawRightPct = parcel.readDouble(),
        validWithinX = parcel.readDouble(),
        validWithinY = parcel.readDouble(),
        validWithinRadius = parcel.readDouble()
    )

    /**
     * Returns an array of nulls with the requested size, as Parcelable.Creator requires for arrays
     * of this type.
     */
    override fun newArray(size: Int): Array<ForeflightGeoRef?> {
      return arrayOfNulls(size)
    }
  }
}
