/*
 * Stand-in for com.snatik.polygon.Polygon (the polygon-contains-point library, not served): a closed
 * polygon built vertex by vertex, with an even-odd point-in-polygon test.
 */
package com.snatik.polygon;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final Point[] vertices;

    private Polygon(List<Point> vertices) {
        this.vertices = vertices.toArray(new Point[0]);
    }

    /**
     * Casts a ray from the point towards +x and counts the edges it crosses; an odd count is inside.
     * The last vertex joins the first.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
            Point a = vertices[i];
            Point b = vertices[j];
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static final class Builder {

        private final List<Point> vertices = new ArrayList<>();

        public Builder addVertex(Point point) {
            vertices.add(point);
            return this;
        }

        public Polygon build() {
            return new Polygon(vertices);
        }
    }
}
