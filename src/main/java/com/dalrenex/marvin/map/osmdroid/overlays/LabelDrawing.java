/*
 * Draws a text label in a filled box beside an anchor point on a canvas, rotated around that
 * point. A Builder gathers the paint, padding, corner radius and colours. Each drawLabel call
 * measures the text into a reused Rect and places the box on the chosen side. When the overlap
 * test is on, it skips labels that hit a box already drawn and records the ones it draws, until
 * clearOverdrawTestBuffer empties the list. The caller's text paint is changed in place: its
 * alignment once here and its size on every draw.
 */
package com.dalrenex.marvin.map.osmdroid.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws boxed text labels on the map canvas.
 */
public final class LabelDrawing {

    // Different box placement options
    public static final int PLACEMENT_UP = 0;
    public static final int PLACEMENT_LEFT = 1;
    public static final int PLACEMENT_RIGHT = 2;
    public static final int PLACEMENT_DOWN = 3;

    /**
     * This is the caller's own paint, so other users of it see the LEFT alignment and each new
     * text size.
     */
    private final Paint mTextPaint;
    private final Rect mTextBounds = new Rect();
    private final Paint mBoxPaint;
    private final int mBoxTextPadding;
    private final int mBoxCornerRadius;
    private final int mMarkerLabelBgColor;
    private final int mMarkerLabelBorderColor;
    /**
     * Boxes of labels drawn with overlap checking. It is null when the test is disabled, and then
     * the checkOverdraw flag has no effect.
     */
    private final List<RectF> mOverdrawTestBuffer;

    /**
     * When set, it is a 1x1 pixel of the background colour that drawBitmap stretches over the box,
     * giving a square fill with no border or rounded corners.
     */
    private Bitmap mLabelBackgroundBitmap;

