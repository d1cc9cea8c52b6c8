/*
 * A WebView subclass that sends its page to the system print service on A4 paper, with a helper
 * that reads the Chrome major version from a WebView's user agent. Printing builds an adapter from
 * the current page and hands it to tryPrint; the version helper logs and returns -1 on failure.
 */
package com.dalrenex.marvin.ui.widget

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.AttributeSet
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.dalrenex.marvin.print.tryPrint
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PrintableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    init {
        // This WebView setting is static, so creating any instance turns off content debugging for
        // every WebView in the process.
        setWebContentsDebuggingEnabled(false)
    }

    fun print(activity: Activity, documentName: String) {
        val printManager = ContextCompat.getSystemService(activity, PrintManager::class.java)!!
        val printAdapter: PrintDocumentAdapter = createPrintDocumentAdapter(documentName)
        val builder = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        printManager.tryPrint(documentName, printAdapter, builder.build())
    }

    companion object {

        private val log: Logger = LoggerFactory.getLogger(PrintableWebView::class.java.name)

        /**
         * Attempt to parse the Chrome major version from the user agent; returns -1 if it can't be parsed.
         */
        fun WebView.getChromeMajorVersionNumber(): Int {
            return try {
                settings.userAgentString
                    .split(" ").first { it.startsWith("Chrome/") }
                    .split("/").last()
                    .split(".").first()
                    .toInt()
            } catch (throwable: Throwable) {
                log.error("Error parsing chrome version from user agent: ${settings.userAgentString}", throwable)
                -1
            }
        }

    }

}
