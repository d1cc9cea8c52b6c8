/*
 * Turns a parsed aerodrome forecast into multi-line readable text. plainText switches on the main
 * event's kind: not-issued and cancelled forecasts return a single line at once. An issued
 * forecast builds a header, then base wind and visibility, then one block per change event and per
 * turbulence period. Last come temperature and QNH series spaced three hours apart from the start
 * of validity. All times go through the companion helpers, which show them in the system default
 * zone with a relative day word.
 */
package com.dalrenex.marvin.smartbrief.taf

import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.Visibility
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

/**
 * temps and qnhs are ordered series: the value at index i belongs to the main event's start plus
 * 3*i hours.
 */
data class TafForecast(
    val icao: String,
    val issueDate: ZonedDateTime,
    val type: Type,
    val mainEvent: MainEvent,
    val otherEvents: List<NormalEvent>,
    val turbulenceEvents: List<TurbulenceEvent>,
    val temps: List<Int>,
    val qnhs: List<Int>,
    val taf3: Boolean
) {
    // region UI display logic

    fun plainText(): String {
        // Holds output lines that are joined with newlines at the end, so an entry starting with
        // \n shows a blank line before it.
        val sb = mutableListOf<String>()
        // The when yields the base time for the three-hourly series. Only IssuedEvent gets that
        // far, because the other two branches return.
        val startDate = when (mainEvent) {
            is NotIssuedEvent -> return "Not issued ${NaipsObservation.formatUtcAndLocalTime(issueDate)}"
            is CancelledEvent -> return "Cancelled from ${tafStringForValidity(mainEvent.startDate)} to ${tafStringForValidity(mainEvent.endDate)}"
            is IssuedEvent -> { // Initial header
                // Any other Type value gets no suffix.
                val typeString = when (type) {
                    Type.AMENDMENT -> " (Amended)"
                    Type.CORRECTION -> " (Corrected)"
                    Type.PROVISIONAL -> " (Provisional)"
                    else -> ""
                }
                sb.add("Aerodrome Forecast$typeString for $icao")
                sb.add(
                    "Issued ${NaipsObservation.formatUtcAndLocalTime(issueDate)} - " +
                        "subsequent times are ${ZoneId.systemDefault().getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault())}."
                )
                sb.add("\nValid from ${tafStringForValidity(mainEvent.startDate)} to ${tafStringForValidity(mainEvent.endDate)}.")
                // “base” wind & vis
                sb.add("    Wind ${mainEvent.wind.plainText()}")
                sb.add(Visibility.plainText(mainEvent.visibility, true))
                mainEvent.startDate
            }
        }

        // All other events
        otherEvents.forEach {
            val sb1 = mutableListOf<String>()
            val start = tafStringForValidity(it.startDate)
            val end = it.endDate?.let { e -> tafStringForValidity(e) }
            // isBecoming is checked first, so it wins over the probability, inter and tempo flags.
            // An event with none of these reads as a plain change and shows only its start time.
            val tempoKeyword: String = when {
                it.isBecoming -> "\nGradually changing between $start and $end to as follows:"
                // With a probability, INTER is chosen over TEMPO when both are set. For example,
                // probability 30 with isTempo gives "Probability 30% for periods of up to 60mins,
                // a change from …".
                it.probability != null || it.isInter || it.isTempo -> {
                    if (it.probability != null) {
                        sb1.add("\nProbability ${it.probability}%")
                        when {
                            it.isInter -> sb1.add(" for periods of up to 30mins,")
                            it.isTempo -> sb1.add(" for periods of up to 60mins,")
                        }
                    } else if (it.isInter) {
                        sb1.add("\nFor periods of up to 30mins,")
                    } else if (it.isTempo) {
                        sb1.add("\nFor periods of up to 60mins,")
                    }
                    when {
                        it.isInter || it.isTempo -> {
                            sb1.add(" a change from $start to $end with the following conditions:")
                        }
                        else -> {
                            // This case is a probability with neither INTER nor TEMPO, which reads
                            // "from X to Y of the following conditions".
                            sb1.add(" from $start to $end of the following conditions:")
                        }
                    }
                    // The pieces are joined with no separator because each fragment after the
                    // first starts with its own space.
                    sb1.joinToString("")
                }
                else -> "\nConditions changing from $start as follows:"
            }
            sb.add(tempoKeyword)

            // Print wind (if present)
            it.wind?.let { w ->
                sb.add("    Wind ${w.plainText()}")
            }
            // Print visibility
            sb.add(Visibility.plainText(it.visibility, true))
        }

        // Turbulence
        turbulenceEvents.forEach {
            val turbBuilder = StringBuilder()
                .append(
                    "\n${it.severity.description} turbulence below ${it.belowFeet}ft from " +
                        tafStringForValidity(it.startDate)
                )
            // The end time is optional, and the "until" clause is left out when it is null.
            it.endDate?.let { endDate -> turbBuilder.append(" until ${tafStringForValidity(endDate)}") }
            sb.add(turbBuilder.toString())
        }

        // Temps & QNHs, one value every 3 hours from the start of validity
        sb.add("")
        if (temps.isNotEmpty()) {
            sb.add("Temperature:")
            sb.add(
                temps.mapIndexed { i, temp ->
                    val tempDate = startDate.plusHours((i * 3).toLong())
                    val timeStr = tafLocalTimeFormatter.format(tempDate)
                    "$temp°C@$timeStr"
                }.joinToString(", ")
            )
        }
        if (qnhs.isNotEmpty()) {
            sb.add("QNH:")
            sb.add(
                qnhs.mapIndexed { i, qnh ->
                    val tempDate = startDate.plusHours((i * 3).toLong())
                    val timeStr = tafLocalTimeFormatter.format(tempDate)
                    "${qnh}hPa@$timeStr"
                }.joinToString(", ")
            )
        }

        return sb.joinToString("\n")
    }

    // endregion

    // region Helpers

    companion object {
        /**
         * The zone is read once when the companion is set up, so a later change to the system
         * default zone is not picked up here.
         */
        private val tafLocalTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault())

        /**
         * Converts the instant to the local zone and compares its calendar date with today's local
         * date. A date within one day either side becomes a word, and any other date becomes a
         * short localized date.
         */
        private fun tafStringForValidity(forDate: ZonedDateTime): String {
            val now = ZonedDateTime.now(ZoneId.systemDefault())
            val forDateLocal = forDate.withZoneSameInstant(ZoneId.systemDefault())
            // This compares the local calendar date with today. Dates outside yesterday, today
            // and tomorrow are shown as a short local date.
            val today = now.toLocalDate()
            val forDay = forDateLocal.toLocalDate()
            val dayString = when (forDay) {
                today -> "today"
                today.plusDays(1) -> "tomorrow"
                today.minusDays(1) -> "yesterday"
                else -> DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(forDay)
            }
            // The result is the short local time followed by the day word, such as "<time>
            // tomorrow".
            return "${tafLocalTimeFormatter.format(forDateLocal)} $dayString"
        }
    }

    // endregion
}
