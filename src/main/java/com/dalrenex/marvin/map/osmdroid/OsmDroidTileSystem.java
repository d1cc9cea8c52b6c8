package com.dalrenex.marvin.map.osmdroid;

import org.osmdroid.util.TileSystem;
import org.osmdroid.util.TileSystemWebMercator;

/**
 * Shared Web Mercator tile system instance
 */
public class OsmDroidTileSystem {
    /**
     * A single shared instance, so all callers use the same projection.
     */
    public static final TileSystem TILE_SYSTEM = new TileSystemWebMercator();
}
