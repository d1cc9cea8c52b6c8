package com.dalrenex.marvin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * A round colour swatch. When selected it gains an outer ring in its own colour, set off from the
 * swatch by a gap in the stroke colour; when bordered it has a thin outline in the stroke colour.
 * An optional drawable is drawn in the middle.
 */
public class ColorPickerButton extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ringWidth;
    private final float borderWidth;

    @ColorInt
    private int color = Color.BLACK;
    @ColorInt
    private int strokeColor = Color.WHITE;
    private boolean bordered;
    @Nullable
    private Drawable drawable;

    public ColorPickerButton(Context context) {
        this(context, null);
    }

    public ColorPickerButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 2 * density;
        borderWidth = density;
        strokePaint.setStyle(Paint.Style.STROKE);
        setClickable(true);
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        invalidate();
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
        invalidate();
    }

    public void setDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float swatch = outer - 2 * ringWidth;
        if (swatch <= 0) {
            return;
        }

        fillPaint.setStyle(Paint.Style.FILL);
        if (isSelected()) {
            fillPaint.setColor(color);
            canvas.drawCircle(cx, cy, outer, fillPaint);
            fillPaint.setColor(strokeColor);
            canvas.drawCircle(cx, cy, outer - ringWidth, fillPaint);
        }
        fillPaint.setColor(color);
        canvas.drawCircle(cx, cy, swatch, fillPaint);

        if (bordered) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, swatch - borderWidth / 2, strokePaint);
        }

        if (drawable != null) {
            int half = Math.round(swatch * 0.6f);
            drawable.setBounds(Math.round(cx) - half, Math.round(cy) - half, Math.round(cx) + half, Math.round(cy) + half);
            drawable.draw(canvas);
        }
    }
}
