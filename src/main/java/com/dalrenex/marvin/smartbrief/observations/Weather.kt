/*
 * Turns METAR/TAF weather groups or free text into Weather values, and turns them back into a
 * compact code or readable words. parse splits the text into tokens and maps each token either to
 * a Tokenized value or to Unrecognised text. A Tokenized value holds at most one Severity, one
 * Descriptor and one Phenomena. format and plainText render those values, and
 * Tokenized.civilMetarColor combines the colour codes that the Descriptor and Phenomena enums
 * assign.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcelable
import com.dalrenex.android.capitalize
import kotlinx.parcelize.Parcelize

/**
 * Weather phenomena, drawn from the TAF/METAR spec.
 *
 * Parse combinations like "-TSRA" into [Tokenized] instances, or keep
 * unrecognised weather as [Unrecognised] text
 */
sealed class Weather : Parcelable {

    /** eg "-TSRA" for light thunderstorm with rain */
    fun format(): String = when (this) {
        is Unrecognised -> text
        is Tokenized -> "${severity?.code ?: ""}${descriptor?.code ?: ""}${phenomena?.code ?: ""}"
    }

    /** eg "Light thunderstorm rain" */
    fun plainText(capitalize: Boolean): String = when (this) {
        is Unrecognised -> text.capitalize()
        is Tokenized -> {
            // Each non-empty part carries its own trailing space, so absent parts leave no double
            // spaces; LIGHT, THUNDERSTORM and RAIN give "light thunderstorm rain".
            val premod = if (descriptor == null) "" else "${descriptor.description} "
            val severity = if (severity == null) "" else "${this.severity.description} "
            val phenomenon = phenomena?.description ?: ""
            // With capitalize set, the whole phrase goes through capitalize() once and MODERATE is
            // spelled out. Otherwise MODERATE is dropped and each part goes through capitalize()
            // separately.
            if (capitalize) "$severity$premod$phenomenon".capitalize()
            else "${if (this.severity == Severity.MODERATE) "" else severity.capitalize()}${premod.capitalize()}${phenomenon.capitalize()}"
        }
    }

    /**
     * Every part is optional. A direct match in parse fills one field, while a compound group such
     * as "-TSRA" fills severity and phenomena, plus descriptor when it is known. civilMetarColor
     * yields null when no part has a colour code.
     */
    @Parcelize
    data class Tokenized(
        val descriptor: Descriptor? = null,
        val phenomena: Phenomena? = null,
        val severity: Severity? = null,
    ) : Weather() {

        /** The most severe colour code of the descriptor and phenomena, if any */
        fun civilMetarColor(): CivilMetarColorCode? =
            listOfNotNull(descriptor?.civilMetarColorCode(), phenomena?.civilMetarColorCode())
                .maxByOrNull { it.sortOrder }
    }

    /**
     * Keeps the token exactly as written, and format returns it unchanged.
     */
    @Parcelize
    data class Unrecognised(val text: String) : Weather()

    companion object {
        /**
         * Splits on space, comma, period and newline and drops empty pieces, so "-TSRA, BR" gives
         * two tokens; the result keeps token order with one Weather per token.
         */
        fun parse(text: String): List<Weather> = text
            .split(" ", ",", ".", "\n")
            .filter { it.isNotEmpty() }
            .fold(mutableListOf<Weather>()) { acc, str ->
                val ref: Any? = Severity.entries.find { str == it.code || str == it.description }
                    ?: Descriptor.entries.find { str == it.code || str == it.description }
                    ?: Phenomena.entries.find { str == it.code || str == it.description }
                // The lookup above tries Severity, then Descriptor, then Phenomena, each in
                // declaration order. So "HEAVY" becomes a Severity, and "rain" resolves to RAIN,
                // not RAIN2. MODERATE's empty code can't match because empty tokens were filtered
                // out, but "moderate" still matches its description.
                val translated = when (ref) {
                    is Severity -> Tokenized(severity = ref)
                    is Descriptor -> Tokenized(descriptor = ref)
                    is Phenomena -> Tokenized(phenomena = ref)
                    else -> null
                }
                when {
                    // Matched directly by a code or text description from the TAF/METAR spec
                    translated != null -> acc.add(translated)
                    // Less ideal, we match the special characters and truncate to the most
                    // plausible phenomena.
                    str.length in 2..5 -> {
                        // Only a leading '+' or '-' gives HEAVY or LIGHT. Any other first letter,
                        // as in "TSRA", gives MODERATE, and that letter is still read as part of
                        // the descriptor.
                        val severity = Severity.toSeverity(str[0])
                        // The descriptor is the two characters before the last two, and exists
                        // only for tokens of four or more characters; "-TSRA" gives "TS", while
                        // "+SN" gives none.
                        val descriptor =
                            if (str.length >= 4) str.substring(str.length - 4, str.length - 2) else null
                        // The last two characters must form a Phenomena code, so "-TSRA" gives
                        // "RA"; only two-letter codes can match here.
                        val phenomena = str.substring(str.length - 2, str.length)
                        // An unmatched phenomena makes the whole token Unrecognised, but an
                        // unknown descriptor only leaves that field null: "XXRA" becomes
                        // Tokenized(null, RAIN, MODERATE).
                        acc.add(
                            Descriptor.entries.find { it.code == descriptor }
                                .let { descriptor ->
                                    Phenomena.entries.find { it.code == phenomena }
                                        ?.let { phenomena ->
                                            Tokenized(
                                                descriptor = descriptor,
                                                phenomena = phenomena,
                                                severity = severity,
                                            )
                                        }
                                        ?: Unrecognised(str)
                                },
                        )
                    }
                    // Probably not weather we can organise into the hierarchical description
                    else -> acc.add(Unrecognised(str))
                }
                // The same mutable list is returned at every step, and the final toList hands back
                // a new read-only list.
                acc
            }
            .toList()
    }

