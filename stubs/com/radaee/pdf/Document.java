/*
 * Stand-in for com.radaee.pdf.Document of the Radaee PDF SDK (not served; a whole PDF engine is not
 * rebuilt). An opened document is read and drawn by Android's android.graphics.pdf.PdfRenderer; a
 * created one is written by android.graphics.pdf.PdfDocument. Annotations live in memory for the
 * session (PdfRenderer neither reads nor writes them) and are drawn over the page.
 */
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.models.PageMatchBounds;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Document {

    /** Random-access bytes a document is read from or kept in. */
    public interface PDFStream {
        boolean writeable();

        int get_size();

        /** Reads up to buf.length bytes at the position, returning how many were read. */
        int read(byte[] buf);

        /** Writes all of buf at the position, returning how many were written. */
        int write(byte[] buf);

        void seek(int pos);

        int tell();
    }

    private static final int CODE_NEED_PASSWORD = -1;
    private static final int CODE_DAMAGED_OR_INVALID = -3;
    private static final int CODE_ACCESS_DENIED = -10;

    // An opened document: its bytes copied to a file, for PdfRenderer to seek in.
    private File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private float[] sizes;

    // A created document: the page sizes, and the stream it is kept in.
    private List<float[]> createdPages;
    private PDFStream createdStream;

    private final SparseArray<List<Page.Annotation>> annotations = new SparseArray<>();

    /** Opens the PDF held in the stream. Returns 0, or a negative code when it can't be opened. */
    public int OpenStream(PDFStream stream, @Nullable String password) {
        File copy;
        try {
            copy = Global.createTmpFile();
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[64 * 1024];
                stream.seek(0);
                for (int remaining = stream.get_size(); remaining > 0; ) {
                    int read = stream.read(buf);
                    if (read <= 0) break;
                    out.write(buf, 0, Math.min(read, remaining));
                    remaining -= read;
                }
            }
        } catch (IOException e) {
            return CODE_ACCESS_DENIED;
        }
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer opened = new PdfRenderer(fd);
            synchronized (this) {
                file = copy;
                descriptor = fd;
                renderer = opened;
                sizes = new float[opened.getPageCount() * 2];
            }
            return 0;
        } catch (SecurityException e) {
            closeQuietly(fd);
            copy.delete();
            return CODE_NEED_PASSWORD;
        } catch (IOException | RuntimeException e) {
            closeQuietly(fd);
            copy.delete();
            return CODE_DAMAGED_OR_INVALID;
        }
    }

    /** Starts an empty document kept in the stream. Returns 1 when ready, or a negative code. */
    public int CreateForStream(PDFStream stream) {
        if (!stream.writeable()) return CODE_ACCESS_DENIED;
        synchronized (this) {
            createdPages = new ArrayList<>();
            createdStream = stream;
        }
        return 1;
    }

    public synchronized int GetPageCount() {
        if (renderer != null) return renderer.getPageCount();
        return createdPages != null ? createdPages.size() : 0;
    }

    /** Width in PDF points. */
    public float GetPageWidth(int pageno) {
        return pageSize(pageno)[0];
    }

    /** Height in PDF points. */
    public float GetPageHeight(int pageno) {
        return pageSize(pageno)[1];
    }

    @Nullable
    public Page GetPage(int pageno) {
        return pageno >= 0 && pageno < GetPageCount() ? new Page(this, pageno) : null;
    }

    /** Inserts a blank page into a created document; null for an opened one, which can't be edited. */
    @Nullable
    public synchronized Page NewPage(int pageno, float w, float h) {
        if (createdPages == null || pageno < 0 || pageno > createdPages.size()) return null;
        createdPages.add(pageno, new float[] {w, h});
        return new Page(this, pageno);
    }

    /**
     * Writes the document to the path. An opened document is copied as it was read, without the
     * session's annotations; a created one is written page by page and also kept in its stream.
     */
    public boolean SaveAs(String path, boolean remove_sec) {
        try {
            File target = new File(path);
            synchronized (this) {
                if (file != null) {
                    Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    return true;
                }
                if (createdPages == null) return false;
                byte[] bytes = writeCreated();
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(bytes);
                }
                createdStream.seek(0);
                createdStream.write(bytes);
                return true;
            }
        } catch (IOException | RuntimeException e) {
            // Any failure to write, the platform PDF writer's included, reports false.
            return false;
        }
    }

    public synchronized void Close() {
        if (renderer != null) renderer.close();
        closeQuietly(descriptor);
        if (file != null) file.delete();
        renderer = null;
        descriptor = null;
        file = null;
        sizes = null;
        createdPages = null;
        createdStream = null;
        annotations.clear();
    }

    private byte[] writeCreated() throws IOException {
        android.graphics.pdf.PdfDocument pdf = new android.graphics.pdf.PdfDocument();
        try {
            for (int i = 0; i < createdPages.size(); i++) {
                float[] size = createdPages.get(i);
                android.graphics.pdf.PdfDocument.PageInfo info =
                        new android.graphics.pdf.PdfDocument.PageInfo.Builder(
                                Math.round(size[0]), Math.round(size[1]), i + 1).create();
                // The pages' contents hold no drawing operations, so each page stays blank.
                pdf.finishPage(pdf.startPage(info));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.writeTo(out);
            return out.toByteArray();
        } finally {
            pdf.close();
        }
    }

    private synchronized float[] pageSize(int pageno) {
        if (createdPages != null) return createdPages.get(pageno);
        if (renderer == null) throw new IllegalStateException("Document not open");
        if (sizes[pageno * 2] == 0) {
            try (PdfRenderer.Page page = renderer.openPage(pageno)) {
                sizes[pageno * 2] = page.getWidth();
                sizes[pageno * 2 + 1] = page.getHeight();
            }
        }
        return new float[] {sizes[pageno * 2], sizes[pageno * 2 + 1]};
    }

    /** Draws the page and its annotations into the bitmap through a page-to-pixel transform. */
    synchronized void render(int pageno, Bitmap bitmap, android.graphics.Matrix transform) {
        if (renderer != null) {
            try (PdfRenderer.Page page = renderer.openPage(pageno)) {
                page.render(bitmap, null, transform, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        float height = pageSize(pageno)[1];
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (Page.Annotation annotation : annotations(pageno)) {
            RectF rect = new RectF(annotation.left, height - annotation.top, annotation.right,
                    height - annotation.bottom);
            transform.mapRect(rect);
            paint.setColor(annotation.fillColor);
            canvas.drawRect(rect, paint);
        }
    }

    /** The text matches on the page, by Android's own search (case-insensitive). */
    synchronized List<PageMatchBounds> search(int pageno, String term) {
        if (renderer == null) return Collections.emptyList();
        try (PdfRenderer.Page page = renderer.openPage(pageno)) {
            return page.searchText(term);
        } catch (NoSuchMethodError | UnsupportedOperationException e) {
            // Text search came to PdfRenderer with Android 15; earlier it finds nothing.
            return Collections.emptyList();
        }
    }

    synchronized List<Page.Annotation> annotations(int pageno) {
        List<Page.Annotation> list = annotations.get(pageno);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            annotations.put(pageno, list);
        }
        return list;
    }

    private static void closeQuietly(@Nullable ParcelFileDescriptor fd) {
        if (fd == null) return;
        try {
            fd.close();
        } catch (IOException ignored) {
            // Nothing more can be released.
        }
    }
}
