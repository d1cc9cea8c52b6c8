/*
 * Stand-in for com.radaee.view.PDFLayout of the Radaee PDF SDK (not served): places a document's
 * pages one under another, each scaled to fit the view's width (Global.g_auto_scale) or at one dp
 * per point, times the zoom, with a gap around them. The members past vGetTHeight serve the
 * stand-in PDFLayoutView.
 */
package com.radaee.view;

import androidx.annotation.Nullable;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;

public class PDFLayout {

    /** A point on a page, in PDF points with y up. */
    public static class PDFPos {
        public int pageno;
        public float x;
        public float y;
    }

    /** Where one page sits in the layout, in pixels. */
    public static final class VPage {
        private int x;
        private int y;
        private int width;
        private int height;
        private float scale;

        public int GetX() {
            return x;
        }

        public int GetY() {
            return y;
        }

        public int GetWidth() {
            return width;
        }

        public int GetHeight() {
            return height;
        }
    }

    private final Document doc;
    private final float density;
    private final VPage[] pages;
    private int gap;
    private int viewWidth;
    private float zoom = 1f;
    private int totalWidth;
    private int totalHeight;

    public PDFLayout(Document doc, float density) {
        this.doc = doc;
        this.density = density;
        pages = new VPage[doc.GetPageCount()];
        for (int i = 0; i < pages.length; i++) pages[i] = new VPage();
    }

    public void vSetPageGap(int gap) {
        this.gap = gap;
        layout();
    }

    @Nullable
    public VPage vGetPage(int pageno) {
        return pageno >= 0 && pageno < pages.length ? pages[pageno] : null;
    }

    /** The height of all pages and gaps, in pixels. */
    public int vGetTHeight() {
        return totalHeight;
    }

    /** The width of the widest page and its gaps, or the view's width if that is more. */
    public int vGetTWidth() {
        return totalWidth;
    }

    public int vGetPageCount() {
        return pages.length;
    }

    public void vResize(int viewWidth, float zoom) {
        this.viewWidth = viewWidth;
        this.zoom = zoom;
        layout();
    }

    /** The layout pixel of a position on a page. */
    public float[] vToLayout(PDFPos pos) {
        VPage page = pages[pos.pageno];
        float height = doc.GetPageHeight(pos.pageno);
        return new float[] {page.x + pos.x * page.scale, page.y + (height - pos.y) * page.scale};
    }

    private void layout() {
        float widest = 0;
        for (int i = 0; i < pages.length; i++) widest = Math.max(widest, doc.GetPageWidth(i));
        float base = Global.g_auto_scale && widest > 0
                ? Math.max(1, viewWidth - 2 * gap) / widest : density;
        totalWidth = Math.max(viewWidth, Math.round(widest * base * zoom) + 2 * gap);
        int y = gap;
        for (int i = 0; i < pages.length; i++) {
            VPage page = pages[i];
            page.scale = base * zoom;
            page.width = Math.round(doc.GetPageWidth(i) * page.scale);
            page.height = Math.round(doc.GetPageHeight(i) * page.scale);
            page.x = (totalWidth - page.width) / 2;
            page.y = y;
            y += page.height + gap;
        }
        totalHeight = y;
    }
}