    /**
     * The entries ending in 2 are word-form aliases; where descriptions are shared, parsing picks
     * the earlier entry.
     */
    enum class Severity(val code: String, val description: String) {
        HEAVY("+", "heavy"), HEAVY2("HEAVY", "heavy"),
        MODERATE("", "moderate"),
        LIGHT("-", "light"), LIGHT2("LIGHT", "light");

        companion object {
            /**
             * Compares against a one-character string, so only HEAVY and LIGHT can match. The word
             * aliases and MODERATE's empty code never do, which leaves MODERATE as the fallback.
             */
            fun toSeverity(char: Char): Severity =
                entries.find { it.code == char.toString() } ?: MODERATE
        }
    }

    enum class Descriptor(val code: String, val description: String) {
        PATCHES("BC", "patches"),
        BLOWING("BL", "blowing"),
        DISTANT_LIGHTNING("DL", "distant lightning"),
        DRIFTING("DR", "drifting"),
        FREEZING("FZ", "freezing"),
        SHALLOW("MI", "shallow"),
        PARTIAL("PR", "partial"),
        SHOWERS("SH", "showers"), SHOWERS2("SHOWERS", "showers"),
        THUNDERSTORM("TS", "thunderstorm"), THUNDERSTORMS("THUNDERSTORMS", "thunderstorms"),
        IN_VICINITY("VC", "in vicinity"), IN_VICINITY2("VICINITY", "in vicinity");

        /**
         * Returns null for descriptors without a colour code, and civilMetarColor then leaves the
         * descriptor out of its comparison.
         */
        fun civilMetarColorCode(): CivilMetarColorCode? = when (this) {
            DISTANT_LIGHTNING -> CivilMetarColorCode.MARGINAL_VFR
            FREEZING, THUNDERSTORM, THUNDERSTORMS -> CivilMetarColorCode.MARGINAL_IFR
            SHOWERS, SHOWERS2 -> CivilMetarColorCode.IFR
            else -> null
        }
    }

    enum class Phenomena(val code: String, val description: String) {
        MIST("BR", "mist"), MIST2("MIST", "mist"),
        DUST("DU", "dust"),
        DUSTSTORM("DS", "duststorm"),
        DRIZZLE("DZ", "drizzle"), DRIZZLE2("DRIZZLE", "drizzle"),
        FUNNEL_CLOUD("FC", "funnel cloud"),
        FOG("FG", "fog"),
        SMOKE("FU", "smoke"),
        HAIL("GR", "hail"),
        SMALL_HAIL("GS", "small hail"),
        HAZE("HZ", "haze"), HAZE2("HAZE", "haze"),
        ICE_PELLETS("PL", "ice pellets"),
        ICE_CRYSTALS("IC", "ice crystals"),
        DUST_DEVIL("PO", "dust devils"),
        RAIN("RA", "rain"), RAIN2("RAIN", "rain"),
        SAND("SA", "sand"),
        SNOW_GRAINS("SG", "snow grains"),
        SNOW("SN", "snow"),
        SQUALL("SQ", "squall"),
        SANDSTORM("SS", "sandstorm"),
        VOLCANIC_ASH("VA", "volcanic ash"),
        UNIDENTIFIED_PRECIPITATION("UP", "unidentified precipitation");

        /**
         * Lists every entry without an else branch, so a new Phenomena entry must be given a
         * colour here before the code compiles.
         */
        fun civilMetarColorCode(): CivilMetarColorCode = when (this) {
            MIST, MIST2, DRIZZLE, DRIZZLE2, RAIN, RAIN2 -> CivilMetarColorCode.IFR
            FOG, HAIL, SMALL_HAIL, FUNNEL_CLOUD, ICE_PELLETS,
            ICE_CRYSTALS, SQUALL, VOLCANIC_ASH,
                -> CivilMetarColorCode.MARGINAL_IFR

            DUST, DUSTSTORM, HAZE, HAZE2, SMOKE, DUST_DEVIL,
            UNIDENTIFIED_PRECIPITATION, SAND, SNOW, SNOW_GRAINS,
            SANDSTORM,
                -> CivilMetarColorCode.MARGINAL_VFR
        }
    }
}
