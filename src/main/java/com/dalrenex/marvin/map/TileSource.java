package com.dalrenex.marvin.map;

import android.graphics.Bitmap;

import java.io.Closeable;

/**
 * This interface is used to get the tile bitmap for various supported TileSource implementations.
 *
 * Zoom levels range from {@link #MIN_ZOOM} to {@link #MAX_ZOOM}.
 */
public interface TileSource extends Closeable {

    /**
     * A unique name that can be used to identify the TileSource.
     */
    String getName();

    /**
     * Get a tile bitmap.
     *
     * @param tileX    the x position
     * @param tileY    the y position
     * @param tileZoom the zoom level parameter
     * @return bitmap for the tile requested.
     */
    Bitmap getTileBitmap(int tileX, int tileY, int tileZoom) throws Exception;

    /**
     * @return true if this source is ready to provide tiles
     */
    boolean isReady();

    /**
     * Smallest Map supported level This is a positive integer, and at least 0.
     *
     * @return smallest zoom level
     */
    int getMinZoom();

    /**
     * Largest Map supported level This is a positive integer, and at most 22.
     *
     * @return largest zoom level
     */
    int getMaxZoom();

    /**
     * Lowest max Map level.
     *
     * @return the lowest maximum map level
     */
    int getLowestDynamicMaxZoom();

    /**
     * onChange fires when the source changes. Nothing in this interface says close() drops
     * listeners, so pair each add with a remove.
     */
    void addOnChangeListener(OnChangeListener onChangeListener);

    void removeOnChangeListener(OnChangeListener onChangeListener);

    /**
     * Zoom bounds shared by every source. getMinZoom() is documented as at least MIN_ZOOM and
     * getMaxZoom() as at most MAX_ZOOM.
     */
    int MIN_ZOOM = 0;

    int MAX_ZOOM = 22;

    interface OnChangeListener {

        void onChange();
    }

}
