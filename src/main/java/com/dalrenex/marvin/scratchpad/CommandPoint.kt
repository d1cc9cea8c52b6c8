/*
 * A single touch point that Moshi stores as JSON and Android stores as a Parcel.
 */
package com.dalrenex.marvin.scratchpad

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandPoint(
  @Json(name = "x") val x: Float,
  @Json(name = "y") val y: Float
) : Parcelable {
  /**
   * Writes x before y; createFromParcel must read them in the same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeFloat(x)
    dest.writeFloat(y)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CommandPoint> {
    /**
     * The two readFloat calls run in argument order, giving x then y.
     */
    override fun createFromParcel(parcel: Parcel): CommandPoint {
      return CommandPoint(
        parcel.readFloat(),
        parcel.readFloat()
      )
    }

    override fun newArray(size: Int): Array<CommandPoint?> {
      return arrayOfNulls(size)
    }
  }
}
