package com.dalrenex.marvin.app.waypoints

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.model.Waypoint
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVParser
import org.apache.commons.csv.CSVRecord
import org.slf4j.Logger
import org.slf4j.LoggerFactory

const val CSV_EXPORT_MIME_TYPE = "text/csv"

private const val COLUMN_LONGITUDE = 0
private const val COLUMN_LATITUDE = 1
private const val COLUMN_CODE = 2
private const val COLUMN_NAME = 3
private const val COORDINATE_FORMAT = "%.5f"
/**
 * The same format is used for reading and writing, so exported files import back unchanged. It has
 * no header, so a header line would be parsed as data and come out invalid.
 */
internal val CSV_FORMAT = CSVFormat.DEFAULT

/**
 * CSV for import and export of waypoints.
 *
 * Format: X, Y, CODE, NAME
 *
 * One line is one waypoint.
 *
 * X and Y must be in lat-long coordinates.
 *
 * X: longitude
 * Y: latitude
 * CODE: waypoint code
 * NAME: optional.
 */
class WaypointCSV(
    private val userWaypoints: UserWaypoints,
    private val contentResolver: ContentResolver
) {

    private val log: Logger = LoggerFactory.getLogger(WaypointCSV::class.simpleName!!)

    /**
     * Saves the valid candidates as user waypoints.
     * @param candidates the waypoint import candidates
     * @return a [ImportResult] with the counts of new, replaced and skipped waypoints
     */
    fun importWaypoints(candidates: List<WaypointImportCandidate>): ImportResult {
        val waypointsToSave = mutableListOf<Waypoint>()
        var newWaypointCount = 0
        var replacedWaypointCount = 0
        var skippedWaypointCount = 0
        candidates.forEach { candidate ->
            if (candidate.isValid) {
                var userWaypoint = candidate.toUserWaypoint()
                // The existing waypoint is looked up again here instead of using
                // isGoingToOverwrite, so the counts reflect the store at import time.
                val existingWaypoint = userWaypoint.code?.let { userWaypoints.getUserWaypointByCode(it) }
                if (existingWaypoint != null) {
                    // Taking the existing waypoint's id makes the import replace it rather than
                    // add a second waypoint with the same code.
                    userWaypoint = userWaypoint.copyKt(existingWaypoint.id)
                    replacedWaypointCount++
                } else {
                    newWaypointCount++
                }
                waypointsToSave.add(userWaypoint)
            } else {
                skippedWaypointCount++
            }
        }
        // All waypoints are saved in one call, which also runs when every candidate was skipped.
        userWaypoints.importUserWaypoints(*waypointsToSave.toTypedArray())
        return ImportResult(newWaypointCount, replacedWaypointCount, skippedWaypointCount)
    }

    /**
     * Exports the user waypoints to a CSV file.
     */
    fun export(outputFile: File) {
        log.debug("Exporting waypoints to {}", outputFile.absolutePath)
        SentryFileOutputStream.Factory.create(FileOutputStream(outputFile), outputFile)
            .use { outputStream -> export(outputStream) }
    }

    /**
     * Exports the user waypoints to an [OutputStream].
     */
    fun export(outputStream: OutputStream) {
        log.debug("Exporting waypoints to OutputStream")
        BufferedWriter(OutputStreamWriter(outputStream, StandardCharsets.UTF_8)).use { writer ->
            val printer = CSV_FORMAT.print(writer)
            val allUserWaypoints = userWaypoints.allUserWaypoints
            // Sorting gives a stable line order for the same set of waypoints.
            allUserWaypoints.sorted().forEach { waypoint ->
                val (_, _, latitude, longitude, _, code, _, _, _, _, _, _, _, name) = waypoint
                printer.printRecord(
                    String.format(Locale.US, COORDINATE_FORMAT, longitude),
                    String.format(Locale.US, COORDINATE_FORMAT, latitude),
                    code,
                    name
                )
            }
        }
    }

    private fun createImportCandidate(waypoints: UserWaypoints, record: CSVRecord): WaypointImportCandidate {
        if (record.size() < 3) {
            log.warn("Invalid waypoint CSV record: {}", record)
            // Records with fewer than three fields cannot hold a code, so they become an invalid
            // placeholder with an empty code and NaN coordinates, and import counts them as
            // skipped.
            return WaypointImportCandidate("", "", Double.NaN, Double.NaN, false, false)
        }
        log.debug("Creating WaypointImportCandidate from CSVRecord: {}", record)
        var isValid = true
        // A non-numeric coordinate becomes NaN rather than throwing, so the record stays in the
        // list and is judged by validateLatLon below.
        val longitude = record[COLUMN_LONGITUDE].toDoubleOrNull()?: Double.NaN
        val latitude = record[COLUMN_LATITUDE].toDoubleOrNull() ?: Double.NaN
        // Trimming every char up to a space strips control characters as well as blanks, so a code
        // holding only whitespace counts as empty and is invalid.
        val code = record[COLUMN_CODE].trim { it <= ' ' }
        val name = if (record.size() >= 4) record[COLUMN_NAME].trim { it <= ' ' } else ""
        if (code.isEmpty()) {
            isValid = false
        }
        if (!Waypoint.validateLatLon(latitude, longitude)) {
            isValid = false
        }
        // This is computed even for invalid candidates, and only reflects the store at read time.
        val isGoingToOverwrite = waypoints.getUserWaypointByCode(code) != null
        return WaypointImportCandidate(code, name, latitude, longitude, isValid, isGoingToOverwrite)
    }

    /**
     * Reads a CSV waypoints file and creates [WaypointImportCandidate]s from it.
     */
    fun readImportCandidates(uri: Uri): List<WaypointImportCandidate> {
        val timer = Stopwatch.createStarted()
        val outputList = mutableListOf<WaypointImportCandidate>()
        var validCount = 0

        // Read the file
        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")!!
        val fileDescriptorInputStream = SentryFileInputStream.Factory.create(
            FileInputStream(fileDescriptor.fileDescriptor), fileDescriptor.fileDescriptor)
        val inputStreamReader = InputStreamReader(fileDescriptorInputStream, StandardCharsets.UTF_8)
        val csvParser = CSVParser(inputStreamReader, CSV_FORMAT)
        try {
            // Read each waypoint from the CSV file and make a import candidate
            for (record in csvParser) {
                val candidate = createImportCandidate(userWaypoints, record)
                outputList.add(candidate)
                if (candidate.isValid) {
                    validCount++
                }
            }
        } finally {
            // The descriptor is closed here as well as the parser, which closes its reader.
            csvParser.close()
            fileDescriptor.close()
        }
        log.debug("Import task took {} ms for {} records ({} valid)",
            timer.elapsed(TimeUnit.MILLISECONDS), outputList.size, validCount)
        return outputList
    }

    /**
     * Gets the file details (name and size in bytes) from a file:// or content:// URI.
     * @param uri the file or content URI
     * @return the file details
     */
    fun getImportFileDetails(uri: Uri): ImportFileDetails {
        if ("file" == uri.scheme && uri.path != null) {
            val file = File(uri.path!!)
            return ImportFileDetails(file.name, file.length())
        }
        if ("content" == uri.scheme) {
            log.debug("Found content uri: {}", uri)
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                try {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // An empty cursor falls through to the unknown-details result.
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        return ImportFileDetails(cursor.getString(nameIndex), cursor.getLong(sizeIndex))
                    }
                } catch (e: Throwable) {
                    log.warn("Failed to get file details for content uri: {}", uri)
                }
            }
        }
        // An empty name and a size of -1 mean the details could not be found.
        return ImportFileDetails("", -1)
    }

    /**
     * Imported waypoint details.
     * @property fileName the file name
     * @property fileSize the file size in bytes
     */
    data class ImportFileDetails(val fileName: String, val fileSize: Long)

    /**
     * Candidate waypoint import details.
     * @property code the waypoint code
     * @property name the waypoint name
     * @property latitude in decimal degrees
     * @property longitude in decimal degrees
     * @property isValid if True, this candidate is valid
     * @property isGoingToOverwrite if True, a user waypoint with the same code already exists
     */
    data class WaypointImportCandidate(
        val code: String,
        val name: String?,
        val latitude: Double,
        val longitude: Double,
        val isValid: Boolean,
        val isGoingToOverwrite: Boolean
    ) {
        /**
         * Makes a user [Waypoint] from this candidate.
         *
         * This candidate must be valid for the returned waypoint to be meaningful.
         */
        fun toUserWaypoint(): Waypoint = Waypoint.createUserWaypoint(
            latitude, longitude, WaypointEntry.Subtype.USR, code, name)
    }

    /**
     * Summary of the results of a waypoint import.
     */
    data class ImportResult(
        val newWaypointCount: Int,
        val replacedWaypointCount: Int,
        val skippedWaypointCount: Int
    )
}
