/*
 * Manages recorded flight logs in the app's external files directory. It archives the live
 * recorder file under a timestamped .archive name, lists and deletes archives, exports one archive
 * as KML or GPX into internal storage, and builds the flight history list. retrieveFlightHistory
 * reuses a record that FlightHistoryDBHelper has cached for each archive path. For an archive with
 * no cached record, it deserialises the log with FlightLogParser, looks up nearby airfields in
 * ErsaDB, and caches the new record. A log shows up in generateListOfFlightLogFiles only after
 * archiveFile has renamed or converted it, and each export overwrites a single fixed file per
 * format.
 */
package com.dalrenex.marvin.flighthistory

import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.android.xml.xmlWriter
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.sortedByDistanceFrom
import com.dalrenex.marvin.rx.trySingleFromCallable
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.time.isoDateTimeNoMillisFormatter
import com.dalrenex.time.millisToInstant
import com.dalrenex.time.parseLocalDate
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.EnumSet
import java.util.Locale
import kotlin.math.roundToInt
import org.slf4j.LoggerFactory

class FlightLogManager (
        private val context: Context,
        private val flightLogParser: FlightLogParser,
        private val flightHistoryDBHelper: FlightHistoryDBHelper,
        @SmallPrefs private val prefs: SharedPreferences
) {
    private val log = LoggerFactory.getLogger(FlightLogManager::class.simpleName!!)

    /**
     * All of these formatters are applied to times placed in the UTC zone, never to device-local
     * times.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private val flightLogDateFormatter: DateTimeFormatter
    private val flightLogTimeFormatter: DateTimeFormatter
    private val flightLogFileDateFormatter: DateTimeFormatter
    private val flightLogKmlDateFormatter: DateTimeFormatter
    private val flightLogGpxDateFormatter: DateTimeFormatter

    init {
        // retrieveFlightHistory parses the date text back with this same formatter, so after a
        // pattern change, cached records written in the old pattern fail to parse and drop out of
        // the list.
        this.flightLogDateFormatter = DateTimeFormatter.ofPattern("dd MMM yy")
        this.flightLogTimeFormatter = DateTimeFormatter.ofPattern("hh:mm:ss")
        // Produces a 14-digit year-to-second stamp that is appended to archive names, so archives
        // made in different seconds get distinct file names.
        this.flightLogFileDateFormatter = DateTimeFormatter.ofPattern("yyyyMMddhhmmss")
        this.flightLogKmlDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm Z")
        // GPX trackpoint times use this ISO date-time form, which has no milliseconds.
        this.flightLogGpxDateFormatter = isoDateTimeNoMillisFormatter()
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. A null from listFiles is treated as empty, and the delete results are
     * ignored.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles() ?: arrayOf())
                deleteRecursive(child)

        log.debug("Removing the flight log file: = " + fileOrDirectory)
        fileOrDirectory.delete()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun generateListOfFlightLogFiles(): List<String> {
        return mutableListOf<String>().apply {
            File(context.getExternalFilesDir(MARVIN_FLIGHT_RECORDER_DIR), "").apply {
                // If the directory is missing, the result is an empty list.
                if (exists()) {
                    for (child in listFiles() ?: arrayOf()) {
                        if (child.absolutePath.endsWith(".archive")) add(child.absolutePath)
                    }
                }
            }
        }
    }

    /**
     * Turns the live recorder file into a timestamped .archive file when flight history is
     * enabled, which is the default when the preference is unset. When history is disabled, the
     * live file is simply deleted.
     */
    fun archiveFile() {
        val nowUTC = ZonedDateTime.now(ZoneOffset.UTC)
        val file = File(context.getExternalFilesDir(MARVIN_FLIGHT_RECORDER_DIR), MARVIN_FLIGHT_RECORDER_FILE)
        val drop =
                File(
                        context.getExternalFilesDir(MARVIN_FLIGHT_RECORDER_DIR),
                        MARVIN_FLIGHT_RECORDER_FILE + '-' + flightLogFileDateFormatter.format(nowUTC) + ".archive"
                )
        val isFlightHistoryEnabled = prefs.getBoolean(PREF_FLIGHT_HISTORY_ENABLED_KEY, true)

        if (isFlightHistoryEnabled) {
            log.debug("Flight recorder file size = ${file.length()}")
            try {
                // A legacy-format log is read and re-serialised into the archive, converting it,
                // and the original is then deleted. Any other file is just renamed. A parser
                // exception is logged, and the live file is not deleted.
                if (flightLogParser.isLegacyFile(file)) {
                    val oldFlightLogEntries = flightLogParser.deserialise(file)
                    flightLogParser.serialise(drop, oldFlightLogEntries)
                    file.delete()
                } else {
                    file.renameTo(drop)
                }
            } catch (e: Exception) {
                log.warn("Exception thrown archiving the flight log file", e)
            }
        } else file.delete()
    }

    /**
     * Writes one archive as a KML LineString to filesDir/flight/flight.kml, replacing any earlier
     * export, and returns that file. An empty log still yields a started and ended document with
     * no kml element.
     */
    fun saveExportableKmlFile(flightLogFile: String): File {
        val kmlFile = File(context.filesDir, "flight").let {
            it.mkdirs()
            File(it, "flight.kml")
        }
        val xmlWriter = kmlFile.xmlWriter()

        var flightStartTime: ZonedDateTime
        var flightEndTime: ZonedDateTime
        var flightLog: List<FlightLogEntry>

        xmlWriter.startDocument()

        flightLog = flightLogParser.deserialise(File(flightLogFile))

        if (flightLog.isNotEmpty()) {
            // Departure and arrival labels use the first and last entries in list order.
            val startUnixTime = flightLog.first().timestamp
            val endUnixTime = flightLog.last().timestamp

            flightStartTime = millisToInstant(startUnixTime).atZone(ZoneOffset.UTC)
            flightEndTime = millisToInstant(endUnixTime).atZone(ZoneOffset.UTC)

            xmlWriter.startTag(null, "kml", "xmlns" to "http://www.opengis.net/kml/2.2")
            xmlWriter.startTag(null, "Document")
            xmlWriter.addValue(null, "name", "Flight:" + flightLogKmlDateFormatter.format(flightStartTime))
            xmlWriter.startTag(null, "Style", "id" to "yellowLineGreenPoly")
            xmlWriter.startTag(null, "LineStyle")
            // KML colours are hex in alpha-blue-green-red order; these two give the line and
            // polygon colours named by the style id.
            xmlWriter.addValue(null, "color", "7f00ffff")
            xmlWriter.addValue(null, "width", "4")
            xmlWriter.endTag(null, "LineStyle")
            xmlWriter.startTag(null, "PolyStyle")
            xmlWriter.addValue(null, "color", "7f00ff00")
            xmlWriter.endTag(null, "PolyStyle")
            xmlWriter.endTag(null, "Style")
            xmlWriter.startTag(null, "Placemark", "id" to "DalreNex")
            xmlWriter.addValue(null, "name", "DalreNex Track Record")
            xmlWriter.addValue(null, "description", "Departure: " + flightLogKmlDateFormatter.format(flightStartTime) + "&lt;br/>Arrival: " + flightLogKmlDateFormatter.format(flightEndTime))
            xmlWriter.addValue(null, "styleUrl", "#yellowLineGreenPoly")
            xmlWriter.startTag(null, "LineString")
            // extrude joins the track to the ground, and tessellate lets the line follow the
            // terrain.
            xmlWriter.addValue(null, "extrude", "1")
            xmlWriter.addValue(null, "tessellate", "1")
            xmlWriter.addValue(
                    null, "coordinates",
                    flightLog.joinToString(separator = "\n") {
                        "${it.longitude},${it.latitude},${it.altitude.roundToInt()}"
                    }
            )
            xmlWriter.endTag(null, "LineString")
            xmlWriter.endTag(null, "Placemark")
            xmlWriter.endTag(null, "Document")
            xmlWriter.endTag(null, "kml")
        }

        xmlWriter.endDocument()
        xmlWriter.close()
        return kmlFile
    }

    /**
     * Writes one archive as a single GPX 1.0 track segment to filesDir/flight/flight.gpx,
     * replacing any earlier export, and returns that file. As with KML, an empty log produces a
     * document with no gpx element.
     */
    fun generateGpxString(flightLogFile: String): File {
        val gpxFile = File(context.filesDir, "flight").let {
            it.mkdirs()
            File(it, "flight.gpx")
        }
        val xmlWriter = gpxFile.xmlWriter()

        var flightLog: List<FlightLogEntry>

        xmlWriter.startDocument()

        flightLog = flightLogParser.deserialise(File(flightLogFile))

        if (flightLog.isNotEmpty()) {
            xmlWriter.startTag(null, "gpx", "version" to "1.0")
            xmlWriter.startTag(null, "metadata")
            xmlWriter.startTag(null, "link", "href" to "http://www.dalrenex.com")
            xmlWriter.addValue(null, "text", "Exported from RWY by DalreNex")
            xmlWriter.endTag(null, "link")
            xmlWriter.endTag(null, "metadata")
            xmlWriter.addValue(null, "name", "RWY GPX Document")
            xmlWriter.startTag(null, "trk")
            xmlWriter.addValue(null, "name", "RWY GPX Document")
            xmlWriter.addValue(null, "number", "1")
            xmlWriter.startTag(null, "trkseg")

            for (waypoint in flightLog) {
                val waypointTime =
                        millisToInstant(waypoint.timestamp).atZone(ZoneOffset.UTC)

                // Latitude and longitude go into attributes through Double.toString, which never
                // uses locale-specific separators.
                xmlWriter.startTag(
                        null,
                        "trkpt",
                        "lat" to waypoint.latitude.toString(),
                        "lon" to waypoint.longitude.toString()
                )
                // Locale.ROOT keeps a dot as the decimal separator on any device locale, so an
                // altitude of 120.456 is written as 120.46.
                xmlWriter.addValue(null, "ele", "%.2f".format(Locale.ROOT, waypoint.altitude))
                xmlWriter.addValue(null, "time", flightLogGpxDateFormatter.format(waypointTime))
                xmlWriter.endTag(null, "trkpt")
            }

            xmlWriter.endTag(null, "trkseg")
            xmlWriter.endTag(null, "trk")
            xmlWriter.endTag(null, "gpx")
        }

        xmlWriter.endDocument()
        xmlWriter.close()
        return gpxFile
    }

    /**
     * Wraps the scan in a Single through trySingleFromCallable. Each archive contributes either
     * its cached record or a freshly derived one, and the records are then turned into dated list
     * items.
     */
    fun retrieveFlightHistory(ersaDB: ErsaDB): Single<List<FlightRecordItem>> =
            trySingleFromCallable {
                val flightRecordList = mutableListOf<FlightRecord>()

                val historicFlights = generateListOfFlightLogFiles()
                log.trace("Number of historic flights = " + historicFlights.size)

                for (historicFlight in historicFlights) {
                    log.trace("historic flight: $historicFlight")
                    // The cache is keyed by absolute archive path. Archives that produce no record
                    // (too small, empty, or 0.0 hrs) are never stored, so they are read again on
                    // every call.
                    val existingFlightRecord = flightHistoryDBHelper.getRecordForFlightLog(historicFlight)
                    if (existingFlightRecord == null) {
                        val historicalFlightLogFile = File(historicFlight)
                        val historicalFlightLogFileLength = historicalFlightLogFile.length()
                        log.trace("file length: $historicalFlightLogFileLength bytes")

                        // Files of 32 bytes or less are skipped without being parsed.
                        if (historicalFlightLogFileLength > 32) {
                            flightLogParser.deserialise(historicalFlightLogFile)
                                    .takeIf { it.isNotEmpty() }
                                    ?.also { log.trace("file has ${it.size} entries") }
                                    ?.run {
                                        val first = first()
                                        val last = last()

                                        val startLocation = Location(first.latitude, first.longitude)
                                        val endLocation = Location(last.latitude, last.longitude)

                                        val startUnixTime = first.timestamp
                                        val endUnixTime = last.timestamp

                                        val flightStartTime: ZonedDateTime
                                        val flightEndTime: ZonedDateTime
                                        val flightDate: String
                                        val flightStartTimeString: String
                                        val flightEndTimeString: String

                                        flightStartTime = millisToInstant(startUnixTime).atZone(ZoneOffset.UTC)
                                        flightEndTime = millisToInstant(endUnixTime).atZone(ZoneOffset.UTC)

                                        flightDate = flightLogDateFormatter.format(flightStartTime)
                                        log.trace("flight date here: $flightDate")
                                        flightStartTimeString = flightLogTimeFormatter.format(flightStartTime)
                                        flightEndTimeString = flightLogTimeFormatter.format(flightEndTime)

                                        log.trace(
                                                "startLocation longitude: ${startLocation.longitude} latitude: ${startLocation.latitude} at:$flightStartTimeString"
                                        )
                                        log.trace(
                                                "endLocation longitude: ${endLocation.longitude} latitude: ${endLocation.latitude} at:$flightEndTimeString"
                                        )

                                        // Departure and arrival are the codes of the nearest ALA,
                                        // AD or HLS waypoint within radius 3.0 of the first and
                                        // last positions, in ErsaDB's units. Either one is null
                                        // when no waypoint matches.
                                        val searchSubtypes = EnumSet.of(
                                                WaypointEntry.Subtype.ALA,
                                                WaypointEntry.Subtype.AD,
                                                WaypointEntry.Subtype.HLS
                                        )
                                        val startWaypoints =
                                                ersaDB.listWaypoints(null, searchSubtypes, startLocation, 3.0, false).sortedByDistanceFrom(startLocation)
                                        val endWaypoints =
                                                ersaDB.listWaypoints(null, searchSubtypes, endLocation, 3.0, false).sortedByDistanceFrom(endLocation)
                                        val departure = if (startWaypoints.isNotEmpty()) startWaypoints[0].code else null
                                        val arrival = if (endWaypoints.isNotEmpty()) endWaypoints[0].code else null

                                        // The duration is the last timestamp minus the first in
                                        // milliseconds, for example 5,400,000 for a 90-minute
                                        // flight. FlightTimer turns it into the text that the 0.0
                                        // hrs check compares against.
                                        val flightTimeInMillis = last.timestamp.toDouble() - first.timestamp
                                        val flightTime = FlightTimer.getMinimalFlightTimeString(flightTimeInMillis)

                                        // Only a record with a nonzero formatted duration is
                                        // returned and written to the database. A zero-duration
                                        // log is only logged, so it is evaluated again next time.
                                        if (flightTime != "0.0 hrs") {
                                            val flightRecord = FlightRecord(
                                                    departure, arrival, flightDate, flightTime, historicFlight
                                            )
                                            flightRecordList.add(flightRecord)
                                            flightHistoryDBHelper.addLogfile(flightRecord)
                                        } else {
                                            log.info("Ignoring flight entries of 0.0 hrs: $this")
                                        }
                                    }
                        }
                    } else {
                        // Cached records pass through the same 0.0 hrs filter before being listed.
                        if (existingFlightRecord.flightTime != "0.0 hrs") {
                            flightRecordList.add(existingFlightRecord)
                        } else {
                            log.info("Ignoring flight record of 0.0 hrs: $existingFlightRecord")
                        }
                    }
                }

                // Each record's date text is parsed back into a date for the item. runCatching
                // turns a parse failure into a dropped record instead of an error on the Single.
                flightRecordList.mapNotNull { record ->
                    runCatching {
                        parseLocalDate(flightLogDateFormatter, record.flightDate)
                    }.getOrNull()?.let { date ->
                        FlightRecordItem(date, record)
                    }
                }
            }
}
