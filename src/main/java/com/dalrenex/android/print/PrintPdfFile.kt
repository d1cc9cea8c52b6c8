package com.dalrenex.android.print

import android.content.Context
import android.print.PrintManager
import java.io.File

/**
 * Opens the system print dialog for a PDF file, as a print job named after the file. A null page
 * count is reported to the print system as unknown.
 */
fun Context.printPdfFile(file: File, pageCount: Int?) {
    val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    printManager.print(file.name, PdfPrintAdapter(file, pageCount), null)
}
