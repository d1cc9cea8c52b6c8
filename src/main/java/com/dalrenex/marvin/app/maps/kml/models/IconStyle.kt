/*
 * Models a KML IconStyle and builds it from a pull parser positioned on its start tag.
 * readIconStyle walks the child elements, fills nullable locals and leaves any field whose element
 * is absent or unparsable as null. Unknown children are skipped, so the parser finishes on the
 * IconStyle end tag. From the nested Icon element, only the href text is kept.
 */
package com.dalrenex.marvin.app.maps.kml.models

import org.xmlpull.v1.XmlPullParser

data class IconStyle(
	override val id: String?,
	override val color: Int?,
	override val colorMode: ColorMode?,
	val scale: Double?,
	val heading: Double?,
	// href of the Icon element
	val icon: String?,
	val hotSpot: Vec2?
) : ColorStyle(id, color, colorMode) {
	internal companion object {
		internal fun readIconStyle(parser: XmlPullParser): IconStyle {
			// point Style

			val id = parser.getAttributeValue(null, "id")

			var color: Int? = null
			var colorMode: ColorMode? = null

			var scale: Double? = null
			var heading: Double? = null

			var icon: String? = null
			var hotSpot: Vec2? = null

			parser.whileInCurrentTag {
				when (it.name) {
					"color" -> color = readText(it)?.parseKmlColor()
					"colorMode" -> colorMode = readEnum<ColorMode>(it)
					"scale" -> scale = readDouble(it)
					"heading" -> heading = readDouble(it)
					"Icon" -> icon = it.readIcon()
					"hotSpot" -> hotSpot = Vec2.readVec2(it)
					else -> skip(it)
				}
			}

			return IconStyle(id, color, colorMode, scale, heading, icon, hotSpot)
		}

		/**
		 * Reads the children of an Icon element; if several href elements appear, the last one
		 * wins, and no href gives null.
		 */
		private fun XmlPullParser.readIcon(): String? {
			var icon: String? = null

			whileInCurrentTag {
				when (it.name) {
					"href" -> icon = readText(it)
					else -> skip(it)
				}
			}

			return icon
		}
	}
}
