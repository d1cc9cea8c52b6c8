/*
 * Turns raw TAF text into a TafForecast and writes a TafForecast back out as text.
 * parseTafForecast splits the text into a reversed token list and uses it as a stack: it reads the
 * header (type, ICAO, issue time) and then loops over change groups and remarks. parseEvent and
 * parseTurbulenceEvent remove their tokens from that same list, so each leaves the next unread
 * token on top. Flags for PROB, BECMG, INTER and TEMPO build up across loop passes until the next
 * event uses them. format writes the fields back in a fixed order, either as plain text or into a
 * SpannableStringBuilder.
 */
package com.dalrenex.marvin.smartbrief.taf

import android.content.Context
import android.text.SpannableStringBuilder
import com.dalrenex.marvin.smartbrief.ObservationTimeParser
import com.dalrenex.marvin.smartbrief.ObservationTimeParser.ObservationTimeFormat.DEFAULT
import com.dalrenex.marvin.smartbrief.ObservationTimeParser.ObservationTimeFormat.SHORT
import com.dalrenex.marvin.smartbrief.ObservationTimeParser.ObservationTimeFormat.VALIDITY
import com.dalrenex.marvin.smartbrief.observations.SurfaceWind
import com.dalrenex.marvin.smartbrief.observations.Visibility
import com.dalrenex.marvin.smartbrief.observations.formattedString

private const val TAF_MARKER = "TAF"
private const val PROV_MARKER = "PROV"

private const val AMD_MARKER = "AMD"
private const val COR_MARKER = "COR"
private const val PROB_PREFIX = "PROB"
private const val BECMG_MARKER = "BECMG"
private const val INTER_MARKER = "INTER"
private const val TEMPO_MARKER = "TEMPO"
private const val FM_PREFIX = "FM"
private const val TILL_PREFIX = "TILL"
private const val NIL_MARKER = "NIL"
private const val CNL_MARKER = "CNL"
private const val TURB_MARKER = "TURB"
private const val BLW_MARKER = "BLW"
private const val TEMP_MARKER = "T"
private const val QNH_MARKER = "Q"
private const val TAF3_MARKER = "TAF3"

/**
 * Throws TafParseException when the header is malformed or no main event can be built. For
 * example, "TAF AMD EGLL 121100Z ..." gives type AMENDMENT, icao "EGLL" and the issue time from
 * "121100Z".
 */
