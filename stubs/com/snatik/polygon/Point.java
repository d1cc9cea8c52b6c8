/*
 * Stand-in for com.snatik.polygon.Point (the polygon-contains-point library, not served): a plane
 * point, x then y.
 */
package com.snatik.polygon;

public final class Point {

    final double x;
    final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
