/*
 * Stand-in for com.radaee.reader.PDFLayoutView of the Radaee PDF SDK (not served; a whole viewer is
 * not rebuilt): a plain view that shows a Document's pages in a vertical PDFLayout, drawn by the
 * stand-in Document (Android's PdfRenderer), and scrolls, flings and pinch-zooms.
 */
package com.radaee.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;
import com.radaee.view.PDFLayout;

public class PDFLayoutView extends View {

    /** Told of layout events; the stand-in has none to report. */
    public interface PDFLayoutListener {
    }

    /** Largest page bitmap, in pixels; bigger pages are drawn from a smaller bitmap. */
    private static final int MAX_PAGE_PIXELS = 4_000_000;
    private static final float MAX_ZOOM = 4f;

    protected PDFLayout m_layout;
    private Document m_doc;
    private int m_x;
    private int m_y;
    private float m_zoom = 1f;

    private final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public PDFLayoutView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float dx,
                    float dy) {
                scrollLayoutTo(m_x + Math.round(dx), m_y + Math.round(dy));
                return true;
            }

            @Override
            public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float vx,
                    float vy) {
                scroller.fling(m_x, m_y, -Math.round(vx), -Math.round(vy), 0, maxX(), 0, maxY());
                postInvalidateOnAnimation();
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(@NonNull ScaleGestureDetector detector) {
                        zoomAround(m_zoom * detector.getScaleFactor(), detector.getFocusX(),
                                detector.getFocusY());
                        return true;
                    }
                });
    }

    public void PDFOpen(Document doc, @Nullable PDFLayoutListener listener) {
        PDFClose();
        m_doc = doc;
        m_zoom = 1f;
        m_layout = new PDFLayout(doc, getResources().getDisplayMetrics().density);
        m_layout.vResize(getWidth(), m_zoom);
        invalidate();
    }

    public void PDFClose() {
        scroller.forceFinished(true);
        m_doc = null;
        m_layout = null;
        m_x = 0;
        m_y = 0;
        synchronized (pageBitmaps) {
            for (int i = 0; i < pageBitmaps.size(); i++) pageBitmaps.valueAt(i).recycle();
            pageBitmaps.clear();
        }
        invalidate();
    }

    public Document PDFGetDoc() {
        return m_doc;
    }

    /** Redraws the page; may be called from any thread. */
    public void PDFUpdatePage(int pageno) {
        // The bitmap is dropped, not recycled: the main thread may be drawing it.
        synchronized (pageBitmaps) {
            pageBitmaps.remove(pageno);
        }
        postInvalidate();
    }

    /** Scrolls so the page position shows at the view point (vx, vy). */
    public void PDFSetPos(PDFLayout.PDFPos pos, int vx, int vy) {
        PDFLayout layout = m_layout;
        if (layout == null || layout.vGetPage(pos.pageno) == null) return;
        float[] point = layout.vToLayout(pos);
        scrollLayoutTo(Math.round(point[0]) - vx, Math.round(point[1]) - vy);
    }

    /** The last page whose top is above the middle of the view, or 0 when nothing is open. */
    public int PDFGetCurrPage() {
        PDFLayout layout = m_layout;
        if (layout == null) return 0;
        int middle = m_y + getHeight() / 2;
        int current = 0;
        for (int i = 0; i < layout.vGetPageCount(); i++) {
            if (layout.vGetPage(i).GetY() <= middle) current = i;
        }
        return current;
    }

    public void PDFGotoPage(int pageno) {
        PDFLayout layout = m_layout;
        PDFLayout.VPage page = layout == null ? null : layout.vGetPage(pageno);
        if (page == null) return;
        scroller.forceFinished(true);
        scrollLayoutTo(m_x, page.GetY());
    }

    /** The horizontal scroll, in layout pixels. */
    public int PDFGetX() {
        return m_x;
    }

    /** The vertical scroll, in layout pixels. */
    public int PDFGetY() {
        return m_y;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (m_layout != null) {
            m_layout.vResize(w, m_zoom);
            scrollLayoutTo(m_x, m_y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (m_layout == null) return super.onTouchEvent(event);
        boolean scaled = scaleGestures.onTouchEvent(event);
        boolean moved = !scaleGestures.isInProgress() && gestures.onTouchEvent(event);
        return scaled || moved;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (m_layout != null && scroller.computeScrollOffset()) {
            scrollLayoutTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Global.g_readerview_bg_color);
        PDFLayout layout = m_layout;
        Document doc = m_doc;
        if (layout == null || doc == null) return;
        Rect target = new Rect();
        SparseArray<Bitmap> shown = new SparseArray<>();
        for (int i = 0; i < layout.vGetPageCount(); i++) {
            PDFLayout.VPage page = layout.vGetPage(i);
            int left = page.GetX() - m_x;
            int top = page.GetY() - m_y;
            if (top + page.GetHeight() < 0 || top > getHeight()) continue;
            Bitmap bitmap = pageBitmap(doc, i, page);
            shown.put(i, bitmap);
            target.set(left, top, left + page.GetWidth(), top + page.GetHeight());
            canvas.drawBitmap(bitmap, null, target, null);
        }
        synchronized (pageBitmaps) {
            // Pages out of view give up their bitmaps.
            for (int i = pageBitmaps.size() - 1; i >= 0; i--) {
                if (shown.get(pageBitmaps.keyAt(i)) == null) {
                    pageBitmaps.valueAt(i).recycle();
                    pageBitmaps.removeAt(i);
                }
            }
        }
    }

    private Bitmap pageBitmap(Document doc, int pageno, PDFLayout.VPage slot) {
        long pixels = Math.max(1L, (long) slot.GetWidth() * slot.GetHeight());
        float shrink = (float) Math.min(1.0, Math.sqrt((double) MAX_PAGE_PIXELS / pixels));
        int w = Math.max(1, Math.round(slot.GetWidth() * shrink));
        int h = Math.max(1, Math.round(slot.GetHeight() * shrink));
        synchronized (pageBitmaps) {
            Bitmap cached = pageBitmaps.get(pageno);
            if (cached != null && cached.getWidth() == w && cached.getHeight() == h) return cached;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Page page = doc.GetPage(pageno);
        if (page != null) {
            page.RenderPrepare(bitmap);
            float scale = w / doc.GetPageWidth(pageno);
            page.RenderToBmp(bitmap, new Matrix(scale, -scale, 0f, h));
            page.Close();
        }
        synchronized (pageBitmaps) {
            Bitmap old = pageBitmaps.get(pageno);
            if (old != null) old.recycle();
            pageBitmaps.put(pageno, bitmap);
        }
        return bitmap;
    }

    private void zoomAround(float zoom, float focusX, float focusY) {
        PDFLayout layout = m_layout;
        if (layout == null) return;
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        float ratio = newZoom / m_zoom;
        m_zoom = newZoom;
        layout.vResize(getWidth(), m_zoom);
        scrollLayoutTo(Math.round((m_x + focusX) * ratio - focusX),
                Math.round((m_y + focusY) * ratio - focusY));
    }

    private void scrollLayoutTo(int x, int y) {
        m_x = Math.max(0, Math.min(x, maxX()));
        m_y = Math.max(0, Math.min(y, maxY()));
        invalidate();
    }

    private int maxX() {
        return m_layout == null ? 0 : Math.max(0, m_layout.vGetTWidth() - getWidth());
    }

    private int maxY() {
        return m_layout == null ? 0 : Math.max(0, m_layout.vGetTHeight() - getHeight());
    }
}