fun parseTafForecast(text: String): TafForecast {
    // Reversed so the next token to read is always the last element.
    val tokens = text
        .replace("\n", " ")
        .split(" ")
        .filter { it.isNotEmpty() }
        .reversed()
        .toMutableList()

    // A leading PROV must be followed by TAF. After TAF, an AMD or COR token is removed only when
    // it is the next token; otherwise it stays for the ICAO read.
    val type = when (val typeToken = tokens.removeAt(tokens.lastIndex)) {
        PROV_MARKER -> {
            val tafToken = tokens.removeAt(tokens.lastIndex)
            if (tafToken != TAF_MARKER) {
                throw TafParseException("Provisional marker followed by unexpected token: $tafToken")
            }
            Type.PROVISIONAL
        }

        TAF_MARKER -> {
            when (tokens.last()) {
                AMD_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    Type.AMENDMENT
                }

                COR_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    Type.CORRECTION
                }

                else -> Type.TAF
            }
        }

        else -> throw TafParseException("Unexpected type: $typeToken")
    }

    val icao = tokens.removeAt(tokens.lastIndex)

    if (icao.isEmpty()) throw TafParseException("Parsing error, ICAO cannot be empty")

    val timeToken = tokens.removeAt(tokens.lastIndex)

    // The issue time must be seven characters ending in Z, as in "121100Z".
    if (timeToken.length != 7 || !timeToken.endsWith("Z")) {
        throw TafParseException("Invalid time token: $timeToken")
    }

    val time = ObservationTimeParser.parseDateTime(
        DEFAULT,
        timeToken,
        currentDateExpected = true,
    )

    // Stays null until an event qualifies as the main event. A NIL right after the time sets it at
    // once to NotIssuedEvent.
    var mainEvent: MainEvent? = null

    if (tokens.lastOrNull() == NIL_MARKER) {
        tokens.removeAt(tokens.lastIndex)
        mainEvent = NotIssuedEvent
    }

    val otherEvents = mutableListOf<NormalEvent>()
    val turbulenceEvents = mutableListOf<TurbulenceEvent>()
    // Parser state for the loop. inRemarks is set once by RMK and is never cleared. The four group
    // flags hold only until the next event is parsed.
    var inRemarks = false
    var taf3 = false
    var temps: List<Int>? = null
    var qnhs: List<Int>? = null
    var probability: Int? = null
    var isInter = false
    var isTempo = false
    var isBecoming = false

    while (true) {
        // Each branch removes at least one token or hands the list to a helper that does, so the
        // loop ends when the list is empty.
        val token = tokens.lastOrNull() ?: break
        if (inRemarks) {
            val consecutiveInts: () -> List<Int> = {
                tokens.parseConsecutiveInts()
            }
            // In remarks, T and Q are followed by a run of integers, as in "T 12 14". TAF3 is a
            // plain flag. Any other token is treated as the start of a turbulence group.
            when (token) {
                TEMP_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    temps = consecutiveInts()
                }

                QNH_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    qnhs = consecutiveInts()
                }

                TAF3_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    taf3 = true
                }

                else -> turbulenceEvents.add(tokens.parseTurbulenceEvent())
            }
        } else {
            // The probability read by an earlier PROB token, such as 30 from "PROB30". It is
            // passed to the next event and then cleared.
            val currentProb = probability

            when {
                token.startsWith(PROB_PREFIX) -> {
                    tokens.removeAt(tokens.lastIndex)
                    probability = try {
                        token.removePrefix(PROB_PREFIX).toInt()
                    } catch (e: NumberFormatException) {
                        throw TafParseException("Invalid probability token: $token", e)
                    }
                }

                token == "RMK" -> {
                    tokens.removeAt(tokens.lastIndex)
                    inRemarks = true
                }

                token == BECMG_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    isBecoming = true
                }

                token == INTER_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    isInter = true
                }

                token == TEMPO_MARKER -> {
                    tokens.removeAt(tokens.lastIndex)
                    isTempo = true
                }

                // After NIL, every token other than the keywords above is dropped without being
                // parsed.
                mainEvent is NotIssuedEvent -> {
                    // skip
                    tokens.removeAt(tokens.lastIndex)
                }

                else -> {
                    // The helper removes the validity token and whatever follows it that belongs
                    // to the event.
                    val event = tokens.parseEvent(currentProb, isInter, isTempo, isBecoming)
                    when {
                        // The first parsed event becomes the main event. A main-type event, such
                        // as a cancellation, is used as it is. A NormalEvent becomes an
                        // IssuedEvent only when it has both an end date and a wind; otherwise
                        // mainEvent stays null and the next event is tried.
                        mainEvent == null -> {
                            mainEvent = when (event) {
                                is MainEvent -> event
                                is NormalEvent -> {
                                    val endDate = event.endDate
                                    val wind = event.wind

                                    if (endDate != null && wind != null) {
                                        IssuedEvent(
                                            startDate = event.startDate,
                                            endDate = endDate,
                                            wind = wind,
                                            visibility = event.visibility,
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }
                        }

                        // Once a main event exists, only NormalEvents are kept. Any other event
                        // type is parsed and then dropped.
                        event is NormalEvent -> otherEvents.add(event)
                    }
                    // Reset the group flags so that they never carry over to a later event.
                    probability = null
                    isInter = false
                    isTempo = false
                    isBecoming = false
                }
            }
        }
    }

    // This can happen when no event had both a validity range and a wind.
    if (mainEvent == null) throw TafParseException("Got no main event for TAF: $text")

    return TafForecast(
        icao = icao,
        issueDate = time,
        type = type,
        mainEvent = mainEvent,
        otherEvents = otherEvents.toList(),
        turbulenceEvents = turbulenceEvents.toList(),
        temps = temps.orEmpty(),
        qnhs = qnhs.orEmpty(),
        taf3 = taf3,
    )
}

/**
 * Pops tokens for as long as they parse as Int. For example, ["x", "14", "12"] yields [12, 14] and
 * leaves "x".
 */
private fun MutableList<String>.parseConsecutiveInts(): List<Int> {
    val ints = mutableListOf<Int>()
    while (true) {
        val token = lastOrNull()
        try {
            // On an empty list the !! throws. The catch treats that, like any non-numeric token,
            // as the end of the run.
            val int = token!!.toInt()
            ints.add(int)
            removeAt(lastIndex)
        } catch (e: Throwable) {
            break
        }
    }
    return ints.toList()
}

