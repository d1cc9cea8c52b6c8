/*
 * Turns a NAIPS observation string, a type code such as SPECI, into a NaipsObservation and writes
 * one back out as text, coloured when a Context is given. The parser splits the text on
 * whitespace, reverses the tokens and pops them from the end of the list, so it reads fields in
 * the order they appear. Optional fields are consumed only when they match. format appends the
 * fields again in the same order, with the same markers and slash placeholders, so a parsed
 * observation prints back in its original token layout.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import com.dalrenex.android.appendStyled
import com.dalrenex.marvin.smartbrief.database.WeatherType
import com.dalrenex.time.parseLocalDateTime
import java.time.DateTimeException
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

/**
 * Optional token straight after the type code that marks a corrected report; format writes it back
 * in the same place.
 */
private const val COR_MARKER = "COR"

private const val NOSIG = "NOSIG"
private const val RAINFALL_PREFIX = "RF"
private const val WINDSHEAR_TOKEN = "WS"
/**
 * Day of month, hour and minute followed by a literal Z, e.g. 150930Z; it carries no month or
 * year.
 */
private const val DATE_TIME_PATTERN = "ddHHmm'Z'"
private val dateTimeFormatter = DateTimeFormatter.ofPattern(DATE_TIME_PATTERN)

/**
 * Expects at least the type, location, time, wind and QNH tokens. Throws MetarParseException for
 * an unknown type, an empty location, or a bad time, QNH or rainfall token.
 */
