package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

/**
 * Maps a feature state to a style.
 *
 * @param key is the state of the feature to apply this style to.
 * @param styleUrl is the URL of the style to apply in that state.
 */
data class Pair(
    val key: StyleState,
    val styleUrl: String
) {

    companion object {
        /**
         * Expects the parser on the opening tag. Both children are required, but this is checked
         * only once the end tag is reached.
         */
        internal fun readPair(parser: XmlPullParser): Pair {
            var key: StyleState? = null
            var styleUrl: String? = null

            val startName = parser.name
            while (parser.next() != XmlPullParser.END_TAG || parser.name != startName) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    // Key text that matches no StyleState name, ignoring case, leaves key null and
                    // makes the whole Pair fail.
                    when (parser.name) {
                        "key" -> { key = readText(parser)?.let { item -> StyleState.values().firstOrNull { it.name.equals(item, true) } } }
                        "styleUrl" -> { styleUrl = readText(parser) }
                        else -> skip(parser)
                    }
                }
            }

            return if (key != null && styleUrl != null) {
                Pair(key, styleUrl)
            } else {
                throw KmlParseException("Pair must define both key ($key) and styleUrl ($styleUrl)")
            }
        }
    }
}
