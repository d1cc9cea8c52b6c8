/*
 * Turns the visibility section of a METAR into a Visibility value and back into styled or plain
 * text. parse reads tokens from the back of a mutable list: first CAVOK or "//", then visibility
 * distances, runway visual ranges, weather and finally cloud groups. format writes report-style
 * text to any Appendable, adding colour only when the target is a SpannableStringBuilder.
 * plainText builds readable lines, and each subtype pairs writeToParcel with a CREATOR that reads
 * the same fields in the same order.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

sealed class Visibility : Parcelable {

    /**
     * Writes the report form of this visibility. context and code only affect colouring. A segment
     * is styled only if the builder is a SpannableStringBuilder, its colour is not VFR, and it is
     * not the case that its colour counts as VFR while the caller's code is IFR. Otherwise the
     * plain string is appended.
     */
    fun format(
        builder: Appendable,
        context: Context? = null,
        code: CivilMetarColorCode? = null
    ) {
        when (this) {
            is Cavok -> builder.append("CAVOK")
            is None -> builder.append("//")
            is Detailed -> {
                when (val vd = visibilityDistance) {
                    is VisibilityDistance.Metres -> {
                        val s = vd.formattedString()
                        // The colour is chosen from whole metres, so any fractional part is
                        // dropped before the lookup.
                        val color = CivilMetarColorCode.getColorCode(vd.metres.toInt())
                        if (builder is SpannableStringBuilder && color != CivilMetarColorCode.VFR &&
                            !(color.isVfr && code?.isIfr == true)
                        ) {
                            builder.appendStyled(context, s, color)
                        } else {
                            builder.append(s)
                        }
                    }

                    is VisibilityDistance.NoDistance -> builder.append("////")
                    is VisibilityDistance.NotFound -> {}
                }

                // Runway visual range strings are appended as parsed, each after a single space.
                visualRanges?.forEach {
                    builder.append(" ").append(it)
                }

                weather?.also {
                    // A present but empty weather list still prints "//", so an explicit "no
                    // weather" marker survives a round trip.
                    builder.append(" ").append(it.joinToString(" ") { w -> w.format() }.ifEmpty { "//" })
                }

                when (val wc = weatherClouds) {
                    is WeatherClouds.Available -> wc.clouds.forEach {
                        builder.append(" ")
                        val s = it.format()
                        // Each cloud layer gets its own colour, using the same styling rule as the
                        // distance above.
                        val color = CivilMetarColorCode.getColorCode(cloud = it)
                        if (builder is SpannableStringBuilder && color != CivilMetarColorCode.VFR &&
                            !(color.isVfr && code?.isIfr == true)
                        ) {
                            builder.appendStyled(context, s, color)
                        } else {
                            builder.append(s)
                        }
                    }

                    is WeatherClouds.NoCloud -> builder.append(" ").append("//////")
                    is WeatherClouds.NoCloudLong -> builder.append(" ").append("/////////")
                    is WeatherClouds.NotFound -> {}
                }
            }
        }
    }

    data class Detailed(
        val visibilityDistance: VisibilityDistance,
        val visualRanges: List<String>?,
        val weather: List<Weather>?,
        val weatherClouds: WeatherClouds,
    ) : Visibility() {
        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly. A null weather list is written as a
         * 0 flag. Otherwise the parcel gets a 1 flag, then the list size, then each item, so the
         * reader can tell null from empty.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(visibilityDistance, flags)
            dest.writeStringList(visualRanges)
            if (weather == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(weather.size)
                weather.forEach { dest.writeParcelable(it, flags) }
            }
            dest.writeParcelable(weatherClouds, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Detailed> {
                override fun createFromParcel(parcel: Parcel) = Detailed(
                    visibilityDistance = parcel.readParcelable(Detailed::class.java.classLoader)!!,
                    visualRanges = parcel.createStringArrayList(),
                    weather = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        parcel.readParcelable<Weather>(Detailed::class.java.classLoader)!!
                    },
                    weatherClouds = parcel.readParcelable(Detailed::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<Detailed?> = arrayOfNulls(size)
            }
        }
    }

    data object None : Visibility() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(source: Parcel): None {
                // Reads and discards the int written by writeToParcel, keeping the parcel position
                // aligned with the writer.
                source.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A placeholder int is written so that the singleton still takes up a slot in the
            // parcel.
            dest.writeInt(1)
        }
    }

    data object Cavok : Visibility() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cavok> {
            override fun createFromParcel(source: Parcel): Cavok {
                // Discards the placeholder int, as None does.
                source.readInt()
                return Cavok
            }

            override fun newArray(size: Int): Array<Cavok?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    companion object {
        /**
         * Returns the lines joined with newlines. When plain is true, each header line gets a
         * four-space indent and the separate "Cloud:" heading is left out. Cloud lines are always
         * indented by four spaces.
         */
        fun plainText(visibility: Visibility, plain: Boolean): String = with(visibility) {
            val result = mutableListOf<String>()
            val indent = if (plain) "    " else ""
            when (this) {
                is Cavok -> result += "${indent}Visibility: CAVOK"
                is None -> result += "${indent}Visibility: Not available"
                is Detailed -> {
                    // Only a Metres distance yields a number. NoDistance and NotFound both print
                    // as not available.
                    val m = (visibilityDistance as? VisibilityDistance.Metres)?.metres?.toInt()
                    when {
                        m == null -> result += "${indent}Visibility: Not available"
                        // Values above 9999 are shown in kilometres using integer division, so
                        // 10000 gives "10km" and 12500 gives "12km". 9999 stays "9999m".
                        m > 9999 -> result += "${indent}Visibility: ${m / 1000}km"
                        else -> result += "${indent}Visibility: ${m}m"
                    }

                    visualRanges?.also {
                        result += "$indent${visualRanges.joinToString(" ")}"
                    }

                    // A null weather list falls through the elvis operator and adds a
                    // not-available line. An empty list yields a line holding only the indent.
                    weather?.also {
                        result += "$indent${it.joinToString(" ") { w -> w.plainText(true) }}"
                    } ?: result.add("${indent}Weather report: Not available")

                    when (val wc = weatherClouds) {
                        is WeatherClouds.Available -> {
                            if (!plain) result += "Cloud:"
                            wc.clouds.forEach { cloud ->
                                result += "    ${cloud.plainText(plain)}"
                            }
                        }

                        else -> result += "${indent}Cloud: Not available"
                    }
                }
            }

            result.joinToString("\n")
        }

        /**
         * Consumes the visibility, runway visual range, weather and cloud groups
         * from the end of [tokens].
         */
        fun parse(tokens: MutableList<String>): Visibility {
            // Every check below looks only at the last token and removes it once it is accepted,
            // so groups must come in the reverse order of this method's checks, with the
            // last-checked group at the front of the list.
            if (tokens.lastOrNull().equals("CAVOK", true)) {
                tokens.removeAt(tokens.lastIndex)
                return Cavok
            }

            var nextToken: String?

            if (tokens.lastOrNull() == "//") {
                tokens.removeAt(tokens.lastIndex)
                return None
            }

            var visibilityDistance: VisibilityDistance? = null

            nextToken = tokens.lastOrNull()
            // Keeps consuming tokens of four or more characters while Metres.parse succeeds, and
            // each success replaces the previous one. Parsing stops at the first failure or
            // exception, which leaves that token for the next stage. "////" is taken as an
            // explicit no-distance marker.
            while (nextToken != null && nextToken.length >= 4) {
                if (nextToken == "////") {
                    visibilityDistance = VisibilityDistance.NoDistance
                    tokens.removeAt(tokens.lastIndex)
                    break
                }

                visibilityDistance = runCatching {
                    VisibilityDistance.Metres.parse(nextToken!!)
                }.getOrNull() ?: break
                tokens.removeAt(tokens.lastIndex)
                nextToken = tokens.lastOrNull()
            }

            if (visibilityDistance == null) {
                visibilityDistance = VisibilityDistance.NotFound
            }

            val visualRanges = mutableListOf<String>()
            nextToken = tokens.lastOrNull()
            // A runway visual range token here has at least seven characters, starts with R and
            // contains a slash. Matching tokens are collected in the order they are removed.
            while (nextToken != null && nextToken.length >= 7 && nextToken.startsWith("R") &&
                nextToken.contains("/")
            ) {
                visualRanges += nextToken
                tokens.removeAt(tokens.lastIndex)
                nextToken = tokens.lastOrNull()
            }

            var weatherTokens: StringBuilder? = null

            nextToken = tokens.lastOrNull()
            while (nextToken != null && nextToken != "//////" && nextToken != "/////////" &&
                nextToken != "RMK"
            ) {
                // Tokens that look like cloud amounts, or that contain any digit, end the weather
                // scan without being removed, so the cloud stage or the caller can still read
                // them.
                if (WeatherCloud.Amount.entries.any { nextToken!!.startsWith(it.code, true) }) {
                    break
                }
                if (nextToken.contains("\\d".toRegex())) break

                tokens.removeAt(tokens.lastIndex)
                // The builder is created once the first token is consumed, even if that token is
                // "//". Weather is then non-null and is parsed from whatever text was gathered.
                weatherTokens = weatherTokens ?: StringBuilder()
                if (nextToken == "//") {
                    break
                }
                // Weather tokens are joined with single spaces in the order they were removed.
                if (weatherTokens.isNotEmpty()) {
                    weatherTokens.append(" ")
                }
                weatherTokens.append(nextToken)
                nextToken = tokens.lastOrNull()
            }

            nextToken = tokens.lastOrNull()

            val weatherClouds = mutableListOf<WeatherCloud>()
            // Collects cloud layers until a token fails to match. "//////" and "/////////" give
            // the no-cloud markers directly. An eight-character "//////" token ending in a known
            // type code adds one Simple layer and ends the scan. Tokens of three or more
            // characters that start with an amount code go to WeatherCloud.Detailed.parse.
            val wc: WeatherClouds? = run {
                while (true) {
                    if (nextToken == null) return@run null
                    if (nextToken == "//////") {
                        tokens.removeAt(tokens.lastIndex)
                        return@run WeatherClouds.NoCloud
                    }
                    if (nextToken == "/////////") {
                        tokens.removeAt(tokens.lastIndex)
                        return@run WeatherClouds.NoCloudLong
                    }
                    if (nextToken.length == 8 && nextToken.startsWith("//////")) {
                        val type = WeatherCloud.Type.entries
                            .firstOrNull { nextToken!!.endsWith(it.code, true) }
                        if (type != null) {
                            tokens.removeAt(tokens.lastIndex)
                            weatherClouds += WeatherCloud.Simple(type)
                            return@run null
                        }
                    }
                    if (nextToken.length >= 3 && WeatherCloud.Amount.entries
                            .any { nextToken!!.startsWith(it.code, true) }
                    ) {
                        tokens.removeAt(tokens.lastIndex)
                        weatherClouds += WeatherCloud.Detailed.parse(nextToken)
                    } else {
                        return@run null
                    }
                    nextToken = tokens.lastOrNull()
                }

                // The loop only leaves through return@run, so this null just satisfies the block's
                // result type.
                @Suppress("KotlinUnreachableCode")
                null
            }

            // Collected layers take precedence. A no-cloud marker seen after some layers were
            // collected is dropped, and NotFound is used only when neither layers nor a marker
            // were found.
            val weatherCloudsResult = when {
                weatherClouds.isNotEmpty() -> WeatherClouds.Available(weatherClouds.toList())
                wc != null -> wc
                else -> WeatherClouds.NotFound
            }

            return Detailed(
                visibilityDistance = visibilityDistance,
                visualRanges = visualRanges.takeIf { it.isNotEmpty() },
                weather = weatherTokens?.toString()?.let { Weather.parse(it) },
                weatherClouds = weatherCloudsResult,
            )
        }
    }
}
