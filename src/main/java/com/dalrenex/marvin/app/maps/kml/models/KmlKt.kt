/*
 * Parses KML streams with Android's pull parser into map-ready data. parseKml checks for the kml
 * root and reads a top-level Placemark or Document/Folder. It flattens the container into a
 * placemark list and resolves each placemark's style. It then emits one MultiPointInfo per
 * geometry and one SinglePointInfo per coordinate, plus an envelope covering all of them.
 * parseDescription is a short scan for a single description. The read and skip helpers share one
 * contract: called on a start tag, they consume events up to its matching end tag.
 */
@file:JvmName("KmlKt")

package com.dalrenex.marvin.app.maps.kml.models

import android.util.Xml
import com.dalrenex.android.withAlpha
import org.locationtech.jts.geom.Envelope
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

/**
 * Walks depth-first, so placemarks are appended in document order; feature kinds other than
 * Container and Placemark are ignored.
 */
fun Feature.collectPlacemarks(placemarks: MutableList<Placemark>) {
	when (this) {
		is Container -> features.forEach { f -> f.collectPlacemarks(placemarks) }
		is Placemark -> placemarks.add(this)
	}
}


@Throws(IOException::class, XmlPullParserException::class, KmlParseException::class)
fun parseDescription(input: InputStream): String? {
	val parser = Xml.newPullParser().apply {
		setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
		setInput(input, null)
		nextTag()
		require(XmlPullParser.START_TAG, null, "kml")
	}

	var tagCount = 0
	var foundOne = false

	// Looks at no more than 50 start tags and returns the first description text it meets. It
	// returns null if a second Placemark, Folder or Document appears before it, or if none is
	// found.
	while ((tagCount < 50) && (parser.next() != XmlPullParser.END_DOCUMENT)) {
		if (parser.eventType == XmlPullParser.START_TAG) {
			tagCount++
			when (parser.name) {
				"Placemark", "Folder", "Document" -> if (foundOne) {
					//more than one placemark/folder etc, abort
					return null
				} else foundOne = true
				"description" -> return readText(parser)
				else -> parser.next()
			}
		}
	}

	return null
}

@Throws(IOException::class, XmlPullParserException::class, KmlParseException::class)
fun parseKml(fileId: String, input: InputStream): Kml {
	val parser = Xml.newPullParser().apply {
		setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
		setInput(input, null)
		nextTag()
	}
	return parser.readKml(fileId)
}

private fun XmlPullParser.readKml(fileId: String): Kml {
	val single = ArrayList<SinglePointInfo>()
	val multi = ArrayList<MultiPointInfo>()

	require(XmlPullParser.START_TAG, null, "kml")
	var container: Container? = null
	var placemark: Placemark? = null

	//note a KML file can either contain placemarks or a document/folder
	whileInCurrentTag {
		when (it.name) {
			"Placemark" -> placemark = Placemark.readPlacemark(it)
			"Document", "Folder" -> container = Container.readContainer(it)
			//"NetworkLink" cannot be processed therefore skip it
			else -> skip(it)
		}
	}

	// Only the container's styles are searched, so a top-level placemark can resolve styleId
	// references only against an empty list.
	val styles = container?.styles ?: emptyList()

	val placemarks = ArrayList<Placemark>()

	if (placemark != null) {
		// The `!!` is needed because the var is assigned inside the lambda above, which blocks
		// smart casting.
		placemarks.add(placemark!!)
	}

	container?.collectPlacemarks(placemarks)


	placemarks.forEachIndexed { placemarkIndex, placemark ->
		val style = getStyle(styles, placemark)

		val lineColor = style?.lineStyle?.color
		val lineWidth = style?.lineStyle?.width?.toFloat()
		val fillColor = style?.polyStyle?.color
		// Fill and outline default to true when there is no PolyStyle or when it leaves them
		// unset.
		val fill = style?.polyStyle?.fill != false
		val outline = style?.polyStyle?.outline != false

		// Ids combine file, placemark and geometry index: fileId "a", placemark 2, geometry 0
		// gives "a-2-0".
		placemark.geometries.forEachIndexed { geometryIndex, geometry ->
			multi.add(MultiPointInfo(
				id = "$fileId-$placemarkIndex-$geometryIndex",
				name = placemark.name,
				envelope = geometry.envelopeInternal,
				geometry = geometry,
				strokeColor = lineColor ?: DEFAULT_DRAW_COLOR,
				strokeWidth = lineWidth ?: DEFAULT_STROKE_WIDTH_PX,
				fillColor = fillColor ?: DEFAULT_FILL_COLOR,
				drawOutline = outline,
				drawFill = geometry.supportsFill && fill,
			))
		}

		placemark.coordinates.forEachIndexed { coordIndex, coord ->
			single.add(SinglePointInfo(
				id = "$fileId-$placemarkIndex-$coordIndex",
				name = placemark.name,
				coordinate = coord,
				iconUrl = style?.iconStyle?.icon,
				tint = style?.iconStyle?.color
			))
		}

	}

	// The envelope starts empty and grows to cover each point coordinate and each geometry's
	// envelope.
	val envelope = Envelope()
	single.forEach { point -> envelope.expandToInclude(point.coordinate) }
	multi.forEach { point -> envelope.expandToInclude(point.envelope) }

	return Kml(single.toList(), multi.toList(), envelope)
}

