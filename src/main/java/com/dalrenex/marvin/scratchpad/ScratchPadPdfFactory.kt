/*
 * Exports one scratch pad to a PDF file in app-private storage and emits that file through an
 * RxJava Single. The work runs when the Single is subscribed. It empties the scratchpad directory,
 * names the file by the current local time, and renders the pad through
 * ScratchPadPdfDocumentWriter.
 */
package com.dalrenex.marvin.scratchpad

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import com.dalrenex.marvin.core.R
import io.reactivex.rxjava3.core.Single
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class ScratchPadPdfFactory {

    @SuppressLint("SimpleDateFormat")
    private val scratchPadFileDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd_hhmmss")

    fun saveExportablePdf(
            context: Context,
            scratchPad: ScratchPad,
            isLandscape: Boolean,
    ): Single<File> = Single.fromCallable {
        val fileDir = File(context.filesDir, "scratchpad")
        // Deleting the whole directory first leaves only the newest export on disk.
        fileDir.deleteRecursively()
        fileDir.mkdirs()
        val dateString = scratchPadFileDateFormat.format(LocalDateTime.now())
        val file = File(fileDir, "ScratchPad-$dateString.pdf")

        // Sentry's wrapper lets the library record this file write.
        val outputStream = SentryFileOutputStream.Factory.create(
                FileOutputStream(file),
                file,
        )

        // The drawing resolves its styling against Core_Light rather than the caller's theme.
        val scratchPadDrawing = ScratchPadDrawing(
                ContextThemeWrapper(context, R.style.Core_Light),
        )
        val writer = ScratchPadPdfDocumentWriter(scratchPadDrawing, isLandscape)
        try {
            writer.addPage(scratchPad)
            writer.write(outputStream)
        } finally {
            writer.close()
            outputStream.close()
        }

        file
    }
}
