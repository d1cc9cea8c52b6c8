/*
 * Forwards every TileSource operation unchanged to a single wrapped source. It can stand in
 * wherever a TileSource is expected and behaves exactly like the source it holds; only toString
 * differs.
 */
package com.dalrenex.marvin.map;

import android.graphics.Bitmap;

import java.io.IOException;

class TileSourceWrapper implements TileSource {

    /**
     * Set once and never replaced; every call, including listener registration and close, reaches
     * this instance.
     */
    private final TileSource mTileSource;

    @SuppressWarnings("WeakerAccess")
    TileSourceWrapper(TileSource tileSource) {
        mTileSource = tileSource;
    }

    @Override
    public String getName() {
        return mTileSource.getName();
    }

    @Override
    public Bitmap getTileBitmap(int tileX, int tileY, int tileZoom) throws Exception{
        return mTileSource.getTileBitmap(tileX, tileY, tileZoom);
    }

    @Override
    public boolean isReady() {
        return mTileSource.isReady();
    }

    @Override
    public int getMinZoom() {
        return mTileSource.getMinZoom();
    }

    @Override
    public int getMaxZoom() {
        return mTileSource.getMaxZoom();
    }

    @Override
    public int getLowestDynamicMaxZoom() {
        return mTileSource.getLowestDynamicMaxZoom();
    }

    @Override
    public void addOnChangeListener(OnChangeListener onChangeListener) {
        mTileSource.addOnChangeListener(onChangeListener);
    }

    @Override
    public void removeOnChangeListener(OnChangeListener onChangeListener) {
        mTileSource.removeOnChangeListener(onChangeListener);
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the wrapped source as well, so that source must not be used
        // after the wrapper is closed.
        mTileSource.close();
    }

    @Override
    public String toString() {
        return "Wrapped: " + mTileSource.toString();
    }
}
