/*
 * Builds a PDF in memory with the Radaee library and exposes it through the PdfWriter interface.
 * The static create converts the print media size and minimum margins from mils to points and
 * derives a content rectangle, which then fixes the size of every page; the constructor opens an
 * empty document over an in-memory stream. Callers add pages, then write saves the document to a
 * temporary file and copies its bytes to the target stream, and close releases the document.
 */
package com.dalrenex.marvin.plansheet;

import android.graphics.Rect;
import android.print.PrintAttributes;

import com.google.common.io.Files;
import com.radaee.pdf.Document;
import com.radaee.pdf.Page;
import com.radaee.pdf.PageContent;
import com.radaee.util.PDFMemStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class PdfViewerWriter implements PdfWriter {
    private static final int MILS_PER_INCH = 1000;
    private static final int POINTS_IN_INCH = 72;
    private final Rect mContentRect;
    private final Document mDocument;
    private final PDFMemStream mStream;
    private static final Logger log = LoggerFactory.getLogger(PdfViewerWriter.class);

    @Override // com.dalrenex.marvin.plansheet.PdfWriter
    public Rect getContentRect() {
        return this.mContentRect;
    }

    /**
     * Any exception from CreateForStream is logged and leaves code at 0, so both failure paths end
     * in the same IOException; only a positive code counts as an opened document.
     */
    PdfViewerWriter(Rect contentRect) throws IOException {
        Document document = new Document();
        this.mDocument = document;
        this.mContentRect = contentRect;
        this.mStream = new PDFMemStream(null);
        int code = 0;
        try {
            code = document.CreateForStream(this.mStream);
        } catch (Exception ex) {
            log.error("Exception thrown opening PDF document for stream", ex);
        }
        if (code <= 0) {
            throw new IOException("Failed to create empty document: error code " + code);
        }
    }

    static PdfWriter create(PrintAttributes printAttributes) throws IOException {
        PrintAttributes.MediaSize mediaSize = printAttributes.getMediaSize();
        // Mils are thousandths of an inch and a PDF point is 1/72 inch, so a width of 8500 mils
        // becomes 8.5 * 72 = 612 points.
        float pageWidth = (mediaSize.getWidthMils() / 1000.0f) * 72.0f;
        float pageHeight = (mediaSize.getHeightMils() / 1000.0f) * 72.0f;
        PrintAttributes.Margins margins = printAttributes.getMinMargins();
        float marginLeft = (margins.getLeftMils() / 1000.0f) * 72.0f;
        float marginTop = (margins.getTopMils() / 1000.0f) * 72.0f;
        float marginRight = (margins.getRightMils() / 1000.0f) * 72.0f;
        float marginBottom = (margins.getBottomMils() / 1000.0f) * 72.0f;
        // With 250-mil margins (18 points) on that 612-point width, left is 18 and right is 612 -
        // 18 = 594; the float-to-int casts truncate any fraction.
        Rect contentRect = new Rect((int) marginLeft, (int) marginTop, (int) (pageWidth - marginRight), (int) (pageHeight - marginBottom));
        return new PdfViewerWriter(contentRect);
    }

    @Override // com.dalrenex.marvin.plansheet.PdfWriter
    public void addPage(PlanPdfFactory.Page callback, int pageIndex) throws IOException {
        // Inserting at GetPageCount appends the page after all existing ones, and the page takes
        // the content rectangle's size rather than the full media size.
        Page page = this.mDocument.NewPage(this.mDocument.GetPageCount(), this.mContentRect.width(), this.mContentRect.height());
        PageContent pageContent = new PageContent();
        pageContent.Create();
        if (!page.AddContent(pageContent, false)) {
            throw new IOException("Failed to add page");
        }
        pageContent.Destroy();
        page.Close();
    }

    @Override // com.dalrenex.marvin.plansheet.PdfWriter
    public void write(OutputStream outputStream) throws IOException {
        File file = createTempFile();
        // SaveAs takes a file path, so the document passes through a temporary file before its
        // bytes reach the output stream.
        if (!this.mDocument.SaveAs(file.getAbsolutePath(), false)) {
            throw new IOException("Failed to save to temp file " + file);
        }
        Files.copy(file, outputStream);
    }

    @Override // com.dalrenex.marvin.plansheet.PdfWriter
    public void close() {
        this.mDocument.Close();
    }

    private static File createTempFile() throws IOException {
        // createTempFile already creates the file, so the exists check normally returns it at
        // once; createNewFile is a second attempt before giving up.
        File file = File.createTempFile("pdf", null);
        if (file.exists() || file.createNewFile()) {
            return file;
        }
        throw new IOException("Failed to create temp file " + file);
    }
}
