package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

/**
 * A Document or Folder: its own styles and the features it holds, nested containers included,
 * in document order.
 */
data class Container(
    override val id: String?,
    override val name: String?,
    override val description: String?,
    override val extendedData: ExtendedData?,
    override val styles: List<StyleSelector>,
    override val styleId: String?,
    val features: List<Feature>,
) : Feature(id, name, description, extendedData, styles, styleId) {
    companion object {
        /**
         * Reads a Document or Folder element, from its start tag to its matching end tag.
         * Unknown children, NetworkLinks and overlays among them, are skipped.
         */
        internal fun readContainer(parser: XmlPullParser): Container {
            val id = parser.getAttributeValue(null, "id")
            var name: String? = null
            var description: String? = null
            var styleId: String? = null
            var extendedData: ExtendedData? = null
            val styles = mutableListOf<StyleSelector>()
            val features = mutableListOf<Feature>()

            parser.whileInCurrentTag {
                when (it.name) {
                    "name" -> name = readText(it)
                    "description" -> description = readText(it)
                    "Style" -> styles.add(Style.readStyle(it))
                    "StyleMap" -> styles.add(StyleMap.readStyleMap(it))
                    "styleUrl" -> styleId = readText(it)?.replace("#", "")
                    "ExtendedData" -> extendedData = ExtendedData.readExtendedData(it)
                    "Placemark" -> features.add(Placemark.readPlacemark(it))
                    "Document", "Folder" -> features.add(readContainer(it))
                    else -> skip(it)
                }
            }

            return Container(id, name, description, extendedData, styles, styleId, features)
        }
    }
}
