/*
 * Models one surface wind observation: speed in knots, an optional gust, a bearing that is a fixed
 * value, variable or unavailable, a true or magnetic reference and an optional range of
 * directions. The companion parse builds it from a wind token ending in KT and an optional
 * variation token. It throws ObservationParseException on malformed numbers but returns null when
 * the wind is reported as missing. plainText and shortText render the same fields in long and
 * compact form, and both format the bearing through Bearing.plainText. The class and its nested
 * types are Parcelable, so instances can be written to an Android Parcel.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcelable
import com.dalrenex.marvin.util.Conversions
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * Describes the wind conditions at the surface.
 */
@Parcelize
data class SurfaceWind(
    /** Wind gusting speed, in knots */
    val gusting: Int?,
    /** Wind direction, in degrees (or variable) */
    val bearing: Bearing,
    /** Wind velocity (or wind speed), in knots */
    val speed: Int,
    /** Whether this is magnetic, or true wind */
    val isMagnetic: Boolean,
    /** Wind direction variation */
    val variation: Variation?
) : Parcelable {
    /**
     * Returns a plain text representation of this surface wind, suitable
     * for a written report.
     */
    fun plainText(): String {
        val str = StringBuilder()

        val speedStr = String.format(Locale.ROOT, "%d", speed)
        str.append("$speedStr knots")

        val bearingStr = bearing.plainText()
        val isMagStr = if (isMagnetic) "°M" else "°T"

        // Only a numeric bearing gets a compass name, so for 220° true at 15 knots the start reads
        // "15 knots from the South South West (220°T)".
        if (bearing is Bearing.Value) {
            val dir = cardinalDirection(bearing.degrees)
            str.append(" from the $dir")
        }

        str.append(" ($bearingStr$isMagStr)")

        // The gust is appended after the bearing, so 25 knots adds " 25G".
        gusting?.let { gusting ->
            val gustingStr = String.format(Locale.ROOT, "%2dG", gusting)
            str.append(" $gustingStr")
        }

        // The range is zero-padded to three digits and carries its own true or magnetic suffix,
        // independent of the main bearing, for example " 050–090°M".
        val windVariance = variation?.let { variance ->
            val isMagStr = if (variance.isMagnetic) "°M" else "°T"
            String.format(Locale.ROOT, " %03d–%03d%s", variance.start, variance.end, isMagStr)
        }
        windVariance?.let { windVariance ->
            str.append(windVariance)
        }

        return str.toString()
    }

    /**
     * Returns a short text representation of this surface wind, such as
     * 220°M 22G 15kts 250–290°T
     */
    fun shortText(): String {
        val str = StringBuilder()

        val bearingStr = bearing.plainText()
        // Variable and None bearings get no degree suffix, giving text such as "Variable 5kts".
        val isMagStr = if (bearing is Bearing.Value) {
            if (isMagnetic) "°M" else "°T"
        } else {
            ""
        }

        str.append(bearingStr)
        str.append(isMagStr)
        // The gust comes before the speed here, unlike plainText: "220°T 25G 15kts".
        gusting?.let { gusting ->
            val gustingStr = String.format(Locale.ROOT, " %2dG", gusting)
            str.append(gustingStr)
        }
        val speedStr = String.format(Locale.ROOT, "%d", speed)
        str.append(" ${speedStr}kts")

        variation?.let { variance ->
            val isMagStr = if (variance.isMagnetic) "°M" else "°T"
            val varianceStr = String.format(
                Locale.ROOT, " %03d–%03d%s", variance.start, variance.end, isMagStr)
            str.append(varianceStr)
        }

        return str.toString()
    }

    /**
     * Given a bearing in angular degrees, returns a cardinal direction
     * expressed as a human readable string.
     */
    private fun cardinalDirection(bearing: Int): String {
        val directions = "North|North North East|North East|East North East|East|East South East|South East|South South East|South|South South West|South West|West South West|West|West North West|North West|North North West".split("|")
        // Sixteen names give 22.5° per sector.
        val step = 360.0 / directions.count()
        val b = Conversions.normalizeDegrees(bearing.toDouble())
        // The quotient is truncated, so each sector starts at its named direction. For 220°, 220 /
        // 22.5 = 9.78 gives index 9, South South West. The modulo turns an index of 16 back to
        // North.
        return directions[(b / step).toInt() % directions.count()]
    }

    /**
     * Possible wind bearing values from a weather observation report
     */
    @Parcelize
    sealed class Bearing: Parcelable {
        /** A regular wind bearing, in degrees */
        data class Value(val degrees: Int): Bearing()

        /** Variable winds for weather observations */
        data object Variable: Bearing()

        /** A wind bearing is unavailable */
        data object None: Bearing()

        /**
         * Represent the bearing in plain text form.
         */
        fun plainText(): String {
            /**
             * Numeric bearings are zero-padded, so 50 becomes "050".
             */
            return when (this) {
                is Value -> String.format(Locale.ROOT, "%03d", degrees)
                is Variable -> "Variable"
                is None -> "None"
            }
        }
    }

    /** Range over which the wind direction varies, in degrees */
    @Parcelize
    data class Variation(val start: Int, val end: Int, val isMagnetic: Boolean): Parcelable

    companion object {
        /**
         * Parses a [SurfaceWind] from a wind token and, optionally, a wind
         * variation token.
         */
        fun parse(windToken: String, variationToken: String? = null): SurfaceWind? {
            // A fully slashed token means no wind was reported, so it yields null instead of an
            // error.
            if (windToken == "/////KT") {
                return null
            }

            // This check runs before the length check, so any token without the KT suffix throws,
            // even a very short one.
            if (!windToken.endsWith("KT")) {
                throw ObservationParseException("Invalid wind token: $windToken")
            }

            // Tokens that end in KT but are under seven characters, such as "0505KT", are treated
            // as absent and return null.
            if (windToken.length < 7) {
                return null
            }

            // An M anywhere in the token marks it magnetic. The offset then skips that character,
            // so "220M15KT" reads its speed from index 4.
            val isMagnetic = windToken.contains("M")
            val isMagneticOffset = if (isMagnetic) 1 else 0

            val gIndex = windToken.indexOf("G")
            val ktIndex = windToken.indexOf("KT")

            // Calculate bearing
            val bearingStr = windToken.substring(0, 3)
            // The bearing is always the first three characters. "VRB05KT" gives Variable with
            // speed 5, and "///05KT" gives None with speed 5.
            val bearing = when (bearingStr) {
                "VRB" -> Bearing.Variable
                "///" -> Bearing.None
                else -> {
                    val bearing = try {
                        bearingStr.toInt()
                    } catch (e: NumberFormatException) {
                        throw ObservationParseException(
                            "Failed to parse bearing from wind token: $windToken")
                    }
                    Bearing.Value(bearing)
                }
            }

            // Calculate wind speed
            val speed: Int
            val gusting: Int?
            val numberStartIndex = 3 + isMagneticOffset
            // With a gust, the speed runs up to the G and the gust runs from after the G to KT.
            // For "22015G25KT", gIndex is 5 and ktIndex is 8, giving speed 15 and gust 25.
            if (gIndex >= 0) {
                speed = try {
                    windToken.substring(numberStartIndex, gIndex).toInt()
                } catch (e: NumberFormatException) {
                    throw ObservationParseException(
                        "Failed to parse speed from wind token: $windToken", e)
                }
                gusting = try {
                    windToken.substring(gIndex + 1, ktIndex).toInt()
                } catch (e: NumberFormatException) {
                    throw ObservationParseException(
                        "Failed to parse gusting from wind token: $windToken", e)
                }
            } else {
                speed = try {
                    windToken.substring(numberStartIndex, ktIndex).toInt()
                } catch (e: NumberFormatException) {
                    throw ObservationParseException(
                        "Failed to parse speed from wind token: $windToken", e)
                }
                gusting = null
            }

            var surfaceWindVariation: Variation? = null
            // Variation tokens without a V or shorter than seven characters are ignored, so
            // variation stays null instead of failing.
            if (variationToken != null && variationToken.contains("V") && variationToken.length >= 7) {
                val isVarianceMagnetic = variationToken.contains("M")
                // The M is stripped before splitting, so "250V290M" gives start 250, end 290 and a
                // magnetic range.
                val components = variationToken.replace("M", "").split("V")
                // A token with more than one V, such as "250V290V3", splits into three parts and
                // is rejected.
                if (components.size != 2) {
                    throw ObservationParseException(
                        "Invalid wind variation token: $variationToken")
                }
                try {
                    val start = components[0].toInt()
                    val end = components[1].toInt()
                    surfaceWindVariation = Variation(start, end, isVarianceMagnetic)
                } catch (e: NumberFormatException) {
                    throw ObservationParseException(
                        "Failed to parse wind variation token: $variationToken", e)
                }
            }

            // Named arguments keep the values matched to the constructor parameters, whose order
            // differs from the order of parsing.
            return SurfaceWind(
                gusting=gusting,
                bearing=bearing,
                speed=speed,
                isMagnetic=isMagnetic,
                variation=surfaceWindVariation)
        }
    }

}