    private LabelDrawing(Paint textPaint, int boxTextPadding, int boxCornerRadius,
                         float boxStrokeWidth, int markerLabelBgColor, int markerLabelBorderColor,
                         boolean cacheLabelBackgroundBitmap, boolean disableOverdrawTest) {
        mTextPaint = textPaint;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mBoxPaint = new Paint();
        mBoxPaint.setStrokeWidth(boxStrokeWidth);
        mBoxTextPadding = boxTextPadding;
        mBoxCornerRadius = boxCornerRadius;
        mMarkerLabelBgColor = markerLabelBgColor;
        mMarkerLabelBorderColor = markerLabelBorderColor;
        mOverdrawTestBuffer = disableOverdrawTest ? null : new ArrayList<>();

        // Pre-draw box
        if (cacheLabelBackgroundBitmap) {
            mLabelBackgroundBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mLabelBackgroundBitmap);
            RectF boxRectF = new RectF(0, 0, 1, 1);
            mBoxPaint.setColor(markerLabelBgColor);
            mBoxPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(boxRectF, mBoxPaint);
        }
    }

    public void drawLabel(Canvas canvas, boolean checkOverdraw, String text, int placement,
                          PointF positionOnCanvas, float distanceToPosition, float labelCharSize,
                          float orientationDeg) {

        if (text == null || text.isEmpty()) {
            return;
        }

        mTextPaint.setTextSize(labelCharSize);
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        int contentWidth = mTextBounds.width() + mBoxTextPadding * 2;
        // The box runs from padding above the text top down to the larger of padding and descent+1
        // below the baseline. With bounds top -20, bottom 5 and width 50, and padding 4, the width
        // is 50+8=58 and the height is max(4,6)+20+4=30.
        int contentHeight = Math.max(mBoxTextPadding, mTextBounds.bottom + 1)
                -mTextBounds.top + mBoxTextPadding;

        float left, top;
        // distanceToPosition is the gap between the anchor and the nearest box edge. For UP with
        // anchor (100,200), gap 10 and the 58x30 box, left=71 and top=160. An unknown placement
        // puts the box at the canvas origin.
        switch (placement) {
            case PLACEMENT_DOWN:
                left = positionOnCanvas.x - contentWidth / 2.f;
                top = positionOnCanvas.y + distanceToPosition;
                break;
            case PLACEMENT_LEFT:
                left = positionOnCanvas.x - contentWidth - distanceToPosition;
                top = positionOnCanvas.y - contentHeight / 2.f;
                break;
            case PLACEMENT_RIGHT:
                left = positionOnCanvas.x + distanceToPosition;
                top = positionOnCanvas.y - contentHeight / 2.f;
                break;
            case PLACEMENT_UP:
                left = positionOnCanvas.x - contentWidth / 2.f;
                top = positionOnCanvas.y - contentHeight - distanceToPosition;
                break;
            default:
                left = 0;
                top = 0;
        }

        // Check overdraws
        RectF rect = new RectF();
        rect.set(left, top, left + contentWidth, top + contentHeight);
        boolean drawText;
        if (checkOverdraw && mOverdrawTestBuffer != null) {
            drawText = true;
            for (RectF testRect : mOverdrawTestBuffer) {
                if (RectF.intersects(testRect, rect)) {
                    drawText = false;
                    break;
                }
            }
            if (drawText) {
                mOverdrawTestBuffer.add(rect);
            }
        } else {
            drawText = true;
        }

        // The baseline is placed at top + padding - bounds.top, so the glyph tops sit padding
        // below the box top. In the example above this gives 160+4+20=184.
        if (drawText) {
            // Draw box
            canvas.save();
            canvas.rotate(orientationDeg, positionOnCanvas.x, positionOnCanvas.y);
            if (mLabelBackgroundBitmap != null) {
                canvas.drawBitmap(mLabelBackgroundBitmap, null, rect, mTextPaint);
            } else {
                mBoxPaint.setColor(mMarkerLabelBgColor);
                mBoxPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(rect, mBoxCornerRadius, mBoxCornerRadius, mBoxPaint);
                mBoxPaint.setColor(mMarkerLabelBorderColor);
                mBoxPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRoundRect(rect, mBoxCornerRadius, mBoxCornerRadius, mBoxPaint);
            }

            // Draw text
            canvas.drawText(text, left + mBoxTextPadding - mTextBounds.left,
                    top + mBoxTextPadding - mTextBounds.top, mTextPaint);

            canvas.restore();
        }

    }

    /**
     * Without this call the list keeps growing, and old boxes keep hiding new labels.
     */
    public void clearOverdrawTestBuffer() {
        if (mOverdrawTestBuffer != null) {
            mOverdrawTestBuffer.clear();
        }
    }

    /**
     * Numbers that are not set stay zero. textPaint must be set, since the constructor calls a
     * method on it.
     */
    public static class Builder {
        private Paint textPaint;
        private int markerTextPadding;
        private int boxCornerRadius;
        private int markerLabelBgColor;
        private int markerLabelBorderColor;
        private float boxStrokeWidth;
        private boolean cacheLabelBackgroundBitmap;
        private boolean disableOverdrawTest;

        public Builder textPaint(Paint textPaint) {
            this.textPaint = textPaint;
            return this;
        }

        public Builder markerTextPadding(int markerTextPadding) {
            this.markerTextPadding = markerTextPadding;
            return this;
        }

        public Builder boxCornerRadius(int boxCornerRadius) {
            this.boxCornerRadius = boxCornerRadius;
            return this;
        }

        public Builder markerLabelBgColor(int markerLabelBgColor) {
            this.markerLabelBgColor = markerLabelBgColor;
            return this;
        }

        public Builder markerLabelBorderColor(int markerLabelBorderColor) {
            this.markerLabelBorderColor = markerLabelBorderColor;
            return this;
        }

        public Builder boxStrokeWidth(float boxStrokeWidth) {
            this.boxStrokeWidth = boxStrokeWidth;
            return this;
        }

        public Builder cacheLabelBackgroundBitmap() {
            cacheLabelBackgroundBitmap = true;
            return this;
        }

        public Builder disableOverdrawTest() {
            disableOverdrawTest = true;
            return this;
        }

        public LabelDrawing build() {
            return new LabelDrawing(
                    textPaint,
                    markerTextPadding,
                    boxCornerRadius,
                    boxStrokeWidth,
                    markerLabelBgColor,
                    markerLabelBorderColor,
                    cacheLabelBackgroundBitmap,
                    disableOverdrawTest);
        }
    }
}
