/*
 * Turns abbreviated aviation weather text into readable English. translateTokens splits the text
 * into non-empty lines and then into space-separated tokens. It strips one punctuation character
 * from each end of a token, splits the rest on "/" and passes each piece to tokenToPlainText. That
 * function tries, in order, a UTC hour, the observation weather parser and the abbreviation map,
 * and keeps the raw token when none of them match. tafPlainText and metarPlainText instead pass
 * the whole text to the forecast or observation parser and return the raw text if that parser
 * throws.
 */
@file:JvmName("SmartBriefViewModelKt")

package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.Weather as ObservationWeather
import com.dalrenex.marvin.smartbrief.observations.parseNaipsObservation
import com.dalrenex.marvin.smartbrief.taf.parseTafForecast
import java.time.DateTimeException
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Empty lines and runs of spaces are dropped, so lines come back joined by single newlines and
 * tokens by single spaces.
 */
fun String.translateTokens(): String {
    return this.split("\n")
        .filter { it.isNotEmpty() }
        .joinToString(separator = "\n") { line ->
            line.split(" ")
                .filter { it.isNotEmpty() }
                .joinToString(separator = " ") { token ->
                    // trim leading and trailing punctuation
                    val punctuation = ",.()"
                    // Only one character is removed at each end, so "((TS" keeps one "(" in the
                    // trimmed token. The removed character is put back around the translation.
                    val startTrim = if (token.isNotEmpty() && punctuation.contains(token.first())) {
                        token.first().toString()
                    } else {
                        ""
                    }
                    val endTrim = if (token.isNotEmpty() && punctuation.contains(token.last())) {
                        token.last().toString()
                    } else {
                        ""
                    }
                    // removePrefix and removeSuffix use exactly the characters found above, so for
                    // "(RA," this gives "RA", and the result is rebuilt as "(" + translation +
                    // ",".
                    val trimmedToken = token.removePrefix(startTrim).removeSuffix(endTrim)

                    // A token with no "/" gives a single-element list and takes the else branch.
                    val composites = trimmedToken.split("/")
                    if (composites.size > 1) {
                        // Spaces are removed inside each translated piece so the slash-joined
                        // group stays one word. For example, a piece that falls through to the map
                        // as "TOP" turns into "CloudTop".
                        startTrim + composites.joinToString("/") {
                            it.tokenToPlainText().replace(" ", "")
                        } + endTrim
                    } else {
                        startTrim + trimmedToken.tokenToPlainText() + endTrim
                    }
                }
        }
}

/**
 * The whole token is compared against the map in both fallbacks, never a piece returned by the
 * parser.
 */
private fun String.tokenToPlainText(): String {
    // check if this string is a time
    if (this.endsWith("Z") && this.length == 3) {
        // Only the form hhZ counts as a time. For "06Z", today's UTC date is set to 06:00, and the
        // result is that time formatted in UTC, then ", ", then the same time formatted as local.
        val hour = this.substring(0, 2)
        try {
            // For "99Z", withHour throws DateTimeException, and for "ABZ", parseInt throws
            // NumberFormatException. In both cases the token falls through to the weather parsing
            // below.
            val parsed = ZonedDateTime.now(ZoneOffset.UTC).withHour(Integer.parseInt(hour)).withMinute(0)
            return NaipsObservation.timeUtcFormatter.format(parsed) + ", " +
                NaipsObservation.timeLocalFormatter.format(parsed)
        } catch (_: NumberFormatException) {
            // not a time
        } catch (_: DateTimeException) {
            // not a valid hour
        }
    }

    val text = StringBuilder()
    for (weather in ObservationWeather.parse(this)) {
        // Each parsed element adds to the text. Recognised elements add their plainText(false),
        // and each unrecognised one adds the map translation of the whole token, so several
        // unrecognised elements repeat that translation.
        val translation = if (weather is ObservationWeather.Unrecognised) {
            plainTextTokenMap.getOrDefault(this, this)
        } else {
            weather.plainText(false)
        }
        text.append(translation)
    }

    // When the parser yields no elements, the builder stays empty, and the token goes to the map
    // or is kept as it is.
    return if (text.isNotEmpty()) {
        text.toString()
    } else {
        plainTextTokenMap.getOrDefault(this, this)
    }
}

/**
 * The map is built on first use. Lookups are exact and case-sensitive, so "ra" stays "ra".
 */
