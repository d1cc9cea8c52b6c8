package com.dalrenex.marvin.ersadb

import android.database.Cursor
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.util.Conversions
import java.util.Locale
import java.util.regex.Pattern
import org.slf4j.LoggerFactory

data class AirspaceEntry (
    val type: String,
    // Key identifier. It should not be used for rendering directly; use getDisplayId() instead.
    val textId: String,
    // The upper vertical limit text from the airspace database.
    val upperVerticalLimitText: String,
    // The lower vertical limit text from the airspace database.
    val lowerVerticalLimitText: String,
    val airspaceClass: String?,
    val name: String,
    val description: String?,
    val remark: String?,
    val minLatitude: Double,
    val maxLatitude: Double,
    val minLongitude: Double,
    val maxLongitude: Double
) : Comparable<AirspaceEntry> {
    val boundingBox: GeoBoundingBox
        get() = GeoBoundingBox(minLatitude, maxLatitude, minLongitude, maxLongitude)

    /**
     * Returns -1.0 when a limit cannot be parsed, so callers cannot tell a parse failure from a
     * literal value of -1.
     */
    private fun limitToAltitudeMeters(limit: String): Double = when {
        // Stripping non-digits also drops any decimal point, and a limit with no digits throws and
        // falls to -1.0. Example: "4500FT" becomes 4500 ft, converted to meters.
        limit.lowercase(Locale.getDefault()).endsWith("ft") -> {
            try {
                // Strip all non-digit characters, this should only leave the altitude number.
                val alt = limit.replace(Regex("[^0-9]"), "")
                Conversions.feetToMeters(alt.toDouble())
            } catch (ex: Exception) {
                log.error("Error parsing airspace ft suffix limit: $limit", ex)
                -1.0
            }
        }

        // Example: "FL125" gives 12500 ft, converted to meters.
        limit.uppercase(Locale.getDefault()).startsWith("FL") -> {
            try {
                // Strip all non-digit characters, this should only leave the flight level number.
                val alt = limit.replace(Regex("[^0-9]"), "")
                Conversions.feetToMeters(alt.toDouble() * 100)
            } catch (ex: Exception) {
                log.error("Error parsing airspace FL prefix limit: $limit", ex)
                -1.0
            }
        }

        // Must stay before the "ALT" check, or "FT ALT" limits would be read unconverted as
        // meters.
        limit.uppercase(Locale.getDefault()).endsWith("FT ALT") -> {
            try {
                val alt = limit.replace(Regex("[^0-9]"), "")
                Conversions.feetToMeters(alt.toDouble())
            } catch (ex: Exception) {
                log.error("Error parsing airspace FT ALT suffix limit: $limit", ex)
                -1.0
            }
        }

        limit.uppercase(Locale.getDefault()).endsWith("ALT") -> {
            try {
                val alt = limit.replace(Regex("[^0-9]"), "")
                alt.toDouble()
            } catch (ex: Exception) {
                log.error("Error parsing airspace ALT suffix limit: $limit", ex)
                -1.0
            }

        }

        // These exact matches are case-sensitive, so "sfc" falls through to the numeric fallback
        // and yields -1.0.
        limit == "SFC" -> -1000.0

        limit == "NOTAM" -> 11000.0

        limit == "BCTA" || limit == "UNL" -> 90000.0

        // Fallback, assume the raw limit is in meters.
        else -> {
            try {
                limit.toDouble()
            } catch (ex: NumberFormatException) {
                -1.0
            }
        }
    }

    /**
     * Computed on every access, so a bad limit logs an error each time it is read.
     */
    val upperLimitAltitudeMeters: Double
        get() = limitToAltitudeMeters(upperVerticalLimitText)

    val lowerLimitAltitudeMeters: Double
        get() = limitToAltitudeMeters(lowerVerticalLimitText)

    fun getDisplayId(): String? {
        // Use the description directly for certain types.
        if (type == TYPE_PRD) {
            if (PRD_DESC_CFZ == description) {
                return "CFZ"
            } else if (PRD_DESC_MBZ == description) {
                return "MBZ"
            } else if (PRD_DESC_FISCOM == description) {
                return "FIS"
            }
        }

        // Generic display ID matching which takes the first word, so "YMML D 100 DIA" would be "YMML".
        var displayId: String? = textId.split(' ').dropLastWhile { it.isEmpty() }.toTypedArray().firstOrNull()
        // Null only when textId is empty or all spaces. A leading space gives an empty string, not
        // null.
        return displayId
    }

    // Extract the radio frequency from the description and remark. If a frequency cannot be found, return the
    // frequency entry from the name.
    fun getFrequency(): String? {
        // Attempt to extract the Common Frequency Zone frequency
        if (PRD_DESC_CFZ == description) {
            if (remark != null) {
                // The greedy group can capture a trailing space, hence the trim. Example:
                // "[Frequency:] 126.7 MHz" gives "126.7".
                val matcher = Pattern.compile(".*\\[Frequency:]\\s?(.*)\\s?MHz.*").matcher(remark)
                if (matcher.find() && matcher.groupCount() > 0) {
                    return matcher.group(1).trim { it <= ' ' }
                }
            }
        }

        // Attempt to extract the Mandatory Broadcast Zone frequency
        if (PRD_DESC_MBZ == description) {
            // matches() needs the whole name to fit, ending exactly in " MHz". If it doesn't, the
            // name fallback below is used.
            val matcher = Pattern.compile(".* MBZ: (.*) MHz").matcher(name)
            if (matcher.matches() && matcher.groupCount() > 0) {
                return matcher.group(1)
            }
        }

        // Use the remark directly as it contains the FISCOM frequency.
        if (PRD_DESC_FISCOM == description) {
            // Returned as is, even when null. FISCOM entries never fall back to the name.
            return remark;
        }

        // Try to get a frequency from the name.
        return getFrequencyFromName(name)
    }

    /**
     * Orders by name only, so entries with equal names compare as 0 even when other fields differ.
     * A sorted set keeps just one of them.
     */
    override fun compareTo(other: AirspaceEntry): Int {
        return name.compareTo(other.name)
    }


    companion object {
        private val log = LoggerFactory.getLogger(AirspaceEntry::class.simpleName!!)

        const val TYPE_PRD = "PRD"
        const val TYPE_EFREQ = "EFREQ"
        const val TYPE_FIA = "FIA"

        // Common Frequency Zone
        const val PRD_DESC_CFZ = "COMMON FREQUENCY ZONE"

        // Mandatory Broadcast Zone
        const val PRD_DESC_MBZ = "MANDATORY BROADCAST ZONE"
        const val PRD_DESC_FISCOM = "FISCOM"

        /**
         * Order must match the cursor indices used in create().
         */
        val COLUMN_NAMES = arrayOf<String>(
            "type",
            "textid",
            "name",
            "upper",
            "lower",
            "class",
            "description",
            "remark",
            "minlat",
            "maxlat",
            "minlon",
            "maxlon")

        val SQL_PROJECTION by lazy { COLUMN_NAMES.joinToString(",") }

        fun create(cursor: Cursor): AirspaceEntry {
            val type = cursor.getString(0)
            val textId = cursor.getString(1)
            val name = cursor.getString(2)
            val upper = cursor.getString(3)
            val lower = cursor.getString(4)

            val entryClass = if (!cursor.isNull(5)) cursor.getString(5) else null
            val description = if (!cursor.isNull(6)) cursor.getString(6) else null
            val remark = if (!cursor.isNull(7)) cursor.getString(7) else null
            val minLat = cursor.getDouble(8)
            val maxLat = cursor.getDouble(9)
            val minLon = cursor.getDouble(10)
            val maxLon = cursor.getDouble(11)

            // Constructor order differs from column order: name is column 2 but the sixth
            // parameter.
            return AirspaceEntry(type, textId, upper, lower, entryClass, name, description, remark, minLat, maxLat, minLon, maxLon)
        }

        // Attempts to get a frequency from the name.
        fun getFrequencyFromName(name: String): String? {
            // The first number not attached to a letter or digit wins, with or without a decimal
            // point, so "R405 124.1" yields "124.1".
            val matcher = Pattern.compile("(?<![A-Za-z0-9])[0-9]*\\.?[0-9]+").matcher(name)

            if (matcher.find()) {
                return matcher.group(0)
            }

            // Return null if the frequency could not be found.
            log.debug("Found no frequency for name: $name")
            return null
        }
    }
}
