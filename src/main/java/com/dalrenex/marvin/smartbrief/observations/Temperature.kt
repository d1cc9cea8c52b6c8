/*
 * Models a METAR temperature and dew point group as either a pair of Celsius readings or the
 * missing-data group "/////", and converts it between text and objects. parse reads the last entry
 * of a mutable token list and removes it only when it yields a result, so callers can consume
 * groups from the end. format writes legacy text to any Appendable and colours a close spread when
 * that builder is spannable.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

/**
 * Temperatures (TT/DD) as presented in METARs/TAFs
 */
@Parcelize
sealed class Temperature : Parcelable {
    data class Value(
        /**
         * Degrees Celsius
         */
        val degreesCelsius: Double,

        /**
         * Dew Point degrees celsius
         */
        val dewPoint: Double?
    ) : Temperature()

    data object None : Temperature()

    /**
     * Formats this object into a valid legacy METAR temperature element.
     */
    fun format(builder: Appendable, context: Context? = null) {
        /**
         * The sign is written as a leading M and magnitudes are rounded to whole degrees, e.g.
         * -5.0 and -7.0 give "M05/M07", and 12.0 with no dew point gives "12///".
         */
        fun metarTempString(it: Temperature.Value): String = buildString {
            if (it.degreesCelsius < 0) append("M")
            append("%02.0f".format(Locale.ROOT, abs(it.degreesCelsius)))
            append("/")
            // A null dew point counts as zero here, so no M precedes the "//" placeholder.
            if ((it.dewPoint ?: 0.0) < 0) append("M")
            append(it.dewPoint?.let { "%02.0f".format(Locale.ROOT, abs(it)) } ?: "//")
        }

        val following = when (this) {
            is Temperature.Value -> metarTempString(this)
            is Temperature.None -> "/////"
        }

        when (this) {
            is Temperature.Value -> {
                // Styling needs both a spannable builder and a dew point; e.g. 15.0 over 14.2
                // differs by 0.8 and gets the MARGINAL_VFR style, while any other Appendable gets
                // plain text.
                if (builder is SpannableStringBuilder && dewPoint != null && abs(degreesCelsius - dewPoint) <= 1.0) {
                    builder.appendStyled(context, following, CivilMetarColorCode.MARGINAL_VFR)
                } else {
                    builder.append(following)
                }
            }
            else -> builder.append(following)
        }
    }

    companion object {
        fun parse(tokens: MutableList<String>): Temperature? {
            val tempToken = tokens.last()

            if (tempToken == "/////") {
                tokens.removeAt(tokens.lastIndex)
                return None
            }

            val highTemps = tempToken.split("/")
            val tempCelsius: Double?
            val dewPoint: Double?

            if (highTemps.isNotEmpty()) {
                // An unreadable temperature returns null and leaves the token for other parsers,
                // whereas an unreadable dew point throws.
                try {
                    tempCelsius = highTemps[0].replace("M", "-").toDouble()
                } catch (e: NumberFormatException) {
                    return null
                }
                // Only exactly two parts yield a dew point, so a bare "12" parses as 12.0 with a
                // null dew point.
                dewPoint = if (highTemps.size == 2) {
                    try {
                        highTemps.last().replace("M", "-").toDouble()
                    } catch (e: NumberFormatException) {
                        throw MetarParseException("Invalid temperature token, failed to parse dew point: $tempToken")
                    }
                } else {
                    null
                }
            } else {
                tempCelsius = null
                dewPoint = null
            }

            return when {
                tempCelsius != null -> {
                    tokens.removeAt(tokens.lastIndex)
                    Value(tempCelsius, dewPoint)
                }
                else -> null
            }
        }
    }
}
