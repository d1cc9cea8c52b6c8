package com.dalrenex.marvin.plansheet;

import android.graphics.Rect;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Collects plan sheet pages into one PDF. Sizes are PDF points; pages are drawn inside
 * getContentRect().
 */
interface PdfWriter {

    Rect getContentRect();

    void addPage(PlanPdfFactory.Page page, int totalPages) throws IOException;

    void write(OutputStream out) throws IOException;

    void close();
}
