/*
 * A stroke: an ordered list of touch points drawn with a brush at a user scale. It can be stored
 * as JSON or as a Parcel. The Parcel layout is the point count, then each point's two floats, then
 * the brush's constant name, then the scale.
 */
package com.dalrenex.marvin.scratchpad

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrawCommand(
  @Json(name = "touchPath") val touchPath: List<CommandPoint>,
  @Json(name = "brush") val brush: Brush,
  @Json(name = "userScale") val userScale: Float
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(touchPath.size)
    touchPath.forEach { it.writeToParcel(dest, flags) }
    // The brush is stored by constant name, so renaming a Brush constant makes older parcels fail
    // at Brush.valueOf.
    dest.writeString(brush.name)
    dest.writeFloat(userScale)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<DrawCommand> {
    override fun createFromParcel(parcel: Parcel): DrawCommand {
      // Reads fields in the same order writeToParcel writes them; any reordering corrupts every
      // later field.
      val touchPathSize = parcel.readInt()
      val touchPath = ArrayList<CommandPoint>(touchPathSize)
      for (i in 0 until touchPathSize) {
        touchPath.add(CommandPoint.createFromParcel(parcel))
      }
      // Fails with an exception if the name is null or matches no Brush constant.
      val brushString = parcel.readString()!!
      return DrawCommand(
        touchPath,
        Brush.valueOf(brushString),
        parcel.readFloat()
      )
    }

    override fun newArray(size: Int): Array<DrawCommand?> {
      return arrayOfNulls(size)
    }
  }
}
