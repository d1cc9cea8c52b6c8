/*
 * Base for osmdroid tile module providers that have a fixed name, which also names their worker
 * thread group. They report no data-connection use and reject any tile source change.
 */
package com.dalrenex.marvin.map.osmdroid;

import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * Custom abstract map tile module with a fixed name and tile source
 */
abstract class AbstractMapTileModuleProvider extends MapTileModuleProviderBase {
    private final String mName;

    public AbstractMapTileModuleProvider(final String pName, final int pThreadPoolSize,
                                          final int pPendingQueueSize) {
        super(pThreadPoolSize, pPendingQueueSize);
        mName = pName;
    }

    @Override
    protected String getName() {
        return mName;
    }

    @Override
    protected String getThreadGroupName() {
        // A provider named "Osm" gets the thread group "OsmThreadGroup".
        return mName + "ThreadGroup";
    }

    @Override
    public boolean getUsesDataConnection() {
        return false;
    }

    @Override
    public void setTileSource(ITileSource tileSource) {
        throw new UnsupportedOperationException("setTileSource");
    }
}
