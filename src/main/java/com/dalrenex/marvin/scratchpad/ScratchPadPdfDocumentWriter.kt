/*
 * Renders scratch pads onto A4 pages of one Android PdfDocument. addPage draws a pad per page,
 * write streams the finished document, and close releases it. The document is held open across
 * these calls, so they must come in that order.
 */
package com.dalrenex.marvin.scratchpad

import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import java.io.IOException
import java.io.OutputStream

internal class ScratchPadPdfDocumentWriter(
        private val scratchPadDrawing: ScratchPadDrawing,
        private val isLandscape: Boolean,
) {

    private val document = PdfDocument()

    fun addPage(scratchPad: ScratchPad) {
        // Landscape swaps the two A4 sides: 842 wide by 595 high, against 595 by 842 in portrait.
        val width = if (isLandscape) PDF_A4_LARGEST_SIZE else PDF_A4_SMALLEST_SIZE
        val height = if (isLandscape) PDF_A4_SMALLEST_SIZE else PDF_A4_LARGEST_SIZE
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, 1)
                .setContentRect(Rect(0, 0, width, height))
                .create()
        val page = document.startPage(pageInfo)

        // The page size is passed to the drawing before it renders, so the paths are laid out for
        // this page.
        scratchPadDrawing.updatePaths(width, height, scratchPad)
        scratchPadDrawing.drawToCanvas(page.canvas)
        // A started page must be finished before another page starts or the document is written.
        document.finishPage(page)
    }

    @Throws(IOException::class)
    fun write(out: OutputStream) {
        document.writeTo(out)
    }

    fun close() {
        document.close()
    }
}
