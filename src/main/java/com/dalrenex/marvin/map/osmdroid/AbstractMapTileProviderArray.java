/*
 * Tile provider array that can hold one map view, set through setMapView, and ask it to redraw.
 * invalidate redraws on the calling thread, which View requires to be the UI thread, and
 * postInvalidate queues a redraw for the UI thread. Both do nothing while no view is set.
 */
package com.dalrenex.marvin.map.osmdroid;

import android.view.View;

import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.views.MapView;

/**
 * Custom abstract map tile provider
 */
public abstract class AbstractMapTileProviderArray extends MapTileProviderArray {

    private MapView mMapView;

    protected AbstractMapTileProviderArray(ITileSource pTileSource, IRegisterReceiver pRegisterReceiver) {
        super(pTileSource, pRegisterReceiver);
    }

    public AbstractMapTileProviderArray(ITileSource pTileSource, IRegisterReceiver pRegisterReceiver, MapTileModuleProviderBase[] pTileProviderArray) {
        super(pTileSource, pRegisterReceiver, pTileProviderArray);
    }

    public MapView getMapView() {
        return mMapView;
    }

    public void setMapView(MapView mapView) {
        this.mMapView = mapView;
    }

    public void invalidate() {
        // The field is read once into a local, so a setMapView(null) between the check and the
        // call cannot cause a null dereference.
        View mapView = mMapView;
        if (mapView != null)
            mapView.invalidate();
    }

    public void postInvalidate() {
        View mapView = mMapView;
        if (mapView != null)
            mapView.postInvalidate();
    }
}
