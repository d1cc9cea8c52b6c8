package com.dalrenex.marvin.plansheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import java.io.IOException
import java.io.OutputStream
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private const val TEXT_SIZE = 9f
private const val TITLE_TEXT_SIZE = 12f
private const val ROW_HEIGHT = 18f
private const val TITLE_HEIGHT = 24f
private const val CELL_PADDING = 3f

/** A4 in points, used when the sheet is written without print attributes. */
private const val A4_WIDTH = 595
private const val A4_HEIGHT = 842
private const val MARGIN = 36

private val ETD_FORMAT: DateTimeFormatter =
    DateTimeFormatter.ofPattern("dd/MM/yyyy HHmm'Z'").withZone(ZoneOffset.UTC)

/**
 * Lays a plan out as a nav log: one row per segment with the values shown on the plan sheet
 * screen, split over as many pages as the content rect needs.
 */
class PlanPdfFactory(context: Context) {

    private val formatter = PlanSheetFormatter(context)

    private val columns = listOf(
        Column("WPT", 2.0f) { _, waypoint, _ -> waypoint.code ?: "" },
        Column("LSALT", 1.1f) { _, waypoint, _ -> formatter.formatAltitude(waypoint.lowerSafeMslAltitude) },
        Column("ALT", 1.1f) { _, waypoint, _ -> formatter.formatAltitude(waypoint.mslAltitude) },
        Column("TAS", 0.9f) { plan, waypoint, _ -> formatter.formatSpeed(plan.getTas(waypoint).toFloat()) },
        Column("TRK", 0.9f) { plan, waypoint, _ -> formatter.formatDegrees(plan.getTrackMagnetic(waypoint).toDouble()) },
        Column("WIND", 1.6f) { _, waypoint, _ -> formatter.formatWind(waypoint.wind) },
        Column("HDG", 0.9f) { plan, waypoint, _ -> formatter.formatDegrees(plan.getHeading(waypoint).toDouble()) },
        Column("GS", 0.9f) { plan, waypoint, _ -> formatter.formatSpeed(plan.calculateGroundSpeedForWind(waypoint)) },
        Column("DIST", 0.9f) { plan, waypoint, _ -> formatter.formatDistance(plan.getDistanceFromPrevious(waypoint)) },
        Column("ETI", 0.8f) { plan, waypoint, _ -> formatter.formatSeconds(plan.getEnrouteTimeEstimateSecs(waypoint)) },
        Column("EET", 0.8f) { _, _, eet -> formatter.formatSeconds(eet) },
    )

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TEXT_SIZE }
    private val boldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TEXT_SIZE
        typeface = Typeface.DEFAULT_BOLD
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TITLE_TEXT_SIZE
        typeface = Typeface.DEFAULT_BOLD
    }
    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 0.5f
    }

    fun formatDocumentTitle(plan: Plan): String = plan.displayName

    /**
     * Pages for [plan] drawn inside [contentRect]. The first row of the first page is the
     * departure point, each further row the segment ending at a waypoint, with the elapsed time
     * accumulated from departure.
     */
    fun buildPages(plan: Plan, contentRect: Rect): List<Page> {
        val rows = ArrayList<Row>()
        var eet = 0
        plan.waypoints.forEachIndexed { i, waypoint ->
            if (i == 0) {
                rows.add(Row(waypoint.code ?: "", null))
            } else {
                eet += plan.getEnrouteTimeEstimateSecs(waypoint)
                val values = columns.map { it.value(plan, waypoint, eet) }
                rows.add(Row(waypoint.code ?: "", values))
            }
        }
        val rowsPerPage = ((contentRect.height() - TITLE_HEIGHT - ROW_HEIGHT) / ROW_HEIGHT)
            .toInt()
            .coerceAtLeast(1)
        val chunks = if (rows.isEmpty()) listOf(emptyList()) else rows.chunked(rowsPerPage)
        return chunks.mapIndexed { index, pageRows ->
            Page(index, formatDocumentTitle(plan), plan, contentRect, pageRows)
        }
    }

    /**
     * Writes the whole plan sheet to [out] as an A4 PDF.
     */
    @Throws(IOException::class)
    fun writePdf(plan: Plan, out: OutputStream) {
        val pdfDocument = PdfDocument()
        try {
            val contentRect = Rect(MARGIN, MARGIN, A4_WIDTH - MARGIN, A4_HEIGHT - MARGIN)
            val pages = buildPages(plan, contentRect)
            for (page in pages) {
                val pageInfo = PdfDocument.PageInfo.Builder(A4_WIDTH, A4_HEIGHT, page.pageNumber + 1)
                    .setContentRect(contentRect)
                    .create()
                val pdfPage = pdfDocument.startPage(pageInfo)
                page.draw(pdfPage.canvas, pages.size)
                pdfDocument.finishPage(pdfPage)
            }
            pdfDocument.writeTo(out)
        } finally {
            pdfDocument.close()
        }
    }

    private class Column(
        val title: String,
        val weight: Float,
        val value: (Plan, Waypoint, Int) -> String
    )

    internal class Row(val code: String, val values: List<String>?)

    /**
     * One page of the sheet, numbered from 0. [draw] paints it from the canvas origin, which the
     * PDF page puts at the top left of its content rect, within that rect's size.
     */
    inner class Page internal constructor(
        val pageNumber: Int,
        private val title: String,
        private val plan: Plan,
        private val contentRect: Rect,
        private val rows: List<Row>
    ) {
        fun draw(canvas: Canvas, totalPages: Int) {
            val left = 0f
            val right = contentRect.width().toFloat()
            var y = 0f

            // Title, departure time and page count
            canvas.drawText(title, left, y + TITLE_TEXT_SIZE, titlePaint)
            val etd = plan.estimatedDeparture?.let { "ETD ${ETD_FORMAT.format(it)}   " } ?: ""
            val pageText = "$etd${pageNumber + 1}/$totalPages"
            canvas.drawText(pageText, right - textPaint.measureText(pageText), y + TITLE_TEXT_SIZE, textPaint)
            y += TITLE_HEIGHT

            val totalWeight = columns.sumOf { it.weight.toDouble() }.toFloat()
            val widths = columns.map { it.weight / totalWeight * (right - left) }

            drawRow(canvas, y, widths, columns.map { it.title }, boldPaint)
            y += ROW_HEIGHT
            for (row in rows) {
                drawRow(canvas, y, widths, row.values ?: listOf(row.code), textPaint)
                y += ROW_HEIGHT
            }

            // Totals on the last page
            if (pageNumber == totalPages - 1 && plan.waypoints.size > 1) {
                val hours = plan.totalTime / 3600
                val minutes = plan.totalTime % 3600 / 60
                val totals = "${formatter.formatDistance(plan.distance)} nm   " +
                    String.format("%d:%02d", hours, minutes)
                canvas.drawText(totals, right - boldPaint.measureText(totals), y + TEXT_SIZE + CELL_PADDING, boldPaint)
            }
        }

        private fun drawRow(canvas: Canvas, top: Float, widths: List<Float>, values: List<String>, paint: Paint) {
            var x = 0f
            val baseline = top + (ROW_HEIGHT + TEXT_SIZE) / 2 - 1f
            canvas.drawRect(x, top, contentRect.width().toFloat(), top + ROW_HEIGHT, linePaint)
            widths.forEachIndexed { i, width ->
                if (i > 0) canvas.drawLine(x, top, x, top + ROW_HEIGHT, linePaint)
                values.getOrNull(i)?.let { canvas.drawText(it, x + CELL_PADDING, baseline, paint) }
                x += width
            }
        }
    }
}
