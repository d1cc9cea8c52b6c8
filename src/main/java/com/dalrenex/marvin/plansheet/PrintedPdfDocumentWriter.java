/*
 * Implements PdfWriter on top of Android's PrintedPdfDocument, whose page size and margins come
 * from the print attributes given at construction. Pages are added one at a time, the finished
 * document is written to a stream, and close releases it.
 */
package com.dalrenex.marvin.plansheet;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;

import java.io.IOException;
import java.io.OutputStream;

final class PrintedPdfDocumentWriter implements PdfWriter {

    private final PrintedPdfDocument mDocument;

    PrintedPdfDocumentWriter(Activity activity, PrintAttributes printAttrs) {
        mDocument = new PrintedPdfDocument(activity, printAttrs);
    }

    @Override
    public Rect getContentRect() {
        return mDocument.getPageContentRect();
    }

    @Override
    public void addPage(PlanPdfFactory.Page page, int totalPages) {
        // The page's own number becomes the PDF page index, and the total count is passed to draw.
        final PdfDocument.Page docPage = mDocument.startPage(page.getPageNumber());
        page.draw(docPage.getCanvas(), totalPages);
        mDocument.finishPage(docPage);
    }

    @Override
    public void write(OutputStream out) throws IOException {
        mDocument.writeTo(out);
    }

    @Override
    public void close() {
        mDocument.close();
    }
}
