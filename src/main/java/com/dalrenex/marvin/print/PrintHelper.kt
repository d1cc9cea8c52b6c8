package com.dalrenex.marvin.print

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager

import org.slf4j.LoggerFactory

private val log = LoggerFactory.getLogger("PrintHelper")

/**
 * Starts a print job. The print system throws when it cannot start one (for example when it is
 * not called from an activity, or the print spooler is unavailable); that is logged and reported
 * as false instead.
 */
fun PrintManager.tryPrint(
    jobName: String,
    adapter: PrintDocumentAdapter,
    attributes: PrintAttributes?,
): Boolean = try {
    print(jobName, adapter, attributes)
    true
} catch (e: RuntimeException) {
    log.error("Unable to start print job {}", jobName, e)
    false
}
