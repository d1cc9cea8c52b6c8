/*
 * Downloads one entry over HTTP into a partial file managed by the cache directory, resuming with
 * Range and If-Range when an earlier partial file exists. Once the file is complete it verifies
 * the MD5, commits the file and reports progress through both a replaying relay and an optional
 * listener. downloadBlocking runs on the caller's thread and waits on a latch until an OkHttp
 * callback has handled the response. State, the in-flight call and the end-state deferred are
 * shared between that thread, the callback thread and cancelDownload. A finished task runs again
 * only after resetFailedState puts it back to Queued.
 */
package com.dalrenex.marvin.downloads.store

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.downloads.DownloadNotAvailableException
import com.dalrenex.marvin.downloads.DownloadProgress
import com.dalrenex.marvin.downloads.ProgressReportingSink
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.io.HashVerificationException
import com.dalrenex.marvin.io.OnProgressListener
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.sink
import okio.source
import org.slf4j.LoggerFactory

/**
 * A response with this code makes the body get appended to the existing partial file instead of
 * overwriting it.
 */
private const val HTTP_PARTIAL_CONTENT = 206 // HTTP status code

private val CONTENT_RANGE_PATTERN = Regex(".*([0-9]+)-([0-9]*)/([0-9]+)")

/**
 * A single download task to fetch and store a downloadable ersadb entry.
 *
 * Progress can be tracked by observing [progress].
 */
