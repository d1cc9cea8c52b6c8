/*
 * Builds a zip of the app's .log files and offers it to an email app through a share chooser.
 * compressAndSendLogs first deletes any earlier export folder, then writes a fresh timestamped
 * archive inside logsDir/export. It exposes the archive through a FileProvider content URI and
 * attaches it to an ACTION_SEND intent whose body comes from emailBody.
 */
package com.dalrenex.marvin.logging

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dalrenex.marvin.logback.logsDir
import com.dalrenex.marvin.subscriptions.Identifiers
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.slf4j.LoggerFactory

private val log = LoggerFactory.getLogger("LogEmailer")
/**
 * The time part has no colons, so 14:30:05 becomes 143005 in the archive name.
 */
private val FILENAME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HHmmss")

/**
 * Zips up all the log files, saves the archive, and then gets it ready to send.
 */
@Suppress("BlockingMethodInNonBlockingContext")
fun compressAndSendLogs(activity: Activity, subscriptionManager: SubscriptionManager) {
    val username = subscriptionManager.subscriber?.username
    log.info("Compressing logs to send at {} for username={}", Instant.now().toString(), username)

    cleanUpCompressedFiles(activity)

    val logsDir = logsDir(activity)
    // Recreated after the cleanup above; the result of mkdirs is ignored, so a failure only shows
    // up when the zip file is opened.
    val exportDir = File(logsDir, "export").apply { mkdirs() }
    val zipFile = File(exportDir, "marvin-logs-${LocalDateTime.now().format(FILENAME_FORMAT)}.zip")

    ZipOutputStream(SentryFileOutputStream.Factory.create(FileOutputStream(zipFile), zipFile).buffered()).use { zip ->
        zip.setLevel(8)

        // Only .log files directly in logsDir are archived, so the export folder and earlier zips
        // are skipped; a null listing yields an empty archive.
        logsDir.listFiles { _, name -> name.endsWith(".log") }.orEmpty().forEach { f ->
            val entry = ZipEntry(f.name)
            zip.putNextEntry(entry)
            SentryFileInputStream.Factory.create(FileInputStream(f), f).use { fis ->
                fis.copyTo(zip)
            }
            zip.closeEntry()
        }
    }

    // The authority must match a FileProvider the app declares, or getUriForFile throws
    // IllegalArgumentException.
    val zipUri = FileProvider.getUriForFile(activity, "com.dalrenex.marvin.fileprovider", zipFile)
    val identifiers = Identifiers(activity)

    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"

        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
        putExtra(Intent.EXTRA_SUBJECT, "Feedback about RWY ${identifiers.getAppVersion()}")
        putExtra(Intent.EXTRA_TEXT, emailBody(identifiers, subscriptionManager))
        putExtra(Intent.EXTRA_STREAM, zipUri)

        // Lets the chosen app read the zip through the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    try {
        ContextCompat.startActivity(activity, Intent.createChooser(intent, "Email logs"), null)
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(activity, "No email clients available", Toast.LENGTH_SHORT).show()
    }
}

/** Clean up any files we might have sitting on the filesystem from previous email attempts */
private fun cleanUpCompressedFiles(context: Context) {
    val exportDir = File(logsDir(context), "export")
    exportDir.deleteRecursively()
}

/** What body text to include in the email. */
private fun emailBody(identifiers: Identifiers, subscriptionManager: SubscriptionManager): String {
    // trimMargin strips each line up to its pipe; a missing subscriber prints as null.
    return """RWY application logs.
        |
        |${identifiers.getAppPackageName()} version ${identifiers.getAppVersion()}
        |Username: ${subscriptionManager.subscriber?.username}
        |Device model: ${identifiers.getModel()}
        |Device OS: ${identifiers.getOSVersion()}
    """.trimMargin()
}
