package com.dalrenex.marvin.map.osmdroid;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.util.MapTileIndex;

class DefaultOsmTileSourceImpl implements ITileSource {

    /**
     * Edge length of one square tile in pixels, as reported by getTileSizePixels.
     */
    static final int MAP_TILE_BITMAP_PX = 256;

    @Override
    public String name() {
        return null;
    }

    @Deprecated
    public int ordinal() {
        return 0;
    }

    @Override
    public String getTileRelativeFilenameString(final long pMapTileIndex) {
        // Zoom, x and y are unpacked from the single long index, so zoom 5, x 10, y 20 gives the
        // name() text followed by "/5/10/20".
        StringBuilder sb = new StringBuilder();
        sb.append(name());
        sb.append("/");
        sb.append(MapTileIndex.getZoom(pMapTileIndex));
        sb.append("/");
        sb.append(MapTileIndex.getX(pMapTileIndex));
        sb.append("/");
        sb.append(MapTileIndex.getY(pMapTileIndex));
        return sb.toString();
    }

    @Override
    public Drawable getDrawable(String aFilePath) throws BitmapTileSourceBase.LowMemoryException {
        return null;
    }

    @Override
    public Drawable getDrawable(InputStream aFileInputStream) throws BitmapTileSourceBase.LowMemoryException {
        return null;
    }

    @Override
    public int getMinimumZoomLevel() {
        return 0;
    }

    @Override
    public int getMaximumZoomLevel() {
        return 22;
    }

    @Override
    public int getTileSizePixels() {
        return MAP_TILE_BITMAP_PX;
    }

    public String getCopyrightNotice() {
        return null;
    }
}
