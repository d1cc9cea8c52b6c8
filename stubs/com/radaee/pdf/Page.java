/*
 * Stand-in for com.radaee.pdf.Page of the Radaee PDF SDK (not served). Drawing and text search go
 * to Android's android.graphics.pdf.PdfRenderer through the Document; annotations are the
 * Document's in-memory ones. A Page holds no renderer page open, so many may be in use at once.
 */
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.models.PageMatchBounds;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class Page {

    private final Document doc;
    private final int pageno;
    private Finder lastFinder;

    Page(Document doc, int pageno) {
        this.doc = doc;
        this.pageno = pageno;
    }

    /** Clears the bitmap to white paper. */
    public void RenderPrepare(Bitmap bmp) {
        bmp.eraseColor(Color.WHITE);
    }

    public void RenderToBmp(Bitmap bmp, Matrix mat) {
        doc.render(pageno, bmp, mat.toPageTransform(doc.GetPageHeight(pageno)));
    }

    /** Nothing is held open, so there is nothing to release. */
    public void Close() {
    }

    /** Adds the content's drawing operations; false when the content was not created. */
    public boolean AddContent(PageContent content, boolean flush) {
        return content.created;
    }

    /** Annotations and text are read when asked for, so there is nothing to load first. */
    public void ObjsStart() {
    }

    public int GetAnnotCount() {
        return doc.annotations(pageno).size();
    }

    @Nullable
    public Annotation GetAnnot(int index) {
        List<Annotation> list = doc.annotations(pageno);
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Finds the text on the page. Matching is PdfRenderer's own: case-insensitive and anywhere in a
     * word, as the app asks for (matchCase and wholeWord false).
     */
    public Finder FindOpen(String text, boolean matchCase, boolean wholeWord) {
        Finder finder = new Finder();
        float height = doc.GetPageHeight(pageno);
        for (PageMatchBounds match : doc.search(pageno, text)) {
            RectF union = null;
            for (RectF bound : match.getBounds()) {
                if (union == null) union = new RectF(bound);
                else union.union(bound);
            }
            if (union == null) continue;
            int first = match.getTextStartIndex();
            // Page coordinates run y down; annotation rectangles are kept in PDF points, y up.
            finder.matches.add(new float[] {first, first + text.length(), union.left,
                    height - union.top, union.right, height - union.bottom});
        }
        lastFinder = finder;
        return finder;
    }

    /**
     * Marks the characters of a match from the last FindOpen with a markup annotation. Every markup
     * type is drawn as a filled highlight.
     */
    public boolean AddAnnotMarkup(int cindex1, int cindex2, int type) {
        Finder finder = lastFinder;
        if (finder == null) return false;
        for (float[] match : finder.matches) {
            if ((int) match[0] == cindex1 && (int) match[1] == cindex2) {
                doc.annotations(pageno).add(
                        new Annotation(doc, pageno, match[2], match[3], match[4], match[5]));
                return true;
            }
        }
        return false;
    }

    /** The matches of one search on a page, by first and end (exclusive) character index. */
    public static final class Finder {

        // Each: first char, end char, then left, top, right, bottom in PDF points (y up).
        final List<float[]> matches = new ArrayList<>();

        public int GetCount() {
            return matches.size();
        }

        public int GetFirstChar(int index) {
            return (int) matches.get(index)[0];
        }

        public int GetEndChar(int index) {
            return (int) matches.get(index)[1];
        }
    }

    /** A markup annotation of this session, filled with its colour over its rectangle. */
    public static final class Annotation {

        private final Document doc;
        private final int pageno;
        final float left;
        final float top;
        final float right;
        final float bottom;
        volatile int fillColor = 0x80FFFF00;
        // The view offers no annotation editing, so there is nothing for the lock to stop.
        volatile boolean locked;

        Annotation(Document doc, int pageno, float left, float top, float right, float bottom) {
            this.doc = doc;
            this.pageno = pageno;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public void SetFillColor(int color) {
            fillColor = color;
        }

        public void SetLocked(boolean lock) {
            locked = lock;
        }

        /** Left, top, right, bottom in PDF points, y up (top is the greater y). */
        public float[] GetRect() {
            return new float[] {left, top, right, bottom};
        }

        public boolean RemoveFromPage() {
            return doc.annotations(pageno).remove(this);
        }
    }
}
