/*
 * Draws the active georeferenced airfield document on the map, scaled and rotated to its
 * geographic box, with close and transparency buttons at its top corners. On attach, one stream
 * decodes the document into a bitmap, another loads its georeference entry and precomputes its
 * box, anchor and source rectangle, and a third redraws when the alpha changes. Each draw converts
 * the corners to screen pixels, scales by their diagonal, rotates about the anchor and places the
 * buttons. Taps near a button close the document or toggle its transparency.
 */
package com.dalrenex.marvin.app.airfields

import com.dalrenex.marvin.map.osmdroid.getFloatPixelsFromProjected
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent

import com.dalrenex.android.isLargeDevice
import com.dalrenex.java.toDegrees
import com.dalrenex.marvin.R
import com.dalrenex.marvin.documents.DocumentFactory
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings
import com.dalrenex.marvin.documents.pdf.openPdfDocument
import com.dalrenex.marvin.ersadb.DapGeoEntry
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.io.MediaTypeIdentifier
import com.dalrenex.marvin.io.MediaTypes
import com.dalrenex.marvin.map.osmdroid.isPerformingZoomGesture
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryFromCallable
import com.dalrenex.marvin.vector.createVectorDrawable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.math.cos
import kotlin.math.sin
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.PointL
import org.osmdroid.views.MapView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

private const val DEBUG_DRAWING = false

/**
 * Rotates the point in place about (centerX, centerY) by angle radians. For example, (1, 0) turned
 * about the origin by pi/2 becomes (0, 1), which on a screen with y pointing down is a clockwise
 * turn.
 */
internal fun rotate(point: PointF, centerX: Float, centerY: Float, angle: Double) {
    val relativeX = point.x - centerX
    val relativeY = point.y - centerY
    val resultX = relativeX * cos(angle) - relativeY * sin(angle)
    val resultY = relativeX * sin(angle) + relativeY * cos(angle)
    point.x = (resultX + centerX).toFloat()
    point.y = (resultY + centerY).toFloat()
}

/**
 * Simple in-sampling algorithm.
 */
internal fun adjustInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int) {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    // Relies on outHeight and outWidth from a bounds-only decode done first; it starts at 1, so
    // images within the limits decode at full size.
    options.inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / options.inSampleSize >= reqHeight && halfWidth / options.inSampleSize >= reqWidth) {
            // The size doubles while both halves still reach the limit. For example, 8192x8192
            // with a limit of 2048 gives halves of 4096: 4096/1 and 4096/2 pass and 4096/4 fails,
            // so the result is 4, decoding at 2048x2048.
            options.inSampleSize *= 2
        }
    }
}

/**
 * The sampling limit for PNG and JPEG images; the PDF path fits its longer side to the same 2048.
 */
private const val MAX_BITMAP_DIMENSION = 2048

