/*
 * Represents a visibility distance as a sealed Parcelable: either a measured value in metres with
 * an optional direction, or one of two marker objects. Metres parcels itself by hand, while the
 * two objects rely on Parcelize.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class VisibilityDistance : Parcelable {
    data class Metres(val metres: Double, val direction: String?) : VisibilityDistance() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(metres)
            dest.writeString(direction)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Metres> {
                override fun createFromParcel(parcel: Parcel): Metres {
                    // Reads fields in the same order writeToParcel writes them, metres and then
                    // direction.
                    return Metres(parcel.readDouble(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Metres?> {
                    return arrayOfNulls(size)
                }
            }

            // Accepts "<n>KM", or four digits of metres optionally followed by a direction suffix
            fun parse(text: String) : Metres {
                return if (text.endsWith("KM")) {
                    Metres(text.substring(0, text.length - 2).toDouble() * 1000, null)
                } else if (text.length < 4 || text.length > 6) {
                    throw ObservationParseException("$text has invalid length (${text.length})")
                } else {
                    // "0800NE" gives 800.0 metres and direction "NE"; "0800" gives a null
                    // direction.
                    Metres(
                        text.substring(0, 4).toDouble(),
                        if (text.length > 4)
                            text.substring(4)
                        else
                            null
                    )
                }
            }
        }
    }

    @Parcelize
    data object NotFound : VisibilityDistance()

    @Parcelize
    data object NoDistance : VisibilityDistance()
}
