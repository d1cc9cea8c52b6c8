package com.dalrenex.marvin.documents.pdf

import com.radaee.pdf.Document
import java.io.IOException
import com.dalrenex.marvin.documents.Document as MarvinDocument

/**
 * Opens a Radaee PDF document for the provided client document, throws on error, client code must
 * normalize exceptions.
 */
@Throws(IOException::class, PdfException::class)
fun openPdfDocument(document: MarvinDocument): Document {
    val stream = DocumentStream(document)
    return Document()
        .also {
            val retCode = it.OpenStream(stream, null)
            // Only 0 returns the document; any other code, including ones not mapped in
            // PdfException, is thrown.
            if (retCode != 0) throw PdfException(retCode)
        }
}
