/*
 * Converts between the METAR vertical visibility group, "VV" followed by hundreds of feet, and a
 * value held in metres, using Conversions in both directions.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcelable
import com.dalrenex.marvin.util.Conversions
import kotlinx.parcelize.Parcelize
import java.util.Locale
import kotlin.math.roundToInt

@Parcelize
sealed class VerticalVisibility : Parcelable {
    data class Metres(val metres: Double) : VerticalVisibility()

    /**
     * Formats this object into a valid legacy METAR vertical visibility element.
     */
    fun format(builder: Appendable) {
        val following = when (this) {
            is VerticalVisibility.Metres -> "VV" + String.format(
                Locale.ROOT,
                "%03d",
                Conversions.metersToHundredFeet(this.metres).roundToInt()
            )
        }
        builder.append(following)
    }

    companion object {
        fun parse(text: String): VerticalVisibility? {
            if (text.startsWith("VV")) {
                // Digits after the prefix count hundreds of feet, e.g. "VV005" gives 500 ft before
                // conversion; a non-numeric suffix makes toInt throw NumberFormatException.
                val hundredsOfFeet = text.substring(2, text.length).toInt() * 100.0
                return Metres(Conversions.feetToMeters(hundredsOfFeet))
            }
            return null
        }
    }
}