private val plainTextTokenMap by lazy {
    mapOf(
        "TOP" to "Cloud Top",
        "TOPS" to "Cloud Tops",
        "TC" to "Tropical Cyclone",
        "SQL" to "Squall Line",
        "RDOACT" to "Radioactive",
        "OBSC" to "Obscured",
        "OBS" to "Observed",
        "MTW" to "Mountain Waves",
        "ISOL" to "Isolated",
        "ICE" to "Icing",
        "HVY" to "Heavy",
        "FRQ" to "Frequent",
        "EMBD" to "Embedded",
        "CNL" to "Cancelled",
        "CLD" to "Cloud",
        "APRX" to "Approximately",
        "ABV" to "Above",
        "STNR" to "Situation Stationary",
        "INTSF" to "Situation Intensifying",
        "MOV" to "Moving",
        "NC" to "Situation No Change",
        "WI" to "Within",
        "FCST" to "Forecast",
        "WKN" to "Situation Weakening",
        "HZ" to "Haze",
        "FU" to "Smoke",
        "BC" to "Patches",
        "BL" to "Blowing",
        "FZ" to "Freezing",
        "FC" to "Funnel clouds, tornado, twister",
        "DZ" to "Drizzle",
        "BR" to "Mist",
        "FG" to "Fog",
        "DU" to "Dust devils",
        "DR" to "Dust storm",
        "FM" to "From",
        "PR" to "Partial, part of runway",
        "NO" to "No",
        "TS" to "Thunderstorms",
        "RA" to "Rain",
        "PO" to "Dust/Sand Swirls",
        "PL" to "Ice pellets",
        "NW" to "North West",
        "VA" to "Volcanic ash",
        "AC" to "Altocumulus",
        "VC" to "Within 16 kilometers, but not at the aerodrome",
        "GS" to "Small hail",
        "GR" to "Hail",
        "CB" to "Cumulonimbus",
        "AS" to "Altostratus",
        "IC" to "Ice needles",
        "CU" to "Cumulus",
        "SC" to "Stratocumulus",
        "TCU" to "Towering Cumulus",
        "ON" to "on",
        "SS" to "Sand storm",
        "SQ" to "Squalls",
        "MI" to "Shallow",
        "ST" to "Stratus",
        "SH" to "Showers",
        "SN" to "Snow",
        "SM" to "Statute Miles",
        "SA" to "Sand",
        "SG" to "Snow grains",
        "COR" to "Corrected",
        "TIL" to "Till",
        "TL" to "Until",
        "SKC" to "Sky Clear",
        "METWATCH" to "Metwatch",
        "SEV" to "Severe",
        "LAST" to "Last",
        "WND" to "Wind",
        "BKN" to "Broken",
        "NSC" to "No Significant Cloud",
        "AMD" to "Amended",
        "NEXT" to "Next",
        "TILL" to "till",
        "TAF" to "Terminal Aerodrome Forecast",
        "SCT" to "Scattered",
        "SENSOR" to "Sensor",
        "TURB" to "Turbulence",
        "NSW" to "Nil Significant Weather",
        "CAVOK" to "Ceiling and Visibility OK",
        "AUTO" to "Automated Weather Report",
        "BLW" to "Below",
        "AUTOMATED" to "Automated",
        "FEW" to "Few",
        "SKED" to "Schedule",
        "AFT" to "After",
        "AMDS" to "Amendments",
        "OMTNS" to "Over Mountains",
        "OVC" to "Overcast",
        "WAVES" to "Waves",
        "NOT" to "Not",
        "BECMG" to "Becoming",
        "MOD" to "Moderate",
        "N" to "North",
        "S" to "South",
        "E" to "East",
        "W" to "West",
        "NE" to "North East",
        "NW" to "North West",
        "SE" to "South East",
        "SW" to "South West",
        "LAND" to "Land",
        "OF" to "of",
        "LYR" to "Layer",
        "UP" to "Unidentified Precipitation",
        "DL" to "Distant Lightning",
        "VC" to "In Vicinity",
    )
}

// Falls back to the raw text when the forecast can't be parsed
fun tafPlainText(weather: Weather): String {
    // Any Throwable from parsing or from plainText() is caught, so a malformed forecast never
    // reaches the caller.
    return try {
        parseTafForecast(weather.text).plainText()
    } catch (e: Throwable) {
        weather.text
    }
}

// Falls back to the raw text when the observation can't be parsed
fun metarPlainText(weather: Weather): String {
    // Same fallback as tafPlainText, but using the observation parser.
    return try {
        parseNaipsObservation(weather.text).plainText()
    } catch (e: Throwable) {
        weather.text
    }
}