class DownloadTask(
    val downloadableEntry: DownloadableEntry,
    private val cacheDirectory: CacheDirectory,
    val withNotification: Boolean = true
) {
    private val log = LoggerFactory.getLogger(DownloadTask::class.simpleName!!)

    // Volatile because the downloading thread writes it while cancelDownload may read it from
    // another thread.
    @Volatile
    private var inFlightCall: Call? = null

    // Called from sendProgress on whichever thread is writing the bytes, usually the OkHttp
    // callback thread.
    var onProgressListener: OnProgressListener? = null

    /** Current download state of the task. */
    var state: DownloadState = Queued
        set(value) {
            field = value
        }

    /** Deferred which completes when the task reaches a terminal state. */
    private var downloadEndState = CompletableDeferred<DownloadState>()

    /** Completes with the final [DownloadState] of the task. */
    val downloadEndStateDeferred: Deferred<DownloadState>
        get() = downloadEndState

    /** Observer for [DownloadProgress]. */
    val progress: Observable<DownloadProgress>
        get() = progressRelay

    /**
     * Progress of this task. May be requested at any time to get the most current value.
     *
     * Prefer [progress] observable when possible.
     */
    val currentProgress: DownloadProgress
        get() = progressRelay.value!!

    // Seeded with zero bytes and a null total, so currentProgress's non-null assertion holds
    // before any download starts and new subscribers get the latest value straight away.
    private val progressRelay: BehaviorRelay<DownloadProgress> =
        BehaviorRelay.createDefault(DownloadProgress(0L, null))

    // A CompletableDeferred can complete only once, so a retry needs a new one; callers that kept
    // the old downloadEndStateDeferred still see the earlier outcome.
    internal fun resetFailedState() {
        downloadEndState = CompletableDeferred()
        state = Queued
    }

    /** Downloads the entry, blocking until the response has been handled. */
    internal fun downloadBlocking(
        realmAuthManager: DownloadRealmAuthManager,
        okHttpClient: OkHttpClient,
        retryingPartial: Boolean = false
    ) {
        // Also blocks a second run after a terminal state; the 416 retry path sets Queued first so
        // its recursive call gets past this check.
        if (state !is Queued) {
            return
        }

        // Check initial state of cache directory
        var partialEntryInfo = try {
            // A null result means there is no partial file, so the download starts fresh.
            cacheDirectory.getPartialEntryInfo(downloadableEntry)
        } catch (e: Exception) {
            log.warn("Cache directory query failed, aborting download.", e)
            setFailedState(e)
            return
        }

        // If file exists, just commit it directly
        val expectedSize = downloadableEntry.version.size
        // A partial file that already has the full expected length is not downloaded again, only
        // checked and committed.
        if (partialEntryInfo != null &&
            expectedSize != null &&
            partialEntryInfo.file.length() == expectedSize
        ) {
            val expectedMd5 = downloadableEntry.version.md5
                ?.decodeHex()
            // With no MD5 on the version, a matching size alone is enough to accept the file.
            if (expectedMd5 == null || expectedMd5 == calculateMd5(partialEntryInfo.file)) {
                cacheDirectory.commitPartialFile(downloadableEntry.id)

                sendProgress(expectedSize, expectedSize)
                setDownloadState(Completed)
                return
            } else {
                // Partial file is actually corrupted
                cacheDirectory.deletePartial(downloadableEntry.id)
                // Clearing this means no Range header is sent and a new partial entry is created
                // for the response.
                partialEntryInfo = null
            }
        }

        val start = System.currentTimeMillis()
        val url = downloadableEntry.download.fullUrl

        val entryId = downloadableEntry.id

        // Set before the space check, so every failure below moves the task out of InProgress
        // through setFailedState.
        state = InProgress

        // If the expected download size is bigger than available space, we can mark it here as failed
        val availableSpace = cacheDirectory.cacheDir.freeSpace
        // An unknown size becomes 0, so the space check cannot fail; a freeSpace of 0 is skipped
        // too, since File.freeSpace also returns 0 when the path does not name a partition.
        // Example: 100 MB free and 250 MB required fails here.
        val requiredSize = downloadableEntry.version.size ?: 0L
        if (availableSpace > 0 && availableSpace < requiredSize) {
            setFailedState(
                IOException(
                    "Not enough free space on device, required: $requiredSize, " +
                            "free: $availableSpace"
                )
            )
            return
        }

        val requestBuilder = Request.Builder()
            .url(url)
        val headersBuilder = Headers.Builder()

        downloadableEntry.download.realm?.let { realm ->
            realmAuthManager.getAuthHeaders(realm).forEach { header ->
                headersBuilder.add(header.name, header.value)
            }
        }

        // When resuming, the ETag is preferred over Last-Modified as the If-Range validator; the
        // Date overload formats the value as an HTTP date.
        partialEntryInfo?.let { partialEntryInfo ->
            val bytesDownloaded = partialEntryInfo.file.length()

            if (bytesDownloaded > 0) {
                val etag = partialEntryInfo.etag
                val lastModified = partialEntryInfo.lastModified

                if (etag != null) {
                    headersBuilder.add("If-Range", etag)
                } else if (lastModified != null) {
                    headersBuilder.add("If-Range", Date(lastModified))
                }

                // Only request a range if we have an etag or lastModified header,
                // otherwise the server MIGHT return a 200 download and the logic would
                // need to account for that. Without any etag/lastModified header to
                // base the range on, the server won't send a range (should always send
                // a 200 back), and we can just treat it like a fresh entry.
                if (headersBuilder["If-Range"] != null) {
                    // Example: 4096 bytes already on disk gives "bytes=4096-", asking only for the
                    // rest of the file.
                    headersBuilder.add("Range", "bytes=$bytesDownloaded-")
                }
            }
        }

        requestBuilder.headers(headersBuilder.build())

        // Keeps the calling thread blocked until one of the two callbacks below counts down.
        val waitForDownload = CountDownLatch(1)

        val call = okHttpClient.newCall(requestBuilder.build())
        // Kept so that cancelDownload can cancel the request while it is running.
        inFlightCall = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A cancelled call is reported as Cancelled rather than as a failure.
                if (call.isCanceled()) {
                    setDownloadState(Cancelled)
                } else {
                    setFailedState(e)
                }
                waitForDownload.countDown()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A 416 means the requested range no longer fits the server's file. The
                    // partial file is dropped and the download is retried once, without a range.
                    // The retry blocks this callback thread on its own latch, so the outer caller
                    // waits for it. A second 416 goes to handleDownloadResponse and fails as a
                    // 4xx.
                    if (!retryingPartial && response.code == 416) {
                        log.debug(
                            "Got 416 Range Not Satisfiable for " +
                                "${downloadableEntry.download.fullUrl}, " +
                                "deleting partial info and retrying"
                        )
                        response.close()
                        cacheDirectory.deletePartial(downloadableEntry.id)
                        // Reset state for retry
                        state = Queued
                        downloadBlocking(realmAuthManager, okHttpClient, retryingPartial = true)
                    } else {
                        handleDownloadResponse(
                            call,
                            response,
                            entryId,
                            partialEntryInfo,
                            start
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from the response handling is turned into a Failed state, so
                    // the latch below is still released.
                    log.error(
                        "handleDownloadResponse unexpected threw for " +
                            downloadableEntry.download.fullUrl,
                        e
                    )
                    setFailedState(e)
                }
                waitForDownload.countDown()
            }
        })

        waitForDownload.await()
    }

    private fun handleDownloadResponse(
        call: Call,
        response: Response,
        entryId: CacheId,
        partialEntryInfo: PartialEntryInfo?,
        start: Long
    ) {
        val url = response.request.url
        if (!response.isSuccessful) {
            // 4xx codes become DownloadNotAvailableException; other unsuccessful codes become a
            // plain IOException.
            if (response.code / 100 == 4) {
                setFailedState(
                    DownloadNotAvailableException(
                        "HTTP ${response.code} for: $url"
                    )
                )
            } else {
                setFailedState(
                    IOException(
                        "HTTP ${response.code} for: $url"
                    )
                )
            }
            response.close()
            return
        }

        // Handle partial content responses
        val isPartialResponse = response.code == HTTP_PARTIAL_CONTENT

        val responseBody = response.body
        if (responseBody == null) {
            setFailedState(
                IOException("Null response body for download: $entryId")
            )
            return
        }

        // Get response headers for later storage
        val responseHeaders = response.headers

        // On a 200 reply to a resume request, the existing file is reused but opened without
        // append below, so it is rewritten from the start. A fresh entry records the response's
        // ETag and Last-Modified for later If-Range requests.
        val partialEntry = if (partialEntryInfo != null) {
            // If we are partially downloading just append to the existing entry
            partialEntryInfo.file
        } else {
            val etag = responseHeaders["ETag"]
            val lastModified = responseHeaders.getDate("Last-Modified")

            cacheDirectory.createPartialEntry(
                downloadableEntry,
                etag,
                lastModified?.time
            )
        }

        // OkHttp returns -1 here when the length is unknown.
        val receivedSize = responseBody.contentLength()
        // Bytes already on disk before this response; 0 for a 200 response, since the file is then
        // overwritten.
        val partialSize = if (isPartialResponse) partialEntry.length() else 0L

        // For partial content, we need to parse the Content-Range header to get the original entry size
        val totalSize = if (isPartialResponse) {
            val contentRangeHeader = responseHeaders["Content-Range"]
            parseContentRangeTotal(contentRangeHeader)
        } else {
            responseBody.contentLength()
        }

        // In verbose mode a size mismatch is only logged; the download still continues.
        if (downloadableEntry.verbose) {
            log.debug(
                "Handling download response for {} - {}",
                downloadableEntry.download,
                downloadableEntry.version
            )

            val expectedSize = downloadableEntry.version.size
            if (!isPartialResponse &&
                expectedSize != null &&
                expectedSize > 0 &&
                totalSize > 0 &&
                expectedSize != totalSize
            ) {
                val errorMsg = "Downloadable entry size doesn't match server, " +
                    "entry: $expectedSize, expected: $totalSize"
                val exception = UnexpectedDownloadSizeException(errorMsg)
                log.warn(errorMsg, exception)
            }
        }

        var receivedException: IOException? = null
        try {
            val inputStream = responseBody.byteStream().source()

            // Source and sink are automatically closed on both success and error
            inputStream.use {
                // Writes to the file while reporting progress as the already-stored bytes plus the
                // count the sink passes to the listener.
                val progressSink = ProgressReportingSink(
                    partialEntry.sink(isPartialResponse),
                    OnProgressListener { newBytes, _ ->
                        sendProgress(partialSize + newBytes, totalSize)
                    },
                    receivedSize
                )
                progressSink.buffer().use { sink ->
                    sink.writeAll(inputStream)
                }
            }
        } catch (e: IOException) {
            // The error is kept instead of rethrown, so the file length is still checked and the
            // partial data kept for a later resume.
            receivedException = e
        }
        val entrySize = partialEntry.length()
        // Complete when no error occurred and either the total is unknown or the file has reached
        // it. Example: 4096 bytes resumed plus a 206 body, with a total of 10000, gives a
        // 10000-byte file and counts as complete.
        val completedDownload = receivedException == null && (
            totalSize == -1L || entrySize == totalSize
            )

        val duration = System.currentTimeMillis() - start
        if (receivedException == null) {
            log.debug("Download cacheId=$entryId bytes=$receivedSize durationMs=$duration")
        } else {
            log.debug(
                "Failed download cacheId=$entryId bytes=$receivedSize durationMs=$duration",
                receivedException
            )
        }

        var digestFailed = false
        val expectedMd5 = downloadableEntry.version.md5
        // The hash is computed only over a complete file, and only when the version has an MD5.
        if (completedDownload && expectedMd5 != null) {
            val partialFileMd5 = calculateMd5(partialEntry)
            val expectedMd5ByteString = expectedMd5.decodeHex()

            if (partialFileMd5 != expectedMd5ByteString) {
                // delete the partial directly instead of into the cache, because in this case we
                // don't have any downloaded parts to be used for the next try
                cacheDirectory.deletePartial(downloadableEntry.id)

                receivedException = HashVerificationException(
                    downloadableEntry.id.filename,
                    expectedMd5ByteString.hex(),
                    partialFileMd5.hex()
                )
                digestFailed = true
            }
        }

        // A hash failure takes priority: the partial file is already deleted, so the next attempt
        // starts from zero.
        if (digestFailed) {
            val message =
                "Hash failed for download for $entryId ($entrySize of $totalSize bytes)"
            log.warn(
                message,
                receivedException
            )
            setFailedState(
                receivedException ?: IOException(message)
            )
        } else if (completedDownload) {
            // If we have the full file it can be completed in any case (timeout, data error, ...)
            try {
                // A complete file is committed even if it came with an error, as long as the hash,
                // when present, matched.
                cacheDirectory.commitPartialFile(downloadableEntry.id)
                sendProgress(totalSize, totalSize)
                setDownloadState(Completed)
            } catch (e: Exception) {
                log.warn("Failed to commit partial file for $downloadableEntry", e)
                setFailedState(e)
            }
        } else {
            // Store the information about the partial download for later, regardless of whether
            // there will be an error or not
            try {
                // Keeps the partial file and its metadata so a later run can resume with a Range
                // request; a failure here ends the task as Failed.
                cacheDirectory.closePartialEntry(downloadableEntry.id)
            } catch (e: Exception) {
                log.warn("Failed to close partial entry for $downloadableEntry", e)
                setFailedState(e)
                return
            }

            // Only a cancelled call is reported as Cancelled; any other short read is a failure,
            // using the caught error when there is one.
            if (call.isCanceled()) {
                log.trace("Download cancelled for $entryId ($entrySize of $totalSize bytes)")
                setDownloadState(Cancelled)
                sendProgress(partialSize + entrySize, totalSize)
            } else {
                val message =
                    "Partial download received for $entryId ($entrySize of $totalSize bytes)"
                log.warn(message, receivedException)
                setFailedState(
                    receivedException ?: IOException(message)
                )
            }
        }
    }

    // Streams the whole file through an MD5 hashing source into a sink that discards the data,
    // because the hash covers only the bytes actually read.
    private fun calculateMd5(file: File): ByteString {
        val start = System.currentTimeMillis()

        val hash = HashingSource.md5(file.source()).use { hashingSource ->
            hashingSource.buffer().readAll(blackholeSink())
            hashingSource.hash
        }

        val duration = System.currentTimeMillis() - start
        log.trace("Hashing took $duration ms")

        return hash
    }

    // Sets Cancelled right away, even when no call has started yet; a later downloadBlocking then
    // returns at once because the state is not Queued.
    fun cancelDownload() {
        inFlightCall?.cancel()
        setDownloadState(Cancelled)
    }

    override fun toString(): String {
        return "DownloadTask(" +
                state.javaClass.simpleName +
                ", \"" +
                downloadableEntry.id +
                "\")"
    }

    // Sends each update both to the relay for observers and to the optional listener.
    private fun sendProgress(downloadedBytes: Long, totalBytes: Long) {
        progressRelay.accept(
            DownloadProgress(
                downloadedBytes,
                totalBytes
            )
        )
        onProgressListener?.onProgress(downloadedBytes, totalBytes)
    }

    // complete has no effect on an already completed deferred, so the first terminal state stays
    // the deferred's result even if state is changed later.
    private fun setDownloadState(newState: DownloadState) {
        state = newState
        downloadEndState.complete(newState)
    }

    // Internal so that code outside this class can also end the task as Failed.
    internal fun setFailedState(exception: Exception) {
        setDownloadState(Failed(exception))
    }
}

/**
 * Extract the total file size from a Content-Range header (e.g.
 * "bytes 555-1234/9867" -> 9867), or -1 if it can't be parsed.
 */
fun parseContentRangeTotal(contentRangeHeader: String?): Long {
    if (contentRangeHeader == null) return -1L
    // A missing header or one that does not match the pattern gives -1, which the caller treats as
    // an unknown total.
    val match = CONTENT_RANGE_PATTERN.matchEntire(contentRangeHeader) ?: return -1L
    return match.groupValues[3].toLongOrNull() ?: -1L
}
