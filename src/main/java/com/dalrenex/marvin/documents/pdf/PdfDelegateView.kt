/*
 * Displays a PDF through the Radaee layout view and adds full-text search with highlighted
 * matches, page navigation, printing and disposal. Construction starts a Task that opens the
 * document through openPdfDocument and, on success, swaps it into the view with changeDocument.
 * search, gotoSearchResult and clearSearch each run as one coroutine in the host lifecycle scope,
 * tracked by searchJob: annotation work runs on the IO dispatcher and state updates return to
 * Main. The searchResult property notifies searchStateChanged on each change, and after dispose,
 * drawing, touch, scrolling and resizing skip the base view.
 */
package com.dalrenex.marvin.documents.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.MotionEvent

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.dalrenex.android.adjustAlpha
import com.lorlano.concurrent.Task
import com.dalrenex.android.getHostLifecycleOwner
import com.dalrenex.marvin.documents.DelegateViewListener
import com.dalrenex.marvin.documents.Disposable
import com.dalrenex.marvin.documents.Document
import com.dalrenex.marvin.documents.DocumentView
import com.dalrenex.marvin.documents.Paged
import com.dalrenex.marvin.print.tryPrint
import com.dalrenex.marvin.util.MathUtils
import com.radaee.pdf.Document as PDFDocument
import com.radaee.pdf.Page
import com.radaee.reader.PDFLayoutView
import com.radaee.view.PDFLayout
import com.radaee.viewlib.R

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.FileOutputStream
import java.io.InputStream

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.internal.closeQuietly

import org.slf4j.LoggerFactory

/** Color applied to all instances of a search result that is not currently being viewed. */
internal val SEARCH_RESULT_HIGHLIGHT = adjustAlpha(Color.YELLOW, 0.25f)

/** Color applied to the instance of a search result that is currently being viewed. */
private val SEARCH_RESULT_HIGHLIGHT_ACTIVE = Color.YELLOW

