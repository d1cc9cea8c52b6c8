/*
 * Reads a KML StyleMap into the ids of its normal and highlight styles. readStyleMap scans the
 * element's children and passes each Pair to Pair.readPair. It files the pair's styleUrl under its
 * StyleState key and skips other elements. Both states must end up set exactly once.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

data class StyleMap(
    override val id: String?,
    val normalStyleId: String,
    val highlightStyleId: String,
) : StyleSelector(id) {
    companion object {
        /**
         * Parses a KML StyleMap element (must just be called after reading a StyleMap start tag)
         * @param parser XmlPullParser, starting after StyleMap start tag
         * @return StyleMap
         */
        internal fun readStyleMap(parser: XmlPullParser): StyleMap {
            val id = parser.getAttributeValue(null, "id")

            var normalStyleId: String? = null
            var highlightStyleId: String? = null

            // The loop ends only on an end tag with the same name as the opening StyleMap tag.
            val endTag = parser.name
            while (parser.next() != XmlPullParser.END_TAG || parser.name != endTag) {
                // skip out-of-order end tags
                if (parser.eventType == XmlPullParser.START_TAG) {
                    if (parser.name == "Pair") {
                        val pair = Pair.readPair(parser)
                        // A second Pair with the same state throws rather than overwriting the
                        // first.
                        when (pair.key) {
                            StyleState.NORMAL -> {
                                if (normalStyleId != null) {
                                    throw KmlParseException("StyleMap must contain exactly 2 Pairs, found duplicate normalStyle")
                                }
                                // Removes every '#' in the URL, so '#pinA' becomes 'pinA'.
                                normalStyleId = pair.styleUrl.replace("#", "")
                            }

                            StyleState.HIGHLIGHT -> {
                                if (highlightStyleId != null) {
                                    throw KmlParseException("StyleMap must contain exactly 2 Pairs, found duplicate highlightStyle")
                                }
                                highlightStyleId = pair.styleUrl.replace("#", "")
                            }
                        }
                    } else {
                        skip(parser)
                    }
                }
            }

            // A StyleMap that lacks either state's Pair fails here, so a returned StyleMap always
            // has both ids.
            if (normalStyleId == null || highlightStyleId == null) {
                throw KmlParseException("StyleMap must contain exactly 2 Pairs, found duplicate highlightStyle")
            }

            return StyleMap(id, normalStyleId, highlightStyleId)
        }
    }
}
