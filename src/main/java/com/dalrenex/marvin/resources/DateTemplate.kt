/*
 * Holds a single template name that is read from the JSON key "template" and sent through parcels
 * as one string.
 */
package com.dalrenex.marvin.resources

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateTemplate(
  @Json(name = "template") val name: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<DateTemplate> {
    /**
     * The non-null assertion throws if the parcel holds a null string at this position.
     */
    override fun createFromParcel(parcel: Parcel): DateTemplate = DateTemplate(
        name = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<DateTemplate?> {
      return arrayOfNulls(size)
    }
  }
}