class DapGeoOverlay(
    private val context: Context,
    private val ersaDBManager: ErsaDBManager,
    private val settings: GeoreferencedDocumentSettings,
    private val documentFactory: DocumentFactory,
    private val mediaTypeIdentifier: MediaTypeIdentifier
) : AttachableOverlay()
{
    private val log: Logger = LoggerFactory.getLogger(DapGeoOverlay::class.simpleName!!)

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val testPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFF00FF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 8.0f
    }

    /**
     * Large devices get buttons 1.5 times bigger, which also widens their tap radius, since taps
     * are measured against the drawable width.
     */
    private val controlButtonScale = if (context.isLargeDevice()) 1.5f else 1.0f

    /**
     * Built on first use; draw moves the canvas to a corner point before drawing, so the button is
     * placed by that point.
     */
    private val closeButtonDrawable by lazy {
        createVectorDrawable(context, R.drawable.close_button, centre = true, scaleFactor = controlButtonScale)
    }

    private val alphaButtonDrawable by lazy {
        createVectorDrawable(context, R.drawable.alpha_button, centre = true, scaleFactor = controlButtonScale)
    }

    /**
     * Set only on the main thread from the loading stream; null means nothing is drawn and taps
     * pass through.
     */
    private var bitmap: Bitmap? = null

    /**
     * Values worked out once per georeference entry, so each draw only has to convert points to
     * screen pixels.
     */
    private data class GeoRefData(
        val dapGeo: DapGeoEntry,
        val geoRefBox: BoundingBox,
        val geoRefAnchor: GeoPoint,
        val geoRefSrcRect: RectF,
        val geoRefDiagonalDistance: Double,

        val localRotationDegrees: Float,
        val localRotationRadians: Double
    )

    private var geoRefData: GeoRefData? = null
    /**
     * Tells whether the three georeference points have been converted to projected pixels for the
     * current entry. A new entry resets it, so draw converts them again once.
     */
    private var projected = false

    override fun attach(mapView: OsmDroidMapView)
    {
        super.attach(mapView)

        // Decodes on io. When there is no active document it emits NONE, and the subscriber then
        // clears the bitmap.
        settings.activeDocument()
            .observeOn(Schedulers.io())
            .map {
                val value = it.value

                if (value != null)
                {
                    (documentFactory.getDocument(value) to value.geoRefKey).toOptional()
                }
                else
                {
                    return@map NONE
                }
            }
            .map {
                val value = it.value
                if (value != null)
                {
                    val (document, key) = value
                    if (document != null)
                    {
                        var bitmap: Bitmap? = null
                        try
                        {
                            // The media type comes from a first read of the stream, and each later
                            // decode step opens the stream again.
                            val mediaType = document.openStream().use { inputStream ->
                                mediaTypeIdentifier.identify(inputStream)
                            }
                            if (mediaType == MediaTypes.PNG || mediaType == MediaTypes.JPEG)
                            {
                                // The first pass reads only the size; RGB_565 takes two bytes per
                                // pixel instead of four.
                                val options = BitmapFactory.Options().apply {
                                    inJustDecodeBounds = true
                                    inPreferredConfig = Bitmap.Config.RGB_565
                                }

                                document.openStream().use { inputStream ->
                                    BitmapFactory.decodeStream(inputStream, null, options)
                                }

                                // Keeps the full-resolution size. draw combines it with the
                                // georeference source rectangle, so both are in original image
                                // units, while the decoded bitmap may be smaller and is stretched
                                // to fit.
                                bitmapOriginalRect.set(0, 0, options.outWidth, options.outHeight)

                                adjustInSampleSize(
                                    options,
                                    reqWidth = MAX_BITMAP_DIMENSION,
                                    reqHeight = MAX_BITMAP_DIMENSION
                                )

                                log.debug("Selected inSampleSize: ${options.inSampleSize}")

                                options.inJustDecodeBounds = false
                                bitmap = document.openStream().use { inputStream ->
                                    BitmapFactory.decodeStream(inputStream, null, options)
                                }
                            }
                            else if (mediaType == MediaTypes.PDF)
                            {
                                // Only the first page is rendered, fitted so its longer side is
                                // 2048. For example, a 600x800 page gives a scale of min(3.41,
                                // 2.56) = 2.56 and a 1536x2048 bitmap.
                                val pdfDocument = openPdfDocument(document)
                                val pdfPage = pdfDocument.GetPage(0)
                                if (pdfPage != null)
                                {
                                    val scale = 2048.0f
                                    val pdfPageWidth = pdfDocument.GetPageWidth(0)
                                    val pdfPageHeight = pdfDocument.GetPageHeight(0)
                                    bitmapOriginalRect.set(0, 0, pdfPageWidth.toInt(), pdfPageHeight.toInt())
                                    val adjustedScale = min(scale / pdfPageWidth, scale / pdfPageHeight)

                                    val scaledHeight = pdfPageHeight * adjustedScale

                                    val pdfBitmap = Bitmap.createBitmap(
                                        (pdfPageWidth * adjustedScale).toInt(),
                                        scaledHeight.toInt(),
                                        Bitmap.Config.ARGB_8888
                                    )
                                    pdfPage.RenderPrepare(pdfBitmap)
                                    // The negative vertical scale plus an offset of the scaled
                                    // height flips the page, because PDF page space has y pointing
                                    // up.
                                    pdfPage.RenderToBmp(
                                        pdfBitmap,
                                        com.radaee.pdf.Matrix(adjustedScale, -adjustedScale, 0.0f, scaledHeight)
                                    )

                                    pdfDocument.Close()
                                    bitmap = pdfBitmap
                                }
                            }
                            else
                            {
                                if (mediaType == null)
                                {
                                    log.error("Unable to identify media type for $document", null as Throwable?)
                                }
                                else
                                {
                                    log.error("Unsupported media type: $mediaType for $document", null as Throwable?)
                                }
                            }
                        }
                        catch (ex: Throwable)
                        {
                            // Any failure is logged and yields no bitmap, because bitmap is
                            // assigned only after a decode completes.
                            log.error("Error loading bitmap: $key", ex)
                        }
                        return@map bitmap.toOptional()
                    }
                }

                return@map NONE
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                bitmap = it.value

                invalidateIfAttached()
            }.autoDispose()


        // Follows the selected database, and a closed database gives no georeference. File
        // documents are looked up in the database by their geoRefKey, resource documents carry
        // their own entry, and anything else gives NONE.
        ersaDBManager.userSelectedDatabase().switchMap { optionalDB ->

            if (optionalDB.isOpen)
            {
                settings.activeDocument()
                    .observeOn(Schedulers.io())
                    .switchMap {
                        val document = it.value
                        if (document is AirfieldDocument.File)
                        {
                            optionalDB.dapGeoEntry(document.geoRefKey)
                                .map { dapGeoEntry -> dapGeoEntry.toOptional() }
                        }
                        else if (document is AirfieldDocument.Resource)
                        {
                            tryFromCallable {
                                document.dapGeo.toOptional()
                            }
                        }
                        else
                        {
                            Observable.just(NONE)
                        }
                    }
            }
            else
            {
                Observable.just(NONE)
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A new entry needs fresh projected points, so this flag makes the next draw
                // convert them again.
                projected = false // reset

                val dapGeoEntry = it.value
                if (dapGeoEntry != null)
                {
                    // osmdroid's BoundingBox takes north, east, south and west, so lat1 is the top
                    // edge, lon2 the east edge, lat4 the bottom edge and lon1 the west edge.
                    val geoRefBox = BoundingBox(
                        dapGeoEntry.lat1, dapGeoEntry.lon2, dapGeoEntry.lat4, dapGeoEntry.lon1
                    )

                    // The box's northwest and southeast corners, passed through pointForLocation,
                    // give the source rectangle and its diagonal. draw compares that diagonal with
                    // the on-screen one to get the scale.
                    val northWest = dapGeoEntry.pointForLocation(
                        geoRefBox.latNorth, geoRefBox.lonWest, PointF()
                    )

                    val southEast = dapGeoEntry.pointForLocation(
                        geoRefBox.latSouth, geoRefBox.lonEast, PointF()
                    )

                    val geoRefSrcRect = RectF(northWest.x, northWest.y, southEast.x, southEast.y)

                    // The anchor is lat1/lon1, the box's northwest corner; the bitmap is
                    // positioned and rotated around it.
                    geoRefData = GeoRefData(
                        dapGeoEntry,
                        geoRefBox,
                        GeoPoint(dapGeoEntry.lat1, dapGeoEntry.lon1),
                        geoRefSrcRect,
                        geoRefDiagonalDistance = sqrt(
                            (southEast.x - northWest.x).toDouble().pow(2) + (southEast.y - northWest.y).toDouble().pow(2)
                        ),
                        localRotationDegrees = dapGeoEntry.localRotation.toDegrees().toFloat(),
                        localRotationRadians = dapGeoEntry.localRotation
                    )
                }
                else
                {
                    geoRefData = null
                }

                invalidateIfAttached()
            }.autoDispose()

        // A change of overlay alpha only needs a redraw, since draw reads the alpha each frame.
        settings.overlayAlpha().observeOn(AndroidSchedulers.mainThread()).subscribe {
            invalidateIfAttached()
        }.autoDispose()
    }

    /**
     * Decides where this overlay sits among the map's other overlays.
     */
    override val preferredZOrder: Int
        get() = 12

    /**
     * Reused scratch objects, so a draw call allocates nothing.
     */
    private val bitmapOriginalRect = Rect()
    private val canvasRect = RectF()
    private val dstRect = RectF()
    private val dstAbsoluteRect = RectF()
    private val dstAbsoluteRectMatrix = Matrix()
    private val closeButtonAbsolutePosition = PointF()
    private val alphaButtonAbsolutePosition = PointF()

    private val anchorProjection = PointL()
    private val northWestProjection = PointL()
    private val southEastProjection = PointL()

    private val geoRefAnchor = PointF()
    private val geoRefTopLeftPixels = PointF()
    private val geoRefBottomRightPixels = PointF()

    private val dstRectTopLeft = PointF()
    private val dstRectTopRight = PointF()
    private val dstRectBottomLeft = PointF()
    private val dstRectBottomRight = PointF()
    private val dstRectCorners = listOf(dstRectTopLeft, dstRectTopRight, dstRectBottomLeft, dstRectBottomRight)

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean)
    {
        // Copied into locals so the null checks hold as smart casts for the rest of draw.
        val bitmap = bitmap
        val geoRefData = geoRefData

        if (!shadow && bitmap != null && geoRefData != null)
        {
            canvasRect.set(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())

            // saveLayerAlpha takes 0 to 255; a fixed low alpha is used during a zoom gesture,
            // otherwise the user's setting.
            val alpha = if (mapView.isPerformingZoomGesture()) 48 else settings.overlayAlpha

            canvas.saveLayerAlpha(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat(), alpha)

            val projection = mapView.projection

            val pw = projection.projectedPowerDifference

            // Projected pixels do not depend on zoom or scroll, so they are computed once per
            // entry and turned into screen pixels on every draw with the projection's power
            // difference.
            if (!projected)
            {
                projection.toProjectedPixels(geoRefData.geoRefAnchor.latitude, geoRefData.geoRefAnchor.longitude, anchorProjection )
                projection.toProjectedPixels(geoRefData.geoRefBox.latNorth, geoRefData.geoRefBox.lonWest, northWestProjection )
                projection.toProjectedPixels(geoRefData.geoRefBox.latSouth, geoRefData.geoRefBox.lonEast, southEastProjection )
                projected = true
            }

            projection.getFloatPixelsFromProjected(anchorProjection, pw, geoRefAnchor)
            projection.getFloatPixelsFromProjected(northWestProjection, pw, geoRefTopLeftPixels)
            projection.getFloatPixelsFromProjected(southEastProjection, pw, geoRefBottomRightPixels)

            val geoRefPixelDistance = sqrt(
                (geoRefBottomRightPixels.x - geoRefTopLeftPixels.x).toDouble().pow(2)
                        + (geoRefBottomRightPixels.y - geoRefTopLeftPixels.y).toDouble().pow(2))

            // For example, a source diagonal of 1000 and a screen diagonal of 250 give a scale of
            // 0.25.
            val scaleFactor = (geoRefPixelDistance / geoRefData.geoRefDiagonalDistance).toFloat()

            val geoRefSrcRect = geoRefData.geoRefSrcRect

            // Places the whole bitmap relative to the anchor. For example, a source rectangle from
            // 100 to 900 on a 1000-wide image at scale 0.5 gives left -50 and right (800 + 100) *
            // 0.5 = 450, a total width of 500.
            dstRect.set(
                -geoRefSrcRect.left * scaleFactor,
                -geoRefSrcRect.top * scaleFactor,
                (geoRefSrcRect.width() + (bitmapOriginalRect.width() - geoRefSrcRect.right)) * scaleFactor,
                (geoRefSrcRect.height() + (bitmapOriginalRect.height() - geoRefSrcRect.bottom)) * scaleFactor
            )

            dstAbsoluteRect.set(
                geoRefAnchor.x + dstRect.left,
                geoRefAnchor.y + dstRect.top,
                geoRefAnchor.x + dstRect.left + dstRect.width(),
                geoRefAnchor.y + dstRect.top + dstRect.height()
            )

            // The corners are turned by the same negative local rotation that the canvas applies
            // to the bitmap, so the buttons follow the drawn image.
            dstRectTopLeft.set(dstAbsoluteRect.left, dstAbsoluteRect.top)
            rotate(dstRectTopLeft, geoRefAnchor.x, geoRefAnchor.y, -geoRefData.localRotationRadians)

            dstRectTopRight.set(dstAbsoluteRect.right, dstAbsoluteRect.top)
            rotate(dstRectTopRight, geoRefAnchor.x, geoRefAnchor.y, -geoRefData.localRotationRadians)

            dstRectBottomLeft.set(dstAbsoluteRect.left, dstAbsoluteRect.bottom)
            rotate(dstRectBottomLeft, geoRefAnchor.x, geoRefAnchor.y, -geoRefData.localRotationRadians)

            dstRectBottomRight.set(dstAbsoluteRect.right, dstAbsoluteRect.bottom)
            rotate(dstRectBottomRight, geoRefAnchor.x, geoRefAnchor.y, -geoRefData.localRotationRadians)

            // Finds the highest corner on screen; with equal y the later corner in the list wins.
            var minRect = dstRectTopLeft
            for (rect in dstRectCorners)
            {
                if (rect.y <= minRect.y)
                {
                    minRect = rect
                }
            }

            // Finds the second-highest corner, starting from a corner other than the first pick.
            // Without rotation the first loop picks top-right and this one picks top-left.
            var maxRect = if (minRect != dstRectTopRight) dstRectTopRight else dstRectTopLeft
            for (rect in dstRectCorners)
            {
                if (rect != minRect && rect.y <= maxRect.y)
                {
                    maxRect = rect
                }
            }

            // Of the two top corners, the left one gets the alpha button and the right one the
            // close button.
            alphaButtonAbsolutePosition.set(if (minRect.x < maxRect.x) minRect else maxRect)
            closeButtonAbsolutePosition.set (if (minRect.x < maxRect.x) maxRect else minRect)

            dstAbsoluteRectMatrix.reset()
            dstAbsoluteRectMatrix.setRotate(-geoRefData.localRotationDegrees, geoRefAnchor.x, geoRefAnchor.y)
            // mapRect turns the rectangle into the axis-aligned bounds of its rotated form, which
            // is used only for the visibility test.
            dstAbsoluteRectMatrix.mapRect(dstAbsoluteRect)

            // intersect changes canvasRect, which is set again at the start of each draw.
            val intersects = canvasRect.intersect(dstAbsoluteRect)
            if (intersects)
            {
                canvas.save()
                canvas.translate(geoRefAnchor.x, geoRefAnchor.y)
                canvas.rotate(-geoRefData.localRotationDegrees)
                canvas.drawBitmap(bitmap, null, dstRect, bitmapPaint)
                canvas.restore()

                // The layer is restored exactly once on every path. Without zooming it ends before
                // the buttons, so they draw at full opacity; while zooming it ends after them, so
                // they fade too; with no overlap it ends below.
                if (!mapView.isPerformingZoomGesture())
                {
                    canvas.restore()
                }

                canvas.save()
                canvas.translate(closeButtonAbsolutePosition.x, closeButtonAbsolutePosition.y)
                // Rotating by the negative map orientation keeps the button from turning with the
                // map.
                canvas.rotate(-projection.orientation)
                closeButtonDrawable.draw(canvas)
                canvas.restore()

                canvas.save()
                canvas.translate(alphaButtonAbsolutePosition.x, alphaButtonAbsolutePosition.y)
                canvas.rotate(-projection.orientation)
                alphaButtonDrawable.draw(canvas)
                canvas.restore()
            }

            if (!intersects || mapView.isPerformingZoomGesture())
            {
                canvas.restore()
            }

            debug(canvas) {
                testPaint.color = 0xFFFF00FF.toInt()
                it.drawRect(dstAbsoluteRect, testPaint)

                testPaint.color = Color.GREEN
                it.drawCircle(closeButtonAbsolutePosition.x, closeButtonAbsolutePosition.y, 36.0f, testPaint)
                it.drawCircle(alphaButtonAbsolutePosition.x, alphaButtonAbsolutePosition.y, 36.0f, testPaint)

                testPaint.color = Color.CYAN
                it.drawRect(geoRefTopLeftPixels.x, geoRefTopLeftPixels.y, geoRefBottomRightPixels.x, geoRefBottomRightPixels.y, testPaint)

                testPaint.color = Color.RED
                it.drawCircle(geoRefAnchor.x, geoRefAnchor.y, 36.0f, testPaint)
            }
        }
    }

    /**
     * Uses the corner positions from the last draw, with the drawable width as the hit radius; for
     * example, a drawable 48 pixels wide accepts taps up to 48 pixels from its corner. Close is
     * checked first, so it wins where the two ranges overlap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean
    {
        if (bitmap != null && geoRefData != null)
        {
            val closeDistance = hypot(e.x.toDouble() - closeButtonAbsolutePosition.x, e.y.toDouble() - closeButtonAbsolutePosition.y)
            if (closeDistance <= closeButtonDrawable.bounds.width())
            {
                settings.setActiveDocument(null)
                return true
            }

            val alphaDistance = hypot(e.x.toDouble() - alphaButtonAbsolutePosition.x, e.y.toDouble() - alphaButtonAbsolutePosition.y)
            if (alphaDistance <= alphaButtonDrawable.bounds.width())
            {
                settings.toggleAlpha()
                return true
            }
        }

        return false
    }

    // Debug drawing is disabled; the function is never invoked.
    private fun debug(canvas: Canvas, function: (Canvas) -> Unit)
    {
    }
}