fun parseNaipsObservation(text: String): NaipsObservation {

    var endIndicator: String? = null
    // Only an = at the very end of the text counts; it is stripped from the final token below and
    // re-appended by format.
    if (text.endsWith("=")) {
        endIndicator = "="
    }

    // The list is reversed so that removeAt(lastIndex) pops the next token in reading order;
    // newlines count as spaces, and empty pieces from repeated spaces are dropped.
    val reading = text
        .replace("\n", " ")
        .split(" ")
        .filter { part -> part.isNotEmpty() }
        .reversed()
        .toMutableList()

    if (endIndicator != null && reading.isNotEmpty()) {
        // After reversing, index 0 holds the final token, which carries the =.
        reading[0] = reading.first().dropLast(1)
    }

    val typeCode = reading.removeAt(reading.lastIndex)
    val type = WeatherType.entries.find { type -> type.code == typeCode }
        ?: throw MetarParseException("Unknown observation type: $typeCode")
    val isCorrection = reading.last() == COR_MARKER
    if (isCorrection) {
        reading.removeAt(reading.lastIndex)
    }
    val locationToken = reading.removeAt(reading.lastIndex)
    if (locationToken.isEmpty()) {
        throw MetarParseException("Parsing error, location for $type cannot be empty")
    }
    val time: ZonedDateTime
    val timeToken = reading.removeAt(reading.lastIndex)

    // The token must be exactly seven characters ending in Z before the formatter is tried.
    if (timeToken.length != 7 || !timeToken.endsWith("Z")) {
        throw MetarParseException("Invalid time token: $timeToken")
    }
    try {
        val timeZone = ZoneOffset.UTC
        val now = ZonedDateTime.now(timeZone)
        val formatterBuilder = DateTimeFormatterBuilder()
        formatterBuilder.appendPattern(DATE_TIME_PATTERN)
        // The token has no year or month, so both are taken from the current UTC date.
        formatterBuilder.parseDefaulting(ChronoField.YEAR, now.year.toLong());
        formatterBuilder.parseDefaulting(ChronoField.MONTH_OF_YEAR, now.monthValue.toLong());
        time = formatterBuilder.toFormatter()
            .parseLocalDateTime(timeToken)
            .atZone(timeZone)
    } catch (ex: DateTimeException) {
        // Catches out-of-range fields, e.g. day 31 parsed in a 30-day month.
        throw MetarParseException("Invalid time token: $timeToken")
    }

    // Check to see if the observation parsed is in the future, if so then we take a month from
    // the parsed time
    val delta = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), time)
    // Example: at 02 01:00Z, token 282300Z parses to the 28th of this month, weeks ahead, so it
    // becomes the 28th of last month. A time at most 60 minutes ahead is kept as is.
    val adjustedTime= if(delta.toMinutes()>60) {
        time.minusMonths(1)
    } else {
        time
    }
    val methodToken = reading.last()
    // The token is consumed only when it matches a known method code.
    var method = ObservationMethod.entries.find { visibilityMethod -> visibilityMethod.code == methodToken }
    if (method != null) {
        reading.removeAt(reading.lastIndex)
    }
    val windToken = reading.removeAt(reading.lastIndex)
    // The following token is only peeked; it is removed only when the parsed wind reports a
    // variation group.
    val nextWindToken = reading.lastOrNull()
    val wind = SurfaceWind.parse(windToken, nextWindToken)
    if (wind?.variation != null) {
        reading.removeAt(reading.lastIndex)
    }
    // Gets the whole remaining list rather than a single token.
    val visibility = Visibility.parse(reading)
    // Peeks only; the token is removed only when it parses as vertical visibility.
    val verticalVisibility = VerticalVisibility.parse(reading.last())
    if (verticalVisibility != null) {
        reading.removeAt(reading.lastIndex)
    }
    val temperature = Temperature.parse(reading)
    // Every Q is removed, so Q1013 becomes 1013 and Q//// becomes ////, which is stored as a null
    // QNH; anything not four characters long is rejected.
    val qnhToken = reading.removeAt(reading.lastIndex).replace("Q", "")
    if (qnhToken.length != 4) {
        throw MetarParseException("Unexpected QNH token: $qnhToken")
    }
    val qnh = if (qnhToken == "////") {
        null
    } else {
        try {
            qnhToken.toInt()
        } catch (ex: NumberFormatException) {
            throw MetarParseException("Invalid QNH token: $qnhToken")
        }
    }
    val nosig = if(reading.lastOrNull() == NOSIG) {
        reading.removeAt(reading.lastIndex)
        true
    } else {
        false
    }
    // Parse the recent weather
    val wxBuilder = mutableListOf<String>()
    val windShearBuilder = mutableListOf<String>()
    var nextToken = reading.lastOrNull()
    var isWindshear = false
    // Collects tokens up to RMK or the end. Tokens before WS go to recentWeather, and all tokens
    // after it go to windShear; WS itself is dropped. E.g. RERA WS RWY34 gives RERA and RWY34.
    while (nextToken != null && nextToken != RMK_MARKER) {
        reading.removeAt(reading.lastIndex)
        if( nextToken == WINDSHEAR_TOKEN) {
            isWindshear = true
        } else {
            if(isWindshear) {
                windShearBuilder.add(nextToken)
            } else {
                wxBuilder.add(nextToken)
            }
        }
        nextToken = reading.lastOrNull()
    }
    val windShear = if(windShearBuilder.isNotEmpty()) {
        windShearBuilder.joinToString(" ")
    } else {
        null
    }
    val recentWeather = if (wxBuilder.isNotEmpty()) {
        wxBuilder.joinToString(" ")
    } else {
        null
    }

    var rainfall: Rainfall? = null
    val remarkBuilder = mutableListOf<String>()

    // Every token after RMK is a remark. RF tokens become rainfall, and the last one wins if
    // several appear; the others are kept in order.
    if (reading.lastOrNull() == RMK_MARKER) {
        reading.removeAt(reading.lastIndex)
        var currentReading = reading.removeLastOrNull()
        while (currentReading != null) {
            if(currentReading.startsWith(RAINFALL_PREFIX)) {
                val toEvaluate = currentReading.removePrefix(RAINFALL_PREFIX)
                try {
                    // Empty pieces are dropped, so RF//./000.0 gives [".", "000.0"], and a lone .
                    // means a missing value.
                    val components = toEvaluate.split("/").filter { it.isNotEmpty() }
                    rainfall = Rainfall(
                        lastTenMinutes = if(components[0] == ".") {
                            null
                        } else {
                            components[0].toDoubleOrNull()
                        },
                        sinceNineAM = if(components[1] == ".") {
                            null
                        } else {
                            components[1].toDoubleOrNull()
                        }
                    )
                }catch (ex: Throwable) {
                    throw MetarParseException("Invalid Rainfall token: $toEvaluate")
                }
            } else {
                remarkBuilder.add(currentReading)
            }
            currentReading = reading.removeLastOrNull()
        }
    }

    return NaipsObservation(
        text = text,
        endIndicator = endIndicator,
        type = type,
        isCorrection = isCorrection,
        location = locationToken,
        time = adjustedTime,
        method = method,
        surfaceWind = wind,
        visibility = visibility,
        verticalVisibility = verticalVisibility,
        temperature = temperature,
        qnh = qnh,
        nosig = nosig,
        windShear = windShear,
        recentWeather = recentWeather,
        rainfall = rainfall,
        otherRemarks = remarkBuilder.toList()
    )
}

/**
 * Builds the wind group: bearing 270, speed 15 and gust 25 give 27015G25KT. A variation of 240 to
 * 300 adds " 240V300", with M after any magnetic value.
 */
fun SurfaceWind.formattedString(): String {
    val builder = StringBuilder()
    when(val bearing = bearing) {
        is SurfaceWind.Bearing.Variable ->
            builder.append(WIND_BEARING_VRB)
        SurfaceWind.Bearing.None ->
            builder.append(NO_WIND_BEARING)
        is SurfaceWind.Bearing.Value -> {
            builder.append(String.format(Locale.ROOT, "%03d", bearing.degrees))
            if(isMagnetic) builder.append(MAGNETIC)
        }
    }
    builder.append(String.format(Locale.ROOT, "%02d", speed))
    if(gusting != null) {
        builder.append(GUST_SUFFIX)
        builder.append(String.format(Locale.ROOT, "%02d", gusting))
    }
    builder.append(WIND_SUFFIX)
    if(variation != null) {
        builder.append(" ")
        builder.append(String.format(Locale.ROOT, "%03d", variation.start))
        builder.append("V")
        builder.append(String.format(Locale.ROOT, "%03d", variation.end))
        if(variation.isMagnetic) builder.append(MAGNETIC)
    }
    return builder.toString()
}

