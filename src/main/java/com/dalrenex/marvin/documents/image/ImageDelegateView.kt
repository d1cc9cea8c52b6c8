/*
 * Shows a locally downloaded cached document as a zoomable, pannable image and can send that image
 * to the system print flow. Construction wraps a subsampling image view, sets its defaults and,
 * for a CachedDocument, starts a Task that resolves the downloaded file to a URI. On success the
 * image is set and the DelegateViewListener is told it loaded; on failure the listener receives
 * the error. The resolved URI is kept so print can use it later, and dispose cancels the task and
 * releases the image view's resources.
 */
package com.dalrenex.marvin.documents.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.widget.RelativeLayout
import androidx.print.PrintHelper
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lorlano.concurrent.Task
import com.dalrenex.marvin.documents.DelegateViewListener
import com.dalrenex.marvin.documents.Disposable
import com.dalrenex.marvin.documents.Document
import com.dalrenex.marvin.documents.DocumentFactory
import com.dalrenex.marvin.documents.DocumentView
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Delegates to a [SubsamplingScaleImageView] to load all available image formats from the
 * locally downloaded file of a cached document.
 *
 * Many method calls are proxied to the underlying subsampling image view, this class should only
 * be used internally.
 */
@SuppressLint("ViewConstructor")
internal class ImageDelegateView(
    context: Context,
    document: Document,
    private val listener: DelegateViewListener
) : RelativeLayout(context), Disposable, DocumentView.PrintableView {

    /**
     * Called whenever the image's center or scale changes through pan or zoom; dispose clears it
     * so no callback outlives the view.
     */
    var onStateChangedListener: (() -> Unit)? = null
    private val imageView: SubsamplingScaleImageView = SubsamplingScaleImageView(context)
    /**
     * Holds the running load so dispose can cancel it; null after dispose.
     */
    private var task: Task<*>? = null
    private val log: Logger = LoggerFactory.getLogger(ImageDelegateView::class.simpleName!!)

    /**
     * Set inside the load task once the downloaded file resolves; print does nothing while it is
     * still null.
     */
    private var documentUri: Uri? = null

    init {
        // wrap the subsampling view in another relative layout
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(imageView, layoutParams)
        // establish default behavior
        with(imageView) {
            isZoomEnabled = true
            isPanEnabled = true
            setMinimumDpi(80)
            // Both center and scale changes are forwarded to the same callback, so a listener
            // can't tell which one changed.
            setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
                override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                    onStateChangedListener?.invoke()
                }

                override fun onScaleChanged(newScale: Float, origin: Int) {
                    onStateChangedListener?.invoke()
                }
            })
        }
        // verify and load the correct and safe document implementation
        when (document) {
            is DocumentFactory.CachedDocument -> loadImageSource(document)
            else -> throw IllegalArgumentException(
                "Invalid document requested, expected CachedDocument, found: $document"
            )
        }
    }

    override fun print(jobName: String) {
        documentUri?.let { documentUri ->
            val printHelper = PrintHelper(context).apply {
                scaleMode = PrintHelper.SCALE_MODE_FIT
                // Orientation follows the source image's shape: a 1200 by 800 image prints
                // landscape, while a square or tall image such as 800 by 1200 prints portrait.
                orientation =
                    if (imageView.sWidth <= imageView.sHeight) PrintHelper.ORIENTATION_PORTRAIT
                    else PrintHelper.ORIENTATION_LANDSCAPE
            }
            printHelper.printBitmap(jobName, documentUri)
        }
    }

    /** Cancels any running async operations and releases resources. */
    override fun dispose() {
        // The load is cancelled before the image view is recycled.
        task?.cancel()
        task = null
        onStateChangedListener = null
        // Releases the image view's decoded image data; invalidate then redraws it empty.
        imageView.recycle()
        imageView.invalidate()
    }

    // --------------------------------------------------
    // proxy methods to the underlying subsampling scale image view
    // --------------------------------------------------

    fun sourceToViewCoord(sourceX: Float, sourceY: Float, target: PointF): Boolean {
        // Writes the mapped point into target and reports whether the library could map the source
        // coordinates, judged by a non-null return.
        return imageView.sourceToViewCoord(sourceX, sourceY, target) != null
    }

    val scale: Float get() = imageView.scale

    /** Resolves the downloaded file asynchronously and sets up the subsampling scale image view */
    private fun loadImageSource(document: DocumentFactory.CachedDocument) {
        task =
            object : Task<ImageSource>() {
                @Throws(IOException::class)
                override fun call(): ImageSource {
                    try {
                        // Resolving the downloaded file can throw IOException; it is logged and
                        // rethrown so onFailure passes it to listener.onError.
                        val uri = Uri.fromFile(document.downloadedFile())
                        // Stored before returning, so print has the URI once loading succeeds.
                        documentUri = uri
                        return ImageSource.uri(uri)
                    } catch (e: IOException) {
                        log.error("Document.toImageSource threw for document={}", document, e)
                        throw e
                    }
                }

                override fun onSuccess(imageSource: ImageSource) {
                    // The image is set before listener.onLoad, so the listener sees a view that
                    // already has its source.
                    imageView.setImage(imageSource)
                    listener.onLoad()
                }

                override fun onFailure(e: Throwable) {
                    listener.onError(e)
                }
            }.execute()
    }
}