@SuppressLint("ViewConstructor")
class PdfDelegateView(
    context: Context,
    document: Document,
    private val listener: DelegateViewListener
) : PDFLayoutView(context), Disposable, Paged, DocumentView.PrintableView,
    DocumentView.SearchableView {

    /**
     * Load task for the PDF; cancelled when another document loads or the view is disposed.
     */
    private var task: Task<PDFDocument>? = null

    /**
     * Source document whose raw stream print copies to the printer.
     */
    private var ozDocument: Document? = null
    /**
     * Document currently open in the layout view; replaced only through changeDocument and set to
     * null by closeDocument.
     */
    private var pdfDocument: PDFDocument? = null

    init {
        loadDocument(document)
    }

    /**
     * Non-null while a search, navigation or clear runs; each of those returns at once when it is
     * set, so only one runs at a time and later calls are dropped rather than queued. Each job
     * sets it back to null on Main when it finishes.
     */
    internal var searchJob: Job? = null

    /**
     * Receives the match count and active index, or -1 and -1 when no result is held.
     */
    override var searchStateChanged: ((matchCount: Int, matchIndex: Int) -> Unit)? = null

    override fun nextResult() {
        val result = searchResult ?: return
        // Steps forward: activeIndex + 1 goes through MathUtils.modulus with the match count, and
        // gotoSearchResult ignores any index not in the list. Nothing happens without a current
        // result.
        gotoSearchResult(MathUtils.modulus(result.activeIndex + 1, result.annotations.size))
    }

    override fun previousResult() {
        val result = searchResult ?: return
        // Same as nextResult but steps back with activeIndex - 1.
        gotoSearchResult(MathUtils.modulus(result.activeIndex - 1, result.annotations.size))
    }

    override fun print(jobName: String) {
        val printManager =
            ContextCompat.getSystemService(context, PrintManager::class.java) ?: return
        // Printing needs both the print service and the source document; without either it returns
        // silently.
        val ozDocument = this.ozDocument ?: return
        val printLabel = "$jobName.pdf"
        printManager.tryPrint(printLabel,
            object : PrintDocumentAdapter() {
                private var totalPages = 0

                override fun onLayout(
                    oldAttributes: PrintAttributes,
                    newAttributes: PrintAttributes,
                    cancellationSignal: CancellationSignal,
                    callback: LayoutResultCallback,
                    extras: Bundle
                ) {
                    // The page count comes from the document open in the layout view; a count of
                    // zero fails the layout with a localized message instead of reporting an empty
                    // job.
                    totalPages = PDFGetDoc().GetPageCount()
                    if (cancellationSignal.isCanceled) {
                        callback.onLayoutCancelled()
                        return
                    }
                    if (totalPages > 0) {
                        callback.onLayoutFinished(
                            PrintDocumentInfo.Builder(printLabel)
                                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                                .setPageCount(totalPages).build(), true
                        )
                    } else {
                        callback.onLayoutFailed(context.getString(R.string.pdf_print_calculation_failed))
                    }
                }

                override fun onWrite(
                    pages: Array<PageRange>,
                    destination: ParcelFileDescriptor,
                    cancellationSignal: CancellationSignal,
                    callback: WriteResultCallback
                ) {
                    var input: InputStream? = null
                    var output: FileOutputStream? = null
                    try {
                        // The source stream is copied byte for byte to the print destination, so
                        // the requested page ranges go unused and the callback always reports all
                        // pages. Cancellation is checked once, before copying starts.
                        input = ozDocument.openStream()
                        val fd = destination.fileDescriptor
                        // Wraps the destination stream so the write goes through Sentry's file I/O
                        // instrumentation.
                        output = SentryFileOutputStream.Factory.create(FileOutputStream(fd), fd)
                        val buf = ByteArray(1024)
                        if (cancellationSignal.isCanceled) {
                            callback.onWriteCancelled()
                        } else {
                            var bytesRead: Int
                            // read returns -1 at end of stream; the loop stops on any value that
                            // isn't positive.
                            while (input.read(buf).also { bytesRead = it } > 0) {
                                output.write(buf, 0, bytesRead)
                            }
                            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                        }
                    } catch (exception: Exception) {
                        // Any failure is logged and reported to the callback with the job name;
                        // the finally block closes both streams either way.
                        val message = "Error printing PDF: $jobName"
                        if (log.isErrorEnabled) {
                            log.error(message, exception)
                        }
                        callback.onWriteFailed(message)
                    } finally {
                        input?.closeQuietly()
                        output?.closeQuietly()
                    }
                }
            }, null
        )
    }

    /**
     * Set once by dispose and never reset; the overrides below check it and skip the base view's
     * behavior after disposal.
     */
    private var disposed = false

    // Skip drawing once the view has been disposed.
    override fun onDraw(canvas: Canvas) {
        if (!disposed) {
            super.onDraw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchProcessingSuccess = try {
            // After dispose the event is reported unhandled without reaching the base view.
            !disposed && super.onTouchEvent(event)
        } catch (exception: IllegalArgumentException) {
            // PDFLayoutView may throw while handling some motion events; log it and treat
            // the event as unhandled.
            log.warn(
                "PDFLayoutView crashed attempting to process motion event: {}",
                event,
                exception
            )
            false
        }

        return touchProcessingSuccess
    }

    /**
     * Old and new values are compared with data-class equality, so assigning an equal value, such
     * as the copy with activeIndex 0 made when a new search jumps to its first match, doesn't
     * notify twice.
     */
    private var searchResult: SearchResult? by Delegates.observable<SearchResult?>(null) { _, old, new ->
        if (old != new) {
            if (new != null) {
                searchStateChanged?.invoke(new.annotations.size, new.activeIndex)
            } else {
                searchStateChanged?.invoke(-1, -1)
            }
        }
    }

    /**
     * closeDocument runs inside try so disposed is still set if closing throws; a second call does
     * nothing.
     */
    override fun dispose() {
        if (!disposed) {
            try {
                closeDocument()
            } finally {
                disposed = true
            }
        }
    }

    /**
     * Highlights the match at index and scrolls to it. Needs a live, attached view, no running
     * job, an open document, a current result and an index present in annotations; otherwise it
     * returns silently.
     */
    internal fun gotoSearchResult(index: Int) {
        if (!disposed && isAttachedToWindow && searchJob == null) {
            val pdfDoc = pdfDocument ?: return
            val searchResult = searchResult ?: return
            val annotation = searchResult.annotations.getOrNull(index) ?: return
            val hostLifecycleOwner = getHostLifecycleOwner(this)
            searchJob = hostLifecycleOwner.lifecycleScope.launch {
                listener.onUpdateStart()
                withContext(Dispatchers.IO) {
                    try {
                        // Any exception from recoloring is swallowed; the active index and scroll
                        // position are still updated on Main.
                        performGotoResult(this, pdfDoc, searchResult, annotation)
                    } catch (exception: Throwable) {
                        // Highlighting failures are ignored; the result is still navigated to.
                    }
                    withContext(Dispatchers.Main) {
                        this@PdfDelegateView.searchResult =
                            searchResult.copy(activeIndex = index)
                        searchJob = null
                        listener.onUpdateFinish()

                        // Scrolls to a point just before the match: x moves left by 3% of the page
                        // width and y shifts by 3% of the page height. For a 600 by 800 page and a
                        // match at 100, 500, the target is 82, 524.
                        val pos = PDFLayout.PDFPos().apply {
                            pageno = annotation.pageNumber
                            x = annotation.leftOffset -
                                    pdfDoc.GetPageWidth(annotation.pageNumber) * 0.03f
                            y = annotation.topOffset +
                                    pdfDoc.GetPageHeight(annotation.pageNumber) * 0.03f
                        }
                        PDFSetPos(pos, 0, 0)

                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * The previous active match, if its index is in range, goes back to SEARCH_RESULT_HIGHLIGHT
     * and the new one becomes full yellow, each page refreshed after its change. It returns early
     * between steps once scope is cancelled. Annotations are looked up by the per-page index
     * stored at search time.
     */
    internal fun performGotoResult(
        scope: CoroutineScope,
        pdfDoc: PDFDocument,
        searchResult: SearchResult,
        gotoAnnotation: Annotation
    ) {
        // Restore the previous active search result highlight to the default color.
        searchResult.activeIndex.takeIf { it >= 0 && it < searchResult.annotations.size }?.let { prevActiveIndex ->
            if (!scope.isActive) return@let

            val prevResult = searchResult.annotations[prevActiveIndex]
            pdfDoc.GetPage(prevResult.pageNumber)?.apply {
                ObjsStart()
                GetAnnot(prevResult.index)?.apply {
                    SetFillColor(SEARCH_RESULT_HIGHLIGHT)
                    Close()
                    PDFUpdatePage(prevResult.pageNumber)
                }
            }
        }

        if (!scope.isActive) return

        // Set the newly active search result highlight.
        pdfDoc.GetPage(gotoAnnotation.pageNumber)?.apply {
            ObjsStart()
            GetAnnot(gotoAnnotation.index)?.apply {
                SetFillColor(Color.YELLOW)
                Close()
                PDFUpdatePage(gotoAnnotation.pageNumber)
            }
        }
    }

    override fun search(searchTerm: String) {
        // Same guards as navigation; repeating the current term does nothing.
        if (!disposed && isAttachedToWindow && searchJob == null) {
            val pdfDoc = pdfDocument ?: return
            val currentSearchTerm = searchResult?.term
            if (currentSearchTerm == searchTerm) return

            val hostLifecycleOwner = getHostLifecycleOwner(this)
            searchJob = hostLifecycleOwner.lifecycleScope.launch {
                listener.onUpdateStart()

                // Wait briefly before starting the search.
                delay(500)

                // The 500 ms pause above runs before any IO work, and since searchJob is already
                // set, other search, navigation and clear calls are dropped during it.
                withContext(Dispatchers.IO) {
                    // A thrown exception becomes a null result, which clears the held result and
                    // notifies -1, -1.
                    val searchResult = try {
                        performSearch(this, pdfDoc, searchTerm)
                    } catch (exception: Throwable) {
                        null
                    }

                    withContext(Dispatchers.Main) {
                        this@PdfDelegateView.searchResult = searchResult
                        searchJob = null
                        listener.onUpdateFinish()
                        // With at least one match it jumps to the first; searchJob is already null
                        // here, so gotoSearchResult's guard passes.
                        if (searchResult != null && searchResult.annotations.isNotEmpty()) {
                            gotoSearchResult(0)
                        }
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * On each page it removes annotations from last to first, stopping at the first one that can't
     * be removed, then adds a locked markup annotation filled with SEARCH_RESULT_HIGHLIGHT for
     * each match. It returns null as soon as scope is cancelled; otherwise it returns a result
     * with activeIndex 0, even when nothing matched.
     */
    internal fun performSearch(
        scope: CoroutineScope,
        pdfDoc: PDFDocument,
        searchTerm: String
    ): SearchResult? {
        val foundAnnotations = mutableListOf<Annotation>()
        val pageCount = pdfDoc.GetPageCount()
        // Counted across all pages and never reset, like foundAnnotations, so once any page had
        // something removed or matched, each later page near the current one is refreshed.
        var removedSomething = 0
        for (pageNum in 0 until pageCount) {
            if (!scope.isActive) return null

            var removed: Boolean
            val page = pdfDoc.GetPage(pageNum) ?: continue
            page.ObjsStart()
            while (page.GetAnnotCount() > 0) {
                removed = page.GetAnnot(page.GetAnnotCount() - 1)?.RemoveFromPage() == true
                if (removed) {
                    ++removedSomething
                } else {
                    break
                }
            }
            val find = page.FindOpen(searchTerm, false, false)
            val matches = find.GetCount()
            for (findIdx in 0 until matches) {
                if (!scope.isActive) return null

                val added =
                    page.AddAnnotMarkup(find.GetFirstChar(findIdx), find.GetEndChar(findIdx), 0)
                if (added) {
                    // The new annotation is the last on the page; performGotoResult later passes
                    // this index to GetAnnot. A failed add skips the match.
                    val annotationIndex: Int = page.GetAnnotCount() - 1
                    val annotation = page.GetAnnot(annotationIndex) ?: continue
                    annotation.SetFillColor(SEARCH_RESULT_HIGHLIGHT)
                    annotation.SetLocked(true)
                    // rect[0] and rect[1] become the offsets gotoSearchResult scrolls to.
                    val rect = annotation.GetRect()
                    val ozAnnot = Annotation(
                        pageNumber = pageNum,
                        index = annotationIndex,
                        leftOffset = rect[0],
                        topOffset = rect[1]
                    )
                    foundAnnotations.add(ozAnnot)
                }
            }
            page.Close()

            // Only pages within two of the current page are redrawn.
            if (isPageLikelyVisible(pageNum) && (foundAnnotations.isNotEmpty() || removedSomething > 0)) {
                PDFUpdatePage(pageNum)
            }
        }
        return SearchResult(
            term = searchTerm,
            activeIndex = 0,
            annotations = foundAnnotations.toList()
        )
    }

    override fun clearSearch() {
        // Runs only when there is a result to clear.
        if (!disposed && isAttachedToWindow && searchJob == null && searchResult != null) {
            val pdfDoc = pdfDocument ?: return
            val hostLifecycleOwner = getHostLifecycleOwner(this)
            searchJob = hostLifecycleOwner.lifecycleScope.launch {
                listener.onUpdateStart()
                withContext(Dispatchers.IO) {
                    performClearSearch(this, pdfDoc)
                    withContext(Dispatchers.Main) {
                        searchResult = null
                        this@PdfDelegateView.searchJob = null

                        listener.onUpdateFinish()
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Removes every annotation on each page, not only search highlights, from last to first,
     * stopping on a page at the first that can't be removed. A nearby page is redrawn only if it
     * lost something. Cancellation returns at the next check, leaving later pages untouched.
     */
    internal fun performClearSearch(scope: CoroutineScope, pdfDoc: PDFDocument) {
        val pageCount = pdfDoc.GetPageCount()
        var removed: Boolean
        for (i in 0 until pageCount) {
            if (!scope.isActive) return

            var removedSomething = 0
            val page = pdfDoc.GetPage(i) ?: continue
            page.ObjsStart()
            while (page.GetAnnotCount() > 0) {
                if (!scope.isActive) return
                removed = page.GetAnnot(page.GetAnnotCount() - 1)?.RemoveFromPage() == true
                if (removed) ++removedSomething else break
            }
            page.Close()

            if (isPageLikelyVisible(i) && removedSomething > 0) PDFUpdatePage(i)
        }
    }

    override fun getCurrentPage(): Int {
        // Returns 0 after dispose instead of querying the closed layout.
        if (disposed) return 0
        return PDFGetCurrPage()
    }

    // Don't bother invalidating pages that aren't visible.
    private fun isPageLikelyVisible(page: Int): Boolean {
        // With current page 5, pages 3 through 7 count as likely visible.
        val currentPage = getCurrentPage()
        val prevPage = currentPage - 2
        val nextPage = currentPage + 2
        return page in prevPage..nextPage
    }

    override fun goToPage(pageIndex: Int) {
        if (!disposed) {
            PDFGotoPage(pageIndex)
        }
    }

    override fun computeScroll() {
        if (!disposed) {
            super.computeScroll()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!disposed) {
            super.onSizeChanged(w, h, oldw, oldh)
        }
    }

    /**
     * Pending load and search work is cancelled first; a null document stops there and leaves the
     * open PDF in place.
     */
    private fun loadDocument(document: Document?) {
        // Cancel any in progress work/operations
        task?.cancel()
        searchJob?.cancel()
        searchJob = null

        // Don't load nothing...
        if (document == null) return
        ozDocument = document

        // Load the document asynchronously, then update the view...
        task = object : Task<PDFDocument>() {
            override fun call(): PDFDocument =
                openPdfDocument(document)

            override fun onSuccess(result: PDFDocument) {
                // The document is opened in the view before the listener is notified.
                changeDocument(result)
                listener.onLoad()
            }

            override fun onFailure(exception: Throwable) {
                listener.onError(exception)
            }
        }.execute()
    }

    /**
     * The same instance does nothing. Otherwise a held old document clears the search result,
     * notifying -1, -1, and is closed in the view and natively; the new one is opened with
     * pageMargin as the page gap. Passing null only closes.
     */
    internal fun changeDocument(document: PDFDocument?) {
        val old = pdfDocument
        if (old !== document) {
            old?.also {
                searchResult = null
                PDFClose()
                it.Close()
            }
            pdfDocument = document
            document?.also {
                PDFOpen(it, null)
                m_layout?.vSetPageGap(pageMargin)
            }
            invalidate()
        }
    }

    /**
     * Read from resources in pixels on every access.
     */
    private val pageMargin: Int get() = resources.getDimensionPixelSize(com.dalrenex.marvin.R.dimen.pdf_delegate_view_page_margin)

    private fun closeDocument() {
        // Search and load work is cancelled before the native document closes; the search loops
        // check isActive per page and per match.
        searchJob?.cancel()
        searchJob = null
        task?.cancel()
        task = null
        PDFClose()
        pdfDocument?.Close()
        pdfDocument = null
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // A negative direction means left; scrolling that way is allowed until the left border is
        // reached.
        return if (direction < 0) !isLeftBorderReached() else !isRightBorderReached()
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return if (direction < 0) !isTopBorderReached() else !isBottomBorderReached()
    }

    /**
     * The left border counts as reached while the x position is under one page margin.
     */
    private fun isLeftBorderReached(): Boolean = PDFGetX() < pageMargin

    private fun isRightBorderReached(): Boolean {
        val page = m_layout?.vGetPage(PDFGetCurrPage())
        // When the layout has no current page, the border counts as reached, so no right scroll is
        // reported.
        return page == null || page.GetWidth() - PDFGetX() - width <= pageMargin
    }

    private fun isTopBorderReached(): Boolean = PDFGetY() < pageMargin

    private fun isBottomBorderReached(): Boolean {
        val page = m_layout?.vGetPage(PDFGetCurrPage())
        // The bottom is reached once the viewport's bottom edge is within one margin of the
        // layout's total height: with total height 5000, margin 16 and view height 1000, that's
        // any y of 3984 or more.
        return page == null || PDFGetY() + height >= m_layout.vGetTHeight() - pageMargin
    }

    private val log = LoggerFactory.getLogger(PdfDelegateView::class.simpleName!!)
}
