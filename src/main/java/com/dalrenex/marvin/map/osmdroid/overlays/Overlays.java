package com.dalrenex.marvin.map.osmdroid.overlays;

/**
 * Overlays constants
 */
public final class Overlays {

    /* Overlay opacity while the map is zooming. */
    public static final int ALPHA_WHILE_ZOOMING = (int)(256 * 0.19f);

    /**
     * Holder for static members only; the throw also blocks construction through reflection.
     */
    private Overlays() {
        throw new AssertionError("No instances");
    }

    /**
     * Returns drawing scale of map features.
     * @param mapZoomLevel The zoom level of the map view
     * @return A scalar [0..1] where 1 means no scale is needed
     */
    public static float getFeaturesDrawScale(double mapZoomLevel) {
        // Full scale from zoom 13 upwards, shrinking below it
        return 1f / (1f + (13f - Math.min(13f, (float) mapZoomLevel)) / 8f);
    }
}