/**
 * The top token must be a validity token. An "FMddhhmm" token gives a start only. A "ddhh/ddhh"
 * token, such as "1212/1318", gives a start and an end, and the end is parsed with forEndDate.
 */
private fun MutableList<String>.parseEvent(
    probability: Int?,
    isInter: Boolean,
    isTempo: Boolean,
    isBecoming: Boolean,
): TafEvent {
    val token = lastOrNull().orEmpty()

    val (startDate, endDate) = when {
        token.startsWith(FM_PREFIX) -> {
            val fromToken = token.removePrefix(FM_PREFIX)
            val start = ObservationTimeParser.parseDateTime(
                SHORT,
                dateTimeToken = fromToken,
                currentDateExpected = true,
            )
            start to null
        }

        "/" in token -> {
            val (start, end) = token.split("/")
            ObservationTimeParser.parseDateTime(VALIDITY, start, currentDateExpected = true) to ObservationTimeParser.parseDateTime(
                VALIDITY,
                end,
                forEndDate = true,
            )
        }

        else -> throw TafParseException("Invalid validity token: $token")
    }

    // The validity token is removed only after it has parsed. A CNL right after it makes a
    // CancelledEvent, which requires an end date.
    removeAt(lastIndex)
    val next = last()

    if (next == CNL_MARKER) {
        if (endDate == null) throw TafParseException("Cancel event must have end date.")
        removeAt(lastIndex)
        return CancelledEvent(startDate, endDate)
    }

    // The wind is optional and is recognised only by a trailing "KT". Without one, wind stays
    // null.
    val maybeWindToken = if (next.endsWith("KT")) {
        removeAt(lastIndex)
        next
    } else null

    val wind = maybeWindToken?.let { SurfaceWind.parse(it) }
    // The remaining list is handed on to Visibility.parse, which reads the rest of the group from
    // it.
    val visibility = Visibility.parse(this)

    return NormalEvent(
        startDate = startDate,
        endDate = endDate,
        probability = probability,
        isInter = isInter,
        isTempo = isTempo,
        isBecoming = isBecoming,
        wind = wind,
        visibility = visibility,
    )
}

/**
 * Reads "FMddhhmm <severity> TURB BLW <n>FT" and then an optional "TILLddhhmm", throwing
 * TafParseException on any token that does not match.
 */
private fun MutableList<String>.parseTurbulenceEvent(): TurbulenceEvent {
    val fromToken = removeAt(lastIndex)
    if (!fromToken.startsWith(FM_PREFIX)) {
        throw TafParseException("Invalid turbulence start time prefix: $fromToken")
    }
    val fromTimeText = fromToken.removePrefix(FM_PREFIX)
    val startTime = ObservationTimeParser.parseDateTime(
        format = SHORT,
        dateTimeToken = fromTimeText,
        currentDateExpected = true,
    )
    val turbulenceToken = removeAt(lastIndex)
    // The severity is matched against the exact codes, so "MOD/SEV" is one token.
    val severity = TurbulenceEvent.Severity.entries.find { it.code == turbulenceToken }
        ?: throw TafParseException("Invalid turbulence severity: $turbulenceToken")
    val turbToken = removeAt(lastIndex)
    if (turbToken != TURB_MARKER) {
        throw TafParseException("Expected TURB marker, found: $turbToken")
    }
    val blwToken = removeAt(lastIndex)
    if (blwToken != BLW_MARKER) {
        throw TafParseException("Expected BLW marker, found: $blwToken")
    }
    val blwText = removeAt(lastIndex)
    // At least six characters including FT. "1500FT" passes and gives 1500, while "500FT" is
    // rejected.
    if (blwText.length < 6 || !blwText.endsWith("FT")) {
        throw TafParseException("Expected turbulence height, found: $blwText")
    }
    val heightText = blwText.substring(0, blwText.length - 2)
    val height = try {
        heightText.toInt()
    } catch (e: NumberFormatException) {
        throw TafParseException("Unable to parse turbulence height from token: $blwText", e)
    }
    val endToken = lastOrNull()
    // The end time is read only when the next token starts with TILL. Otherwise the group stays
    // open-ended and the token is left for the loop.
    val endTime = if (endToken != null && endToken.startsWith(TILL_PREFIX)) {
        removeAt(lastIndex)
        val endTimeText = endToken.replace(TILL_PREFIX, "")

        ObservationTimeParser.parseDateTime(
            format = SHORT,
            dateTimeToken = endTimeText,
            forEndDate = true,
        )
    } else {
        null
    }
    return TurbulenceEvent(
        startDate = startTime,
        endDate = endTime,
        severity = severity,
        belowFeet = height,
    )
}

