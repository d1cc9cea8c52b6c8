/*
 * Converts a camera file between a bare JSON string and a CameraFile, deriving the file's time
 * from the path while reading. Writing emits only the filename, so the timestamp is recomputed on
 * each read rather than stored.
 */
package com.dalrenex.marvin.weatherCameras

import com.dalrenex.time.parseLocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Parses the joined pieces as four-digit year, month and day separated by slashes, a dash, then
 * hours and minutes.
 */
private val filenameFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd-HHmm")

class CameraFileAdapter : JsonAdapter<CameraFile>() {
    private val log: Logger = LoggerFactory.getLogger(CameraFileAdapter::class.simpleName!!)

    override fun toJson(writer: JsonWriter, value: CameraFile?) {
        writer.value(value?.filename)
    }

    override fun fromJson(reader: JsonReader): CameraFile? {
        // Each JSON string becomes a CameraFile; the timestamp is null for names not ending in
        // ".jpg" or ones whose pieces fail to parse.
        return reader.nextString()?.let { CameraFile(it, getDateFromFilename(it)) }
    }

    private fun getDateFromFilename(filename: String): LocalDateTime? {
        return if (filename.endsWith(".jpg")) {
            try {
                val firstSlash = filename.indexOf("/")
                // Takes the ten characters right after the first slash as the date, so the path
                // must have a year/month/day there; with no slash, indexOf gives -1 and this
                // starts at 0.
                val dateString = filename.substring(firstSlash + 1, firstSlash + 11)
                // Skips the last six characters (".jpg" plus two more) and keeps the four before
                // them as hours and minutes.
                val timeString = filename.substring(filename.length - 10, filename.length - 6)
                filenameFormatter.parseLocalDateTime("$dateString-$timeString")
            } catch (e: Exception) {
                // A short name or bad digits is logged and yields a null timestamp rather than
                // failing the whole read.
                if (log.isErrorEnabled) {
                    log.error("Exception parsing date from file name: $filename", e)
                }
                null
            }
        } else {
            null
        }
    }

}
