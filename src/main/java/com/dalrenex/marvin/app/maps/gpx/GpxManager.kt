/*
 * Moves flight-plan points between GPX files and the app: import opens a file or content URI,
 * parses it with GpxParser and hands each point to addToPlan, which appends it through
 * FlightDirector. addToPlan first looks for a nearby match in the user-selected ErsaDB and only
 * falls back to a stored or newly saved user waypoint when none is found. writeGpxStream goes the
 * other way, writing a Plan's waypoints as one GPX route. One formatter instance serves both the
 * parser and the exported time elements.
 */
package com.dalrenex.marvin.app.maps.gpx

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.dalrenex.android.xml.xmlWriter
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.gpx.models.Gpx
import com.dalrenex.marvin.app.maps.gpx.models.Point
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.sortedByDistanceFrom
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.time.isoDateTimeNoMillisFormatter
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Search radius handed to findPotentiallyMatchingWaypoints in addToPlan; a database entry has to
 * fall inside it to be used in place of a new user waypoint.
 */
private const val DISTANCE_FOR_POTENTIAL_MATCH_NM: Double = 0.012

const val GPX_MIME_TYPE: String = "application/gpx+xml"

class GpxManager(
    private val context: Context,
    private val ersaDBManager: ErsaDBManager,
    private val userWaypoints: UserWaypoints,
    private val flightDirector: FlightDirector
) {

    /**
     * simpleName is non-null for this named class, so the !! cannot fail here.
     */
    private val log: Logger = LoggerFactory.getLogger(GpxManager::class.simpleName!!)

    private val gpxDateTimeFormatter = isoDateTimeNoMillisFormatter()
    /**
     * The parser gets the same formatter used for export, so imported and exported timestamps
     * follow one pattern.
     */
    private val parser: GpxParser = GpxParser(gpxDateTimeFormatter)

    /**
     * Runs blocking database and file I/O, then appends every parsed point to the active plan, so
     * it belongs off the main thread.
     */
    fun import(filename: String, uri: Uri) {
        val db: ErsaDB = ersaDBManager.getUserSelectedDatabaseBlocking()

        // A closed database makes the whole import a silent no-op: nothing is parsed and nothing
        // is added.
        if (!db.isOpen) return

        when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> {
                val path = uri.path
                parseGpx(SentryFileInputStream.Factory.create(FileInputStream(path), path), db, filename)
            }
            // Any other scheme throws IllegalStateException; a null descriptor fails on the !!;
            // use closes the descriptor once parsing returns.
            ContentResolver.SCHEME_CONTENT -> context.contentResolver.openFileDescriptor(uri, "r")!!.use { pfd ->
                val fileDescriptor = pfd.fileDescriptor
                parseGpx(
                    SentryFileInputStream.Factory.create(FileInputStream(fileDescriptor), fileDescriptor),
                    db,
                    filename
                )
            }
            else -> error("Unsupported content scheme: ${uri.scheme}")
        }
    }

    /**
     * A plan with no waypoints still yields a valid document holding only the root and metadata,
     * with no rte element.
     */
    fun writeGpxStream(plan: Plan, output: OutputStream) {
        val xmlWriter = output.xmlWriter()
        xmlWriter.startDocument()

        xmlWriter.startTag(name = "gpx", attributes = *arrayOf(
            "xmlns:gpxtpx" to "http://www.garmin.com/xmlschemas/TrackPointExtension/v1",
            "xmlns:gpxx" to "http://www.garmin.com/xmlschemas/GpxExtensions/v3",
            "xmlns:xsi" to "http://www.w3.org/2001/XMLSchema-instance",
            "creator" to "RWY",
            "version" to "1.1",
            "xmlns" to "http://www.topografix.com/GPX/1/1",
            "xsi:schemaLocation" to "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd http://www.garmin.com/xmlschemas/GpxExtensions/v3 http://www.garmin.com/xmlschemas/GpxExtensionsv3.xsd http://www.garmin.com/xmlschemas/TrackPointExtension/v1 http://www.garmin.com/xmlschemas/TrackPointExtensionv1.xsd"))

        xmlWriter.startTag(name = "metadata")
        xmlWriter.startTag(name = "link", attributes = *arrayOf("href" to "http://www.flight-maps.example"))
        xmlWriter.addValue(name = "text", value = "Example Flight Software")
        xmlWriter.endTag(name = "link")
        xmlWriter.endTag(name = "metadata")

        // The plan's waypoints are copied to a list first, so the isNotEmpty check and the loop
        // work on the same snapshot.
        val waypoints = plan.waypoints.toList()
        if (waypoints.isNotEmpty()) {
            // The time is read once, so every rtept carries the identical UTC timestamp rather
            // than one per point.
            val thisTime = OffsetDateTime.now(ZoneOffset.UTC)
            xmlWriter.startTag(name = "rte")
            xmlWriter.addValue(name = "name", value = plan.displayName)
            xmlWriter.startTag(name = "extensions")
            xmlWriter.startTag(name = "gpxx:RouteExtension")
            xmlWriter.addValue(name = "gpxx:IsAutoNamed", value = "true")
            xmlWriter.addValue(name = "gpxx:DisplayColor", value = "Magenta")
            xmlWriter.endTag(name = "gpxx:RouteExtension")
            xmlWriter.endTag(name = "extensions")

            waypoints.forEach { waypoint: Waypoint ->
                xmlWriter.startTag(
                    name = "rtept", attributes = *arrayOf("lat" to waypoint.latitude.toString(),
                    "lon" to waypoint.longitude.toString())
                )
                xmlWriter.addValue(name = "time", value = gpxDateTimeFormatter.format(thisTime))
                // A null code or name is written as an empty element instead of being left out, so
                // each rtept has the same child layout.
                xmlWriter.addValue(name = "name", value = waypoint.code ?: "")
                xmlWriter.addValue(name = "desc", value = waypoint.name ?: "")
                xmlWriter.addValue(name = "sym", value = "Waypoint")
                xmlWriter.startTag(name = "extensions")
                xmlWriter.startTag(name = "gpxx:RoutePointExtension")
                xmlWriter.addValue(name = "gpxx:Subclass", value = "000000000000FFFFFFFFFFFFFFFFFFFFFFFF")
                xmlWriter.endTag(name = "gpxx:RoutePointExtension")
                xmlWriter.endTag(name = "extensions")
                xmlWriter.endTag(name = "rtept")
            }
            xmlWriter.endTag(name = "rte")
        }

        xmlWriter.endTag(name = "gpx")

        xmlWriter.endDocument()
    }

    /**
     * Only one kind of content is imported, with routes first, then tracks, then loose waypoints;
     * a file holding both routes and waypoints contributes only its route points.
     */
    private fun parseGpx(stream: InputStream, db: ErsaDB, filename: String) {
        val result: Gpx = parser.parse(stream)
        log.trace("Parsed GPX for $filename")

        // Points are added in document order and each call appends to the plan's end, so the plan
        // keeps the file's sequence.
        if (result.routes.isNotEmpty()) {
            result.routes.forEach { route ->
                log.trace("Got route: $route")
                route.points.forEach { routePoint ->
                    log.trace("Adding route point to plan: $routePoint")
                    addToPlan(routePoint, db)
                }
            }
        } else if (result.tracks.isNotEmpty()) {
            result.tracks.forEach { track ->
                log.trace("Got track: $track")
                track.segments.forEach { segment ->
                    log.trace("Got track segment: $segment")
                    segment.points.forEach { trackPoint ->
                        log.trace("Adding track point to plan: $trackPoint")
                        addToPlan(trackPoint, db)
                    }
                }
            }
        } else {
            result.waypoints.forEach { waypoint ->
                log.trace("Adding waypoint to plan: $waypoint")
                addToPlan(waypoint, db)
            }
        }
    }

    /**
     * Turns one GPX point into a plan entry, preferring an existing database waypoint over
     * creating a user waypoint.
     */
    private fun addToPlan(waypoint: Point, db: ErsaDB) {
        // Missing coordinates become 0.0; a point with latitude null and longitude 151.2 is
        // treated as (0.0, 151.2).
        val location = Location(waypoint.latitude ?: 0.0, waypoint.longitude ?: 0.0)
        // An unnamed point is named by its coordinates in short degrees-minutes form, and that
        // same text then serves as its description.
        val name = waypoint.name.takeUnless { it.isNullOrEmpty() }
            ?: Waypoint.getLatLonShortDegreesMinutes(location.latitude, location.longitude)
        // Ensure the description is not empty
        val desc = waypoint.desc.takeUnless { it.isNullOrEmpty() } ?: name

        val nearbyWaypoints = db.findPotentiallyMatchingWaypoints(name, location, DISTANCE_FOR_POTENTIAL_MATCH_NM)
        // Sorting by distance from the GPX location makes the closest candidate win when several
        // lie within the radius.
        val sortedWaypoints = nearbyWaypoints.sortedByDistanceFrom(location, false)
        val firstWaypoint = sortedWaypoints.firstOrNull()

        if (firstWaypoint != null) {
            flightDirector.addWaypointToPlan(firstWaypoint, -1)
        } else {
            // The code lookup uses the derived name, so re-importing a point whose name is already
            // stored reuses that waypoint and does not save a duplicate.
            var userWaypoint = userWaypoints.getUserWaypointByCode(name)
            if (userWaypoint == null) {
                val createdWaypoint = Waypoint.createUserWaypoint(
                    location.latitude,
                    location.longitude,
                    WaypointEntry.Subtype.GPX,
                    name,
                    desc
                )
                // The instance returned by saveUserWaypoint is the one added to the plan, not the
                // freshly built one.
                userWaypoint = userWaypoints.saveUserWaypoint(createdWaypoint)
            }
            flightDirector.addWaypointToPlan(userWaypoint, -1)
        }
    }
}
