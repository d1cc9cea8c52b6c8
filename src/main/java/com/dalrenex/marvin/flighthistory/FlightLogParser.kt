/*
 * Reads flight recorder files in three shapes (a JSON array, comma-joined JSON objects without
 * brackets, or a stream of Java-serialized objects) and writes them back as a JSON array. The
 * first character of the file picks the shape, and isLegacyFile and deserialise each reopen the
 * file to read it. Read errors are only logged and give whatever entries were collected, while
 * serialise lets IOException reach its caller.
 */
package com.dalrenex.marvin.flighthistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.SequenceInputStream
import java.util.Collections
import okio.buffer
import okio.sink
import okio.source
import org.slf4j.LoggerFactory

/**
 * Allows support for parsing flight recorder log files, including legacy formats.
 */
class FlightLogParser(moshi: Moshi) {

    private val log = LoggerFactory.getLogger(FlightLogParser::class.simpleName!!)

    /**
     * Describes List<FlightLogEntry>, so the one adapter below handles the whole file in both
     * deserialise and serialise.
     */
    private val flightLogEntriesType = Types.newParameterizedType(List::class.java, FlightLogEntry::class.java)
    private val entryListAdapter: JsonAdapter<List<FlightLogEntry>> = moshi.adapter(flightLogEntriesType)

    /**
     * Returns true if the flightRecorderFile is not able to be/should not be read by moshi (ie. it was saved in a legacy format).
     */
    fun isLegacyFile(flightRecorderFile: File): Boolean {
        // A missing file counts as not legacy.
        if (!flightRecorderFile.exists()) return false
        return try {
            val firstChar = SentryFileInputStream.Factory.create(FileInputStream(flightRecorderFile), flightRecorderFile).bufferedReader().use { rdr ->
                rdr.read().toChar()
            }
            firstChar != '{' && firstChar != '['
        } catch (e: Exception) {
            log.error("Exception checking flightRecorderFile for legacy status.", e)
            // A read error reports not legacy, so deserialise then tries the JSON branches.
            false
        }
    }

    /**
     * Returns the contents of flightRecorderFile parsed as an immutable list of FlightLogEntry objects.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun deserialise(flightRecorderFile: File): List<FlightLogEntry> {
        // Entries gathered before any exception stay in this list, since the catch below only logs
        // and the list is still returned.
        val list = mutableListOf<FlightLogEntry>()
        if (flightRecorderFile.exists()) {
            try {
                if (isLegacyFile(flightRecorderFile)) {
                    SentryFileInputStream.Factory.create(FileInputStream(flightRecorderFile), flightRecorderFile).use { legacyStream ->
                        // A new ObjectInputStream is opened for every entry; reading ends when the stream throws at end of file
                        while (true) {
                            // The cast throws for an object of another type, which ends reading
                            // the same way end of file does.
                            list.add(ObjectInputStream(legacyStream).readObject() as FlightLogEntry)
                        }
                    }
                } else {
                    val firstChar = SentryFileInputStream.Factory.create(FileInputStream(flightRecorderFile), flightRecorderFile).bufferedReader().use { rdr -> rdr.read().toChar() }
                    // The else branch is reached only when the first character is neither bracket,
                    // such as after isLegacyFile fell back to false on an error, and the result is
                    // then empty.
                    when (firstChar) {
                        '[' -> {
                            SentryFileInputStream.Factory.create(FileInputStream(flightRecorderFile), flightRecorderFile).source().buffer().use { jsonSrc ->
                                entryListAdapter.fromJson(jsonSrc)?.also { entries -> list.addAll(entries) }
                            }
                        }
                        '{' -> {
                            // Closing the SequenceInputStream in the use block below also closes
                            // this file stream.
                            val flightRecStream = SentryFileInputStream.Factory.create(FileInputStream(flightRecorderFile), flightRecorderFile)

                            // Wrap a single JSON object in brackets so it parses as a list
                            val seq = Collections.enumeration(
                                    listOf(
                                            ByteArrayInputStream("[".toByteArray(Charsets.UTF_8)),
                                            flightRecStream,
                                            ByteArrayInputStream("]".toByteArray(Charsets.UTF_8))
                                    )
                            )
                            SequenceInputStream(seq).source().buffer().use { jsonSrc ->
                                entryListAdapter.fromJson(jsonSrc)?.also { entries -> list.addAll(entries) }
                            }
                        }
                        else -> {
                        }
                    }
                }
            } catch (e: Exception) {
                log.error("Exception parsing flightRecorderFile", e)
            }
        }
        // Returns a copy typed as a read-only List, empty for a missing, unreadable or unparseable
        // file.
        return list.toList()
    }

    /**
     * Overwrites the whole file with one JSON array, so later reads take the '[' branch; write
     * errors are not caught here.
     */
    @Throws(IOException::class)
    fun serialise(flightRecorderFile: File, entries: List<FlightLogEntry>) {
        val recFileSink = SentryFileOutputStream.Factory.create(FileOutputStream(flightRecorderFile), flightRecorderFile)
        recFileSink.sink().buffer().use { bufSink -> entryListAdapter.toJson(bufSink, entries) }
    }
}