/**
 * Writes the tokens in a fixed order: optional PROV, TAF with AMD or COR, ICAO, issue time, the
 * main event, the other groups and then the RMK section.
 */
fun TafForecast.format(context: Context? = null): CharSequence {
    // Spannable output when a context is given, plain text otherwise.
    val appendable: Appendable
    val result: CharSequence
    if (context != null) {
        val spannable = SpannableStringBuilder()
        appendable = spannable
        result = spannable
    } else {
        val plain = StringBuilder()
        appendable = plain
        result = plain
    }

    appendable.apply {
        if (type == Type.PROVISIONAL) {
            append("$PROV_MARKER ")
        }

        append(TAF_MARKER)

        if (type == Type.AMENDMENT) {
            append(" $AMD_MARKER")
        }
        if (type == Type.CORRECTION) {
            append(" $COR_MARKER")
        }

        append(" $icao")
        append(" ${ObservationTimeParser.formatDateTime(DEFAULT, issueDate)}")

        val event = mainEvent
        when (event) {
            is IssuedEvent -> {
                append(" ${ObservationTimeParser.formatDateTime(VALIDITY, event.startDate)}/${
                    ObservationTimeParser.formatDateTime(
                        VALIDITY,
                        event.endDate
                    )
                }")
                append(" ${event.wind.formattedString()}")
                append(" ")
                event.visibility.format(this)
            }

            is NotIssuedEvent -> {
                append(" $NIL_MARKER")
                // NIL and CNL forecasts end here, with no other groups and no RMK section.
                return@apply
            }

            is CancelledEvent -> {
                append(" ${ObservationTimeParser.formatDateTime(VALIDITY, event.startDate)}/${
                    ObservationTimeParser.formatDateTime(
                        VALIDITY,
                        event.endDate
                    )
                } $CNL_MARKER")
                return@apply
            }
        }

        // The group keywords are written as BECMG, PROB, INTER, TEMPO, whatever order they had in
        // the input. A group without an end date is written back in FM form.
        otherEvents.forEach { otherEvent ->
            if (otherEvent.isBecoming) append(" $BECMG_MARKER")
            if (otherEvent.probability != null) append(" $PROB_PREFIX${otherEvent.probability}")
            if (otherEvent.isInter) append(" $INTER_MARKER")
            if (otherEvent.isTempo) append(" $TEMPO_MARKER")
            val eventEndDate = otherEvent.endDate
            if (eventEndDate == null) {
                append(" $FM_PREFIX${ObservationTimeParser.formatDateTime(SHORT, otherEvent.startDate)}")
            } else {
                append(" ${ObservationTimeParser.formatDateTime(VALIDITY, otherEvent.startDate)}/${
                    ObservationTimeParser.formatDateTime(VALIDITY, eventEndDate)
                }")
            }
            if (otherEvent.wind != null) append(" ${otherEvent.wind.formattedString()}")
            append(" ")
            otherEvent.visibility.format(this)
        }

        // RMK is written for every issued forecast, even one with no turbulence, temperatures, QNH
        // or TAF3 flag.
        append(" RMK")
        turbulenceEvents.forEach { turbEvent ->
            append(
                " ${FM_PREFIX}${
                    ObservationTimeParser.formatDateTime(
                        SHORT,
                        turbEvent.startDate
                    )
                } ${turbEvent.severity.code} $TURB_MARKER $BLW_MARKER ${turbEvent.belowFeet}FT"
            )
            val turbEventEndDate = turbEvent.endDate
            if (turbEventEndDate != null) append(" $TILL_PREFIX${ObservationTimeParser.formatDateTime(SHORT, turbEventEndDate)}")
        }

        // A T or Q marker is written only when at least one value was parsed after it.
        if (temps.isNotEmpty()) {
            append(" $TEMP_MARKER")
            temps.forEach { append(" $it") }
        }

        if (qnhs.isNotEmpty()) {
            append(" $QNH_MARKER")
            qnhs.forEach { append(" $it") }
        }

        if (taf3) append(" $TAF3_MARKER")
    }

    return result
}
