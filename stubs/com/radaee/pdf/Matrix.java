/*
 * Stand-in for com.radaee.pdf.Matrix of the Radaee PDF SDK (not served): maps PDF page coordinates
 * (points, y up) to bitmap pixels as x' = sx * x + dx, y' = sy * y + dy.
 */
package com.radaee.pdf;

public final class Matrix {

    final float sx;
    final float sy;
    final float dx;
    final float dy;

    public Matrix(float sx, float sy, float dx, float dy) {
        this.sx = sx;
        this.sy = sy;
        this.dx = dx;
        this.dy = dy;
    }

    /** The same mapping for Android's renderer, whose page coordinates run y down from the top. */
    android.graphics.Matrix toPageTransform(float pageHeight) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setValues(new float[] {sx, 0, dx, 0, -sy, sy * pageHeight + dy, 0, 0, 1});
        return matrix;
    }
}
