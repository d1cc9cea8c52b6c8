/*
 * Parcelable pair that carries a view's inherited saved state together with a subsampling image
 * view's ImageViewState, so that both survive a save and restore.
 */
package com.dalrenex.marvin.app.widget

import android.os.Parcel
import android.os.Parcelable
import com.davemorrissey.labs.subscaleview.ImageViewState

internal data class ScaleImageViewState(val wrapped: Parcelable?, val state: ImageViewState?) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The parcelable is written first and the serializable second. createFromParcel reads them
    // back in this same order, and either value may be null.
    dest.writeParcelable(wrapped, flags)
    dest.writeSerializable(state)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScaleImageViewState> = object : Parcelable.Creator<ScaleImageViewState> {
      override fun newArray(size: Int): Array<ScaleImageViewState?> = arrayOfNulls(size)

      override fun createFromParcel(parcel: Parcel): ScaleImageViewState = ScaleImageViewState(
          parcel.readParcelable<Parcelable?>(ScaleImageViewState::class.java.classLoader),
          parcel.readSerializable() as ImageViewState?)

    }
  }
}
