package com.dalrenex.marvin.app.maps.gpx

import android.app.Application
import com.dalrenex.time.isoDateTimeNoMillisFormatter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpxParserTest {

    private val parser = GpxParser(isoDateTimeNoMillisFormatter())

    private fun parse(xml: String) = parser.parse(xml.byteInputStream())

    @Test
    fun readsWaypointsRoutesAndTracks() {
        val gpx = parse("""<?xml version="1.0"?>
            <gpx version="1.1" xmlns="http://www.topografix.com/GPX/1/1">
              <metadata><name>ignored</name></metadata>
              <wpt lat="-33.95" lon="151.18"><name>YSSY</name><desc>Sydney</desc><extensions><x>1</x></extensions></wpt>
              <rte><name>YSSY-YSCB</name>
                <rtept lat="-33.95" lon="151.18"><name>YSSY</name><time>2024-05-01T02:30:00Z</time></rtept>
                <rtept lat="-35.31" lon="149.19"><name>YSCB</name><time>not a time</time></rtept>
              </rte>
              <trk><name>flight</name><number>7</number><link href="http://x/"><text>x</text></link>
                <trkseg><trkpt lat="1" lon="2"/><trkpt lat="3" lon="bad"/></trkseg>
              </trk>
            </gpx>""")

        assertEquals(listOf("YSSY"), gpx.waypoints.map { it.name })
        assertEquals("Sydney", gpx.waypoints[0].desc)
        val route = gpx.routes.single()
        assertEquals("YSSY-YSCB", route.name)
        assertEquals(listOf(-33.95, -35.31), route.points.map { it.latitude })
        assertEquals(OffsetDateTime.of(2024, 5, 1, 2, 30, 0, 0, ZoneOffset.UTC), route.points[0].time)
        // An unreadable time or coordinate is left null rather than failing the import.
        assertNull(route.points[1].time)
        val points = gpx.tracks.single().segments.single().points
        assertEquals(2, points.size)
        assertNull(points[1].longitude)
    }

    @Test(expected = XmlPullParserException::class)
    fun rejectsADocumentThatIsNotGpx() {
        parse("<kml><Document/></kml>")
    }
}
