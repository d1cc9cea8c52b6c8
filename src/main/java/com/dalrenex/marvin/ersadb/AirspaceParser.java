package com.dalrenex.marvin.ersadb;

import android.database.CharArrayBuffer;
import android.database.Cursor;

import com.dalrenex.marvin.model.GeoPath;
import com.dalrenex.marvin.model.MutableGeoPath;

import java.io.Closeable;
import java.util.Arrays;

/**
 * Turns boundary rows into one contour per run of rows sharing an airspace id. Rows must be sorted
 * by id; an id split into separate runs yields separate contours.
 */
final class AirspaceParser implements Closeable {

    /**
     * Column index for airspace ID (long)
     */
    private final int mAirspaceIdColumnIndex;
    /**
     * Column index for airspace shape latitude (float)
     */
    private final int mLatColumnIndex;
    /**
     * Column index for airspace shape longitude (float)
     */
    private final int mLonColumnIndex;
    /**
     * Column index for airspace shape origin latitude (float)
     */
    private final int mLatOriginColumnIndex;
    /**
     * Column index for airspace shape origin longitude (float)
     */
    private final int mLonOriginColumnIndex;
    /**
     * Column index for airspace shape boundary type (string)
     */
    private final int mBoundaryColumnIndex;
    /**
     * Buffer for reading the boundary code chars without allocation
     */
    private final CharArrayBuffer mBoundaryBuffer = new CharArrayBuffer(4);
    /**
     * Owned by this parser only through close(); the readGeoPath(Cursor) path never closes it.
     */
    private final Cursor mCursor;
    /**
     * -1 means no airspace has been read yet.
     */
    private long mCurrentAirspaceId = -1;

    /**
     * True when the cursor already sits on the first row of a new airspace, so the next shape read
     * must use that row instead of stepping past it.
     */
    private boolean mSwallowNextShapeMove;

    /**
     * Throws IllegalArgumentException if any required column is missing.
     */
    AirspaceParser(Cursor cursor) {
        mCursor = cursor;
        mAirspaceIdColumnIndex = cursor.getColumnIndexOrThrow("airspaceid");
        mLatColumnIndex = cursor.getColumnIndexOrThrow("lat");
        mLonColumnIndex = cursor.getColumnIndexOrThrow("lon");
        mLatOriginColumnIndex = cursor.getColumnIndexOrThrow("lat_origin");
        mLonOriginColumnIndex = cursor.getColumnIndexOrThrow("lon_origin");
        mBoundaryColumnIndex = cursor.getColumnIndexOrThrow("boundary");
    }

    @Override
    public void close() {
        mCursor.close();
    }

    /**
     * Reads in airspaces from the cursor; does not close the cursor
     *
     * @param cursor The source for reading airspace ids, shapes, and boundary types; this cursor
     *               must be sorted by airspace id
     * @return a GeoPath representing all airspaces read
     */
    static GeoPath readGeoPath(Cursor cursor) {
        // The parser is not closed here, because closing it would close the caller's cursor.
        return readGeoPath(new AirspaceParser(cursor), null);
    }

    /**
     * Read airspaces into the given MutableGeoPath
     *
     * @param airspaceParser   the parser reading in airspace data
     * @param mutableGeoPath the MutableGeoPath to read airspaces into
     * @return the GeoPath representing all airspace shapes read
     */
    static GeoPath readGeoPath(AirspaceParser airspaceParser, MutableGeoPath mutableGeoPath) {
        if (mutableGeoPath == null) {
            mutableGeoPath = new MutableGeoPath(true);
        }

        // shape variables
        final Shape lastShape = new Shape();
        // Reused between rows. After the null that ends an airspace, nextShape allocates a fresh
        // Shape for the next airspace.
        Shape shape = new Shape();

        while (airspaceParser.moveToNextAirspace()) {
            // reset state for each airspace
            mutableGeoPath.beginContour();
            lastShape.reset();

            do {
                // read the next shape
                shape = airspaceParser.nextShape(shape);

                // A null boundary means either the first row of the airspace or a row whose code
                // matched no type. In both cases the next point is joined with a plain line.
                if (lastShape.boundary == null) {
                    // no shape defined; an airspace should start with a point
                    if (shape != null) {
                        mutableGeoPath.lineTo(shape.lat, shape.lon);
                    }
                } else {
                    // have a last shape; add point or arc using boundary as arc direction or
                    // creating a line to the origin if no more shapes are left
                    switch (lastShape.boundary) {
                        case GREAT_CIRCLE:
                        case RHUMB_LINE:
                            if (shape != null) {
                                mutableGeoPath.lineTo(shape.lat, shape.lon);
                            }
                            break;

                        case ARC_COUNTER_CLOCKWISE:
                        case ARC_CLOCKWISE:
                            if (shape != null) {
                                mutableGeoPath.addArc(lastShape.lat, lastShape.lon, shape.lat,
                                        shape.lon, lastShape.latOrigin, lastShape.lonOrigin,
                                        lastShape.boundary.clockwise);
                            }
                            break;

                        // Closing types close the contour on the next read, whether or not another
                        // row follows. A row after a closing row is not drawn here and only
                        // becomes lastShape.
                        case CIRCLE_TO_ORIGIN:
                        case GREAT_CIRCLE_TO_ORIGIN:
                        case RHUMB_LINE_TO_ORIGIN:
                            mutableGeoPath.closeContourWithLine();
                            break;

                        case ARC_TO_ORIGIN_CLOCKWISE:
                        case ARC_TO_ORIGIN_COUNTER_CLOCKWISE:
                            mutableGeoPath.closeContourWithArc(lastShape.lat, lastShape.lon,
                                    lastShape.latOrigin, lastShape.lonOrigin,
                                    lastShape.boundary.clockwise);
                            break;
                    }
                }

                if (shape != null) {
                    // Values are copied, because shape is overwritten by the next read.
                    lastShape.set(shape);
                }
            } while (shape != null);

            mutableGeoPath.endContour();
        }

        return mutableGeoPath;
    }

