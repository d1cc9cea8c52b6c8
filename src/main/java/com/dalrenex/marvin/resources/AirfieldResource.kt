/*
 * Wraps a resource file together with one airfield procedure and sends them through Android
 * parcels as a pair. The read-only properties forward to the file. Geo-reference decoding reads
 * the procedure's optional JSON.
 */
package com.dalrenex.marvin.resources

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.ResourceFile
import kotlinx.parcelize.parcelableCreator

data class AirfieldResource(
  val resourceFile: ResourceFile,
  val procedure: AirfieldProcedure,
) : Parcelable {

  val source get() = resourceFile.source
  val originDbRegion get() = resourceFile.originDbRegion
  val resourceFilename get() = resourceFile.filename

  /**
   * When the procedure has no georefJson, this returns null without calling the decoder; otherwise
   * it returns the decoder's result unchanged.
   */
  fun decodeGeoRef(geoRefDecoder: GeoRefDecoder): ForeflightGeoRef? =
      procedure.georefJson?.let { json -> geoRefDecoder.decode(json) }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The file is written before the procedure, and createFromParcel reads them back in that same
    // order; changing either side alone misaligns the parcel.
    resourceFile.writeToParcel(dest, flags)
    procedure.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<AirfieldResource> {
    override fun createFromParcel(parcel: Parcel): AirfieldResource {
      val resourceFile: ResourceFile = parcelableCreator<ResourceFile>().createFromParcel(parcel)
      val procedure: AirfieldProcedure = parcelableCreator<AirfieldProcedure>().createFromParcel(parcel)
      return AirfieldResource(
          resourceFile = resourceFile,
          procedure = procedure,
      )
    }

    override fun newArray(size: Int): Array<AirfieldResource?> {
      return arrayOfNulls(size)
    }
  }
}
