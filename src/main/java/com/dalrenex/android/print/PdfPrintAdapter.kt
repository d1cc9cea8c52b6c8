/*
 * Prints an existing PDF file through the Android print framework by passing its bytes through
 * unchanged. onLayout reports the document name with a known or unknown page count. onWrite then
 * copies the whole file into the destination descriptor the framework supplies. No pages are
 * rendered here, so the print attributes only decide whether the layout counts as changed.
 */
package com.dalrenex.android.print

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import okhttp3.internal.closeQuietly
import org.slf4j.LoggerFactory

class PdfPrintAdapter(
    private val file: java.io.File,
    private val pageCount: Int?
) : PrintDocumentAdapter() {

    private val log = LoggerFactory.getLogger(PdfPrintAdapter::class.simpleName!!)

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        metadata: Bundle?
    ) {
        // A cancelled layout reports cancellation and builds no document info.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        val builder = PrintDocumentInfo.Builder(file.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)

        // A null page count is reported as unknown rather than as zero.
        if (pageCount != null) {
            builder.setPageCount(pageCount)
        } else {
            builder.setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
        }

        val info = builder
            .build()

        // The layout counts as changed only when the attributes differ, for example after a paper
        // size change.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        var `in`: FileInputStream? = null
        var out: FileOutputStream? = null
        try {
            `in` = SentryFileInputStream.Factory.create(FileInputStream(file), file)
            out = SentryFileOutputStream.Factory.create(FileOutputStream(destination.fileDescriptor), destination.fileDescriptor)
            // The whole file is copied whatever ranges the pages argument asks for, which is why
            // every page is reported as written.
            `in`.copyTo(out)

            // Cancellation is checked only after the copy has finished.
            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // The exception message may be null and is passed on as it is.
            callback.onWriteFailed(e.message)
            log.error("Error printing PDF.", e)
        } finally {
            `in`?.closeQuietly()
            out?.closeQuietly()
        }
    }
}