/**
 * Resolution order: a referenced Style beats the placemark's inline Style. A referenced StyleMap
 * yields its normal Style if that id names a Style, and otherwise the inline one. A missing
 * styleId or an unknown id also gives the inline one, which may be null.
 */
fun getStyle(documentStyles: List<StyleSelector>, placemark: Placemark): Style? {
	var s: Style? = placemark.styles.find { it is Style } as Style?

	val styleId = placemark.styleId ?: return s

	// a referenced style map falls back to the placemark's own style if its normal style is missing
	return when (val selector = documentStyles.find { it.id == styleId }) {
		is Style -> selector
		is StyleMap -> documentStyles.find { it.id == selector.normalStyleId } as? Style ?: s
		null -> s
	}
}

/**
 * Returns null for missing text and for text that is not a valid double.
 */
fun readDouble(parser: XmlPullParser) =
	readText(parser)?.let {
		try {
			it.toDouble()
		} catch (e: NumberFormatException) {
			null
		}
	}

fun readBoolean(parser: XmlPullParser): Boolean? {
	val text = readText(parser)
	// Numeric text means true when it is above zero, so "1" gives true and "0" gives false.
	// Missing text gives false. Any other text goes through toBoolean, so only "true" in any case
	// gives true, and null is never returned.
	return try { text?.toInt()?.let { it > 0 } ?: false } catch (e: NumberFormatException) { text.toBoolean() }
}

inline fun <reified E : Enum<E>> readEnum(parser: XmlPullParser): E? {
	val text = readText(parser)
	// Matches constant names ignoring case; missing text or no match gives null.
	return enumValues<E>().firstOrNull { it.name.equals(text, ignoreCase = true) }
}

fun readText(parser: XmlPullParser): String? {
	var text: String? = null

	val name = parser.name
	// Joins every text event up to the end tag with the same name, including text from nested
	// children; with no text events, null is returned.
	while (parser.next() != XmlPullParser.END_TAG || parser.name != name) {
		if (parser.eventType == XmlPullParser.TEXT) {
			parser.text?.let { newText -> text = text.orEmpty() + newText }
		}
	}

	return text
}

fun skip(parser: XmlPullParser) {
	// Assumes the parser is on a start tag; the loop ends on its matching end tag.
	var depth = 1
	while (depth > 0) {
		when (parser.next()) {
			XmlPullParser.END_TAG -> depth--
			XmlPullParser.START_TAG -> depth++
		}
	}
}

@JvmName("readTextOf")
fun XmlPullParser.readText(): String? = readText(this)

@JvmName("readBooleanOf")
fun XmlPullParser.readBoolean(): Boolean? = readBoolean(this)

@JvmName("skipOf")
fun XmlPullParser.skip() = skip(this)

/**
 * Calls action for each start tag inside the current element. action must consume that child
 * through readText, skip or a reader, or the loop will also hand it the grandchildren.
 */
inline fun XmlPullParser.whileInCurrentTag(action: (XmlPullParser) -> kotlin.Unit) {
	val name = name
	while (next() != XmlPullParser.END_TAG || this.name != name) {
		if (eventType == XmlPullParser.START_TAG) {
			action(this)
		}
	}
}


/**
 * Fallbacks used when a placemark's style leaves line or poly values unset.
 */
private const val DEFAULT_DRAW_COLOR = 0xFF0000FF.toInt()
private val DEFAULT_FILL_COLOR = DEFAULT_DRAW_COLOR.withAlpha(0.5F)
private const val DEFAULT_STROKE_WIDTH_PX = 4F