/**
 * Example: 800.0 metres gives 0800. Anything above 9999 is written in whole kilometres, e.g. 12000
 * gives 12KM. Any direction is appended after the distance.
 */
fun VisibilityDistance.Metres.formattedString(): String {
    val builder = StringBuilder()
    if (metres > VISIBILITY_DISTANCE_MAX_METRES) {
        builder.append(String.format(Locale.ROOT, "%01dKM", metres.toInt() / 1000))
    } else {
        builder.append(String.format(Locale.ROOT, "%04.0f", metres))
    }
    if(direction != null) {
        builder.append(direction)
    }
    return builder.toString()
}

/**
 * A Context switches to a SpannableStringBuilder so groups can be coloured; without one, a plain
 * StringBuilder gives the same text unstyled.
 */
fun NaipsObservation.format(context: Context? = null): CharSequence {
    val builder = if(context != null) {
        SpannableStringBuilder()
    } else {
        StringBuilder()
    }
    // The overall colour code is used for the visibility group; the wind group gets its own code
    // from its speed.
    val color = with(CivilMetarColorCode) { civilMetarColor() }
    builder.append(type.code)
    if(isCorrection) {
        builder.append(" ").append(COR_MARKER)
    }
    builder.append(" ").append(location)
    builder.append(" ").append(dateTimeFormatter.format(time))
    method?.let { builder.append(" ").append(it.code) }
    builder.append(" ")
    if(surfaceWind == null) {
        builder.append(NO_WIND)
    } else {
        val formatted = surfaceWind.formattedString()
        val color = CivilMetarColorCode.getColorCode(windSpeed = surfaceWind.speed)
        if(builder is SpannableStringBuilder) {
            builder.appendStyled(context, formatted, color)
        } else {
            builder.append(formatted)
        }
    }

    builder.append(" ")
    visibility.format(builder, context, color)

    verticalVisibility?.let { verticalVisibility ->
        builder.append(" ")
        verticalVisibility.format(builder)
    }
    temperature?.let { temp ->
        builder.append(" ")
        temp.format(builder, context)
    }
    builder.append(" ").append("Q")
    if(qnh==null) {
        builder.append("////")
    } else {
        builder.append(String.format(Locale.ROOT, "%04d", qnh))
    }

    if(nosig) {
        builder.append(" $NOSIG")
    }
    if(windShear != null) {
        builder.append(" $WINDSHEAR_TOKEN $windShear")
    }

    if(recentWeather != null) {
        builder.append(" $recentWeather")
    }

    // RMK is written when there is rainfall or any other remark, and rainfall always comes before
    // the other remarks, whatever their original order.
    if(otherRemarks.isNotEmpty() || rainfall != null) {
        builder.append(" $RMK_MARKER")
        rainfall?.let { rainfall ->
            val lastTen = if(rainfall.lastTenMinutes == null) {
                "//./"
            } else {
                // Null values are written as //./ and ///./, which the parser reads back as null
                // because they reduce to a lone dot.
                String.format(Locale.ROOT, "%04.1f", rainfall.lastTenMinutes)
            }
            val lastTenColorCode = rainfall.lastTenMinutesColorCode
            val sinceNineAm = if(rainfall.sinceNineAM == null) {

                "///./"
            } else {
                String.format(Locale.ROOT, "%05.1f", rainfall.sinceNineAM)
            }

            builder.append(" $RAINFALL_PREFIX")
            if(builder is SpannableStringBuilder && lastTenColorCode != null) {
                builder.appendStyled(context, lastTen, lastTenColorCode)
            } else {
                builder.append(lastTen)
            }
            builder.append("/$sinceNineAm")
        }

        if(otherRemarks.isNotEmpty()) {
            builder.append( " ${otherRemarks.joinToString(" ")}" )
        }
    }

    // Appended with no space, matching the = that the parser stripped from the last token.
    if(endIndicator != null) {
        builder.append(endIndicator)
    }

    return builder
}

/**
 * Falls back to plain text when there is no Context or the code is VFR; otherwise the text is bold
 * in the code's UI colour.
 */
fun SpannableStringBuilder.appendStyled(context: Context?, text: CharSequence, code: CivilMetarColorCode): SpannableStringBuilder {
    if(context == null || code == CivilMetarColorCode.VFR) {
        append(text)
    } else {
        appendStyled(text, code.uiColor(context), Typeface.BOLD)
    }
    return this
}