    private boolean moveToNextAirspace() {
        // see if the current airspace needs to be and can be skipped
        // otherwise we write the new airspace id if the cursor moves successfully
        if (mCursor.isAfterLast() || mCurrentAirspaceId == -1 ||
                mCurrentAirspaceId == mCursor.getLong(mAirspaceIdColumnIndex)) {
            // Skips any rows still left in the current airspace, then stops on the first row with
            // a different id.
            while (mCursor.moveToNext()) {
                long airspaceId = mCursor.getLong(mAirspaceIdColumnIndex);
                if (airspaceId != mCurrentAirspaceId) {
                    mCurrentAirspaceId = airspaceId;
                    // must swallow the next shape move because there is at least
                    // one airspace shape being read
                    mSwallowNextShapeMove = true;
                    return true;
                }
            }
            return false;
        }
        // moveToNextShape already stepped onto this new airspace's first row; it is adopted
        // without moving the cursor.
        mCurrentAirspaceId = mCursor.getLong(mAirspaceIdColumnIndex);
        mSwallowNextShapeMove = true;

        return true;
    }

    private Shape nextShape(Shape shape) {
        if (shape == null) {
            shape = new Shape();
        }

        if (!moveToNextShape()) {
            return null;
        }

        // read shape columns
        mCursor.copyStringToBuffer(mBoundaryColumnIndex, mBoundaryBuffer);

        Shape.BoundaryType boundary = Shape.BoundaryType.fromCodeChars(
                Arrays.copyOf(mBoundaryBuffer.data, mBoundaryBuffer.sizeCopied));
        float lat = mCursor.getFloat(mLatColumnIndex);
        float lon = mCursor.getFloat(mLonColumnIndex);
        float latOrigin = mCursor.getFloat(mLatOriginColumnIndex);
        float lonOrigin = mCursor.getFloat(mLonOriginColumnIndex);

        shape.set(lat, lon, latOrigin, lonOrigin, boundary);

        return shape;
    }

    private boolean moveToNextShape() {
        // if moveToNextAirspace() already positioned the cursor on a shape, do not move the cursor
        if (mSwallowNextShapeMove) {
            mSwallowNextShapeMove = false;
            return true;
        }
        // Returns false at the end of the cursor or at the first row of another airspace. The
        // cursor stays there so moveToNextAirspace can use that row.
        if (!mCursor.moveToNext()) {
            return false;
        }

        return !(mCursor.getLong(mAirspaceIdColumnIndex) != mCurrentAirspaceId);
    }

    // mutable, reusable shape object to reduce allocations
    private static final class Shape {
        float lat;
        float lon;
        float latOrigin;
        float lonOrigin;
        BoundaryType boundary;

        void reset() {
            // NaN marks fields that no row has filled yet.
            lat = Float.NaN;
            lon = Float.NaN;
            latOrigin = Float.NaN;
            lonOrigin = Float.NaN;
            boundary = null;
        }

        void set(float lat, float lon, float latOrigin, float lonOrigin, BoundaryType type) {
            this.lat = lat;
            this.lon = lon;
            this.latOrigin = latOrigin;
            this.lonOrigin = lonOrigin;
            boundary = type;
        }

        void set(Shape shape) {
            set(shape.lat, shape.lon, shape.latOrigin, shape.lonOrigin, shape.boundary);
        }

        enum BoundaryType {
            GREAT_CIRCLE("G"),
            RHUMB_LINE("H"),
            ARC_COUNTER_CLOCKWISE("L"),
            /**
             * Only the two "R" codes are clockwise.
             */
            ARC_CLOCKWISE("R", true),
            CIRCLE_TO_ORIGIN("CE"),
            GREAT_CIRCLE_TO_ORIGIN("GE"),
            RHUMB_LINE_TO_ORIGIN("HE"),
            ARC_TO_ORIGIN_CLOCKWISE("RE", true),
            ARC_TO_ORIGIN_COUNTER_CLOCKWISE("LE");

            /**
             * Cached so each lookup does not clone the array that values() returns.
             */
            private static final BoundaryType[] sValues = BoundaryType.values();
            public final boolean clockwise;
            private final char[] mCodeChars;

            BoundaryType(String codeChars) {
                this(codeChars, false);
            }

            BoundaryType(String codeChars, boolean clockwise) {
                mCodeChars = codeChars.toCharArray();
                this.clockwise = clockwise;
            }

            static BoundaryType fromCodeChars(char[] codeChars) {
                for (BoundaryType type : sValues) {
                    if (Arrays.equals(codeChars, type.mCodeChars)) {
                        return type;
                    }
                }
                // Unknown codes give null, which readGeoPath treats like the start of an airspace.
                return null;
            }
        }

    }

}
