/*
 * Keeps user-imported KML files in a subdirectory of the app's external files directory and
 * publishes a sorted listing of it. Subscribing to userKmlFiles() lists the directory and starts a
 * FileObserver. Its create, delete and modify events re-list the directory into a shared relay,
 * and disposing the subscription stops the observer. import() copies a content or file URI into
 * that directory, then parses the copy and removes it if parsing fails.
 */
package com.dalrenex.marvin.app.maps.kml

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.FileObserver
import com.dalrenex.marvin.app.maps.kml.models.KmlParseException
import com.dalrenex.marvin.app.maps.kml.models.parseKml
import com.dalrenex.marvin.io.copyToAndCloseBoth
import com.dalrenex.marvin.rx.behaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParserException

/**
 * Manages user-imported KML files.
 */
class UserKmlManager(private val context: Context) {
    private val log: Logger = LoggerFactory.getLogger(UserKmlManager::class.simpleName!!)

    /**
     * Looked up again on every access. It is null when external storage is unavailable; then
     * userKmlFiles() emits one empty list and refreshFileList() emits nothing.
     */
    private val userKmlDir: File? get() = context.getExternalFilesDir(KML_FILES_DIR)

    private val userKmlFilesRelay = behaviorRelay<List<File>>()

    /**
     * Each call creates its own watcher, but all returned Observables share one relay and so
     * receive every refresh.
     */
    fun userKmlFiles(): Observable<List<File>> {
        val userKmlDir = this.userKmlDir ?: return Observable.just(listOf())
        val fileObserver = object : FileObserver(
            userKmlDir.absolutePath,
            FileObserver.CREATE or FileObserver.DELETE or FileObserver.MODIFY
        ) {
            override fun onEvent(event: Int, path: String?) = refreshFileList()
        }
        return userKmlFilesRelay
            .doOnSubscribe {
                // Populate the initial list of files and start watching for changes.
                refreshFileList()
                fileObserver.startWatching()
            }
            .doOnDispose {
                // Stop watching files.
                fileObserver.stopWatching()
            }
    }

    fun exists(filename: String) = File(userKmlDir, filename).exists()

    @Throws(IOException::class, XmlPullParserException::class, KmlParseException::class)
    fun import(filename: String, uri: Uri) {
        // Copy the KML to the local filesystem.
        val targetFilePath = File(userKmlDir, filename)
        // A file with the same name is overwritten, since FileOutputStream truncates its target.
        // Schemes other than content and file are rejected before anything is written.
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> context.contentResolver
                .openFileDescriptor(uri, "r")!!.use {
                    val fileDescriptor = it.fileDescriptor
                    SentryFileInputStream.Factory.create(FileInputStream(fileDescriptor), fileDescriptor)
                        .copyToAndCloseBoth(
                            SentryFileOutputStream.Factory.create(FileOutputStream(targetFilePath), targetFilePath)
                        )
                }
            ContentResolver.SCHEME_FILE -> {
                val path = uri.path
                SentryFileInputStream.Factory.create(FileInputStream(path), path)
                    .copyToAndCloseBoth(
                        SentryFileOutputStream.Factory.create(FileOutputStream(targetFilePath), targetFilePath)
                    )
            }
            else -> throw IllegalStateException("Unsupported content scheme: ${uri.scheme}")
        }

        log.debug("Attempting to import KML file: $filename, size: ${targetFilePath.length()}")
        // The copy is parsed only to validate it, and the result is discarded. On XML or KML parse
        // errors the copy is deleted before the error is rethrown, while an IOException leaves it
        // in place.
        try {
            SentryFileInputStream.Factory.create(FileInputStream(targetFilePath), targetFilePath).use {
                parseKml(filename, it)
            }
        } catch (e: XmlPullParserException) {
            targetFilePath.delete()
            throw e
        } catch (e: KmlParseException) {
            targetFilePath.delete()
            throw e
        }
    }

    fun delete(filename: String) = File(userKmlDir, filename).delete()

    private fun refreshFileList() {
        val userKmlDir = userKmlDir ?: return
        // listFiles() returns null on an I/O error, which becomes an empty list. Sorting by name
        // keeps the order stable between refreshes.
        userKmlFilesRelay.accept(
            userKmlDir.listFiles()?.toList().orEmpty().sortedBy { it.name }
        )
    }
}
