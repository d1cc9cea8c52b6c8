/*
 * Models one cloud group from a weather observation and converts it between three forms: a raw
 * token, a compact code string and readable text. Detailed.parse splits a token into an amount, an
 * elevation in hundreds of feet and a type. format rebuilds the code from those parts, and
 * plainText renders them as words. Both subclasses are Parcelable: they write enum names and read
 * them back in the same order through their CREATOR.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

sealed class WeatherCloud: Parcelable {
    abstract fun format(): String
    /**
     * aboveAerodrome switches the wording. True keeps the full amount description and adds "at"
     * and "above aerodrome height". False drops " Clouds" from the description and uses a bare
     * "ft" height.
     */
    abstract fun plainText(aboveAerodrome: Boolean): String

    /**
     * Every code is three letters, which matches the fixed three-character prefix that parse takes
     * from a token.
     */
    enum class Amount(val sortOrder: Int, val code: String, val description: String) {
        NCD (0, "NCD", "Nil cloud detected"),
        NSC (1, "NSC", "Nil significant cloud"),
        FEW (2, "FEW", "Few Clouds (1 to 2 oktas)"),
        SCT (3, "SCT", "Scattered Clouds (3 to 4 oktas)"),
        BKN (4, "BKN", "Broken Clouds (5 to 7 oktas)"),
        OVC (5, "OVC", "Overcast Clouds (8 oktas)")
    }

    /**
     * elevation is kept as written in the token, in hundreds of feet. type is null when the token
     * had no digit, and empty when nothing followed the last digit.
     */
    data class Detailed(
        val amount: Amount,
        val elevation: Int?,
        val type: String?,
    ) : WeatherCloud() {
        override fun format(): String {
            val builder = StringBuilder()
            builder.append(amount.code)
            if (elevation != null) {
                // Zero-pads to three digits, so elevation 5 becomes "005", and BKN with 25 and
                // "CB" formats as "BKN025CB". Locale.ROOT keeps the digits ASCII.
                val formattedElevation = String.format(Locale.ROOT, "%03d", elevation)
                builder.append(formattedElevation)
            }
            if (type != null) {
                builder.append(type)
            }
            return builder.toString()
        }

        override fun plainText(aboveAerodrome: Boolean): String {
            var height = ""
            if (elevation != null) {
                height = if (aboveAerodrome) {
                    "${elevation * 100}ft above aerodrome height"
                } else {
                    "${elevation * 100} ft"
                }
            }
            // null and empty are told apart: null adds a "not available" note, while empty adds
            // nothing.
            val cloudType: String = if (type == null) {
                ", Cloud type not available"
            } else if (type.isEmpty()) {
                ""
            } else {
                ", $type"
            }
            // For BKN at 25 with CB, false gives "Broken (5 to 7 oktas) 2500 ft, CB" and true
            // gives "Broken Clouds (5 to 7 oktas) at 2500ft above aerodrome height, CB". The
            // replace is case-sensitive, so "Nil cloud detected" is unchanged.
            val cloudAmount = if (aboveAerodrome) amount.description else amount.description.replace(
                " Clouds", ""
            )
            return if (aboveAerodrome) {
                "$cloudAmount at $height$cloudType"
            } else {
                "$cloudAmount $height$cloudType"
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(amount.name)
                // A 0/1 flag comes before the elevation so that null survives the round trip.
                if (elevation == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(elevation)
                }
                writeString(type)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Detailed> {
                override fun createFromParcel(parcel: Parcel): Detailed {
                    return with(parcel) {
                        // Reads must follow writeToParcel's exact order: name, flag, elevation
                        // only when the flag is not 0, then type.
                        Detailed(
                            amount = Amount.valueOf(readString()!!),
                            elevation = if (readInt() == 0) null else readInt(),
                            type = readString(),
                        )
                    }
                }

                override fun newArray(size: Int): Array<Detailed?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Always returns a Detailed. Throws ObservationParseException for a token under three
             * characters, an unknown amount prefix, or a non-numeric span between the first and
             * last digit.
             */
            fun parse(token: String): WeatherCloud {
                if (token.length < 3) {
                    throw ObservationParseException("$token has invalid length (${token.length})")
                }

                val cloudAmount = token.substring(0, 3)
                val amount =
                    Amount.values().firstOrNull { it.code == cloudAmount } ?: throw ObservationParseException(
                        "$token has unrecognised amount ($cloudAmount)"
                    )

                // The elevation spans from the first to the last digit; whatever follows is the cloud type.
                var firstDigitIndex = -1
                // return@forEachIndexed only ends the current lambda call. The -1 check is what
                // keeps the first digit.
                token.forEachIndexed { i, char ->
                    if (char.isDigit() && firstDigitIndex == -1) {
                        firstDigitIndex = i
                        return@forEachIndexed
                    }
                }

                val lastDigitIndex = token.indexOfLast { it.isDigit() }

                // The first digit must come strictly before the last, so at least two digits are
                // needed. "BKN025CB" spans 3..5 and yields 25, while "BKN5CB" yields no elevation
                // but still type "CB".
                val cloudHeight =
                    if (firstDigitIndex >= 0 && firstDigitIndex < lastDigitIndex && lastDigitIndex < token.length) {
                        val rawNumber = token.substring(firstDigitIndex, lastDigitIndex + 1)
                        // Letters between digits end up in rawNumber, so "BKN0X5" fails here and
                        // is rethrown with the token.
                        try {
                            Integer.parseInt(rawNumber)
                        } catch (e: NumberFormatException) {
                            throw ObservationParseException("Unable to parse elevation ($rawNumber) from cloud: $token", e)
                        }
                    } else null

                // With no digit at all, as in "NSC", type is null. "SCT030" leaves an empty type.
                val cloudType =
                    if (lastDigitIndex >= 0 && lastDigitIndex < token.length) token.substring(
                        lastDigitIndex + 1, token.length
                    ) else null

                return Detailed(amount, cloudHeight, cloudType)
            }
        }
    }

    data class Simple(
        val type: Type,
    ) : WeatherCloud() {
        /**
         * Always six slashes followed by the type code, so CB gives "//////CB".
         */
        override fun format(): String {
            return "//////${type.code}"
        }

        /**
         * aboveAerodrome has no effect here.
         */
        override fun plainText(aboveAerodrome: Boolean): String {
            return type.description
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(type.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<Simple> {
            override fun createFromParcel(parcel: Parcel): Simple {
                return Simple(Type.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<Simple?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Detailed keeps its type as raw text rather than this enum, so a Detailed type need not be
     * one of these codes.
     */
    enum class Type(val code: String, val description: String) {
        CI ("CI", "Cirrus"),
        CS ("CS", "Cirrostratus"),
        CC ("CC", "Cirrocumulus"),
        AS ("AS", "Altostratus"),
        AC ("AC", "Altocumulus"),
        ST ("ST", "Stratus"),
        SC ("SC", "Stratocumulus"),
        NS ("NS", "Nimbostratus"),
        CU ("CU", "Cumulus"),
        CB ("CB", "Cumulonimbus")
    }
}
