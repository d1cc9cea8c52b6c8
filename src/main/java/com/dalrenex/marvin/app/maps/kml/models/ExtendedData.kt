package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

/**
 * The untyped name/value pairs of a feature's ExtendedData, in document order. Data elements
 * without a name are left out; a Data without a value maps to null.
 */
data class ExtendedData(
    val data: Map<String, String?>,
) {
    companion object {
        internal fun readExtendedData(parser: XmlPullParser): ExtendedData {
            val data = linkedMapOf<String, String?>()
            parser.whileInCurrentTag {
                when (it.name) {
                    "Data" -> {
                        val name = it.getAttributeValue(null, "name")
                        var value: String? = null
                        it.whileInCurrentTag { child ->
                            when (child.name) {
                                "value" -> value = readText(child)
                                else -> skip(child)
                            }
                        }
                        if (name != null) data[name] = value
                    }
                    else -> skip(it)
                }
            }
            return ExtendedData(data)
        }
    }
}
