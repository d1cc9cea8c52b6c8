package com.dalrenex.marvin.app.maps.gpx

import android.util.Xml
import com.dalrenex.marvin.app.maps.gpx.models.Gpx
import com.dalrenex.marvin.app.maps.gpx.models.Link
import com.dalrenex.marvin.app.maps.gpx.models.Point
import com.dalrenex.marvin.app.maps.gpx.models.Route
import com.dalrenex.marvin.app.maps.gpx.models.Track
import com.dalrenex.marvin.app.maps.gpx.models.TrackSegment
import java.io.IOException
import java.io.InputStream
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reads GPX 1.1 files: wpt, rte and trk elements with their points. Point times are read with
 * [dateTimeFormatter] as UTC; a time in another form is left out. Elements the app does not use,
 * extensions among them, are skipped.
 */
class GpxParser(private val dateTimeFormatter: DateTimeFormatter) {

    /**
     * Parses [input], which must hold a gpx root element. The stream is not closed.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(input: InputStream): Gpx {
        val parser = Xml.newPullParser().apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            setInput(input, null)
            nextTag()
            require(XmlPullParser.START_TAG, null, "gpx")
        }

        val waypoints = mutableListOf<Point>()
        val routes = mutableListOf<Route>()
        val tracks = mutableListOf<Track>()
        parser.forEachChild {
            when (it.name) {
                "wpt" -> waypoints.add(readPoint(it))
                "rte" -> routes.add(readRoute(it))
                "trk" -> tracks.add(readTrack(it))
                else -> skip(it)
            }
        }
        return Gpx(waypoints, routes, tracks)
    }

    private fun readPoint(parser: XmlPullParser): Point {
        val latitude = parser.getAttributeValue(null, "lat")?.toDoubleOrNull()
        val longitude = parser.getAttributeValue(null, "lon")?.toDoubleOrNull()
        var time: OffsetDateTime? = null
        var name: String? = null
        var desc: String? = null
        parser.forEachChild {
            when (it.name) {
                "time" -> time = readText(it)?.let { text -> parseTime(text) }
                "name" -> name = readText(it)
                "desc" -> desc = readText(it)
                else -> skip(it)
            }
        }
        return Point(latitude, longitude, time, name, desc)
    }

    private fun readRoute(parser: XmlPullParser): Route {
        var name: String? = null
        val points = mutableListOf<Point>()
        parser.forEachChild {
            when (it.name) {
                "name" -> name = readText(it)
                "rtept" -> points.add(readPoint(it))
                else -> skip(it)
            }
        }
        return Route(name, points)
    }

    private fun readTrack(parser: XmlPullParser): Track {
        val builder = Track.Builder()
        val segments = mutableListOf<TrackSegment>()
        parser.forEachChild {
            when (it.name) {
                "name" -> builder.setName(readText(it))
                "desc" -> builder.setDesc(readText(it))
                "cmt" -> builder.setCmt(readText(it))
                "src" -> builder.setSrc(readText(it))
                "number" -> builder.setNumber(readText(it)?.trim()?.toIntOrNull())
                "link" -> builder.setLink(readLink(it))
                "type" -> builder.setType(readText(it))
                "trkseg" -> segments.add(readSegment(it))
                else -> skip(it)
            }
        }
        return builder.setSegments(segments).build()
    }

    private fun readSegment(parser: XmlPullParser): TrackSegment {
        val points = mutableListOf<Point>()
        parser.forEachChild {
            when (it.name) {
                "trkpt" -> points.add(readPoint(it))
                else -> skip(it)
            }
        }
        return TrackSegment(points)
    }

    private fun readLink(parser: XmlPullParser): Link {
        val href = parser.getAttributeValue(null, "href")
        var text: String? = null
        var type: String? = null
        parser.forEachChild {
            when (it.name) {
                "text" -> text = readText(it)
                "type" -> type = readText(it)
                else -> skip(it)
            }
        }
        return Link(href, text, type)
    }

    private fun parseTime(text: String): OffsetDateTime? = try {
        LocalDateTime.parse(text.trim(), dateTimeFormatter).atOffset(ZoneOffset.UTC)
    } catch (e: DateTimeParseException) {
        null
    }

    /**
     * Calls [action] on each child start tag up to this element's end tag. The action must read
     * the child up to its own end tag.
     */
    private inline fun XmlPullParser.forEachChild(action: (XmlPullParser) -> Unit) {
        val name = name
        while (next() != XmlPullParser.END_TAG || this.name != name) {
            if (eventType == XmlPullParser.START_TAG) action(this)
        }
    }

    /** Joins the text up to the end tag of the current element; an empty element gives null. */
    private fun readText(parser: XmlPullParser): String? {
        val builder = StringBuilder()
        val name = parser.name
        while (parser.next() != XmlPullParser.END_TAG || parser.name != name) {
            if (parser.eventType == XmlPullParser.TEXT) builder.append(parser.text)
        }
        return builder.toString().takeIf { it.isNotEmpty() }
    }

    private fun skip(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}
