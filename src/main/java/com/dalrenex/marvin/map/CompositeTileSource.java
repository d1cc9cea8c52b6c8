package com.dalrenex.marvin.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.dalrenex.marvin.kotlin.GuavaShimKt;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The union of multiple TileSource(s).
 *
 * <p>When a tile is requested from a CompositeTileSource only the subordinate tile sources that
 * are marked as {@link #isReady() ready} and cover the zoom-level are checked for the tile
 * bitmap.</p>
 *
 * <p>{@link #getMinZoom()} and {@link #getMaxZoom()} return the
 * union of the zoom-level coverage of all subordinate tile sources at the time {@link #getMinZoom()}
 * or {@link #getMaxZoom()} is first invoked, or after {@link #notifyTileSourcesChanged()} is called
 * by a subclass which may have caused a recalculation.</p>
 */
abstract class CompositeTileSource extends AbstractTileSource {
    private static final Logger log = LoggerFactory.getLogger(CompositeTileSource.class);

    /**
     * The name joins member names with "+", for example "a+b". A limit of -1 means the "..."
     * truncation never applies.
     */
    static TileSource create(CompositeMode compositeMode, TileSource... tileSources) {
        final List<TileSource> tileSourcesList = GuavaShimKt.newList(tileSources);
        return create(buildCompositeName(tileSourcesList), compositeMode, tileSourcesList);
    }

    static TileSource create(String name, CompositeMode compositeMode, TileSource... tileSources) {
        return create(name, compositeMode, GuavaShimKt.newList(tileSources));
    }

    /**
     * Returns a {@link TileSource} that has a {@link TileSource#close()} method that will close all
     * of the tile sources that are contained in the supplied <code>tileSources</code>
     * list.
     * If this is undesirable then tile sources should be wrapped before supplying them as argument
     * to this method.
     */
    private static TileSource create(String name, CompositeMode compositeMode, List<TileSource> tileSources) {
        // The returned composite owns the list and closes every member when it is closed.
        return new OwningCompositeTileSource(name, tileSources, compositeMode);
    }

    private static String buildCompositeName(Iterable<TileSource> tileSources) {
        return CollectionsKt.joinToString(tileSources, "+", "", "", -1, "...", TileSource::getName);
    }

    //--------------------------------------------------------------------------

    private final CompositeMode mCompositeMode;
    private final Object mLock = new Object();
    /**
     * In ALL_READY mode, member changes are ignored until every member is ready. Other modes
     * always rebuild and forward the change.
     */
    private final TileSource.OnChangeListener mOnChangeListener = new TileSource.OnChangeListener() {
        @Override public void onChange() {
            if (mCompositeMode != CompositeMode.ALL_READY || isReady()) {
                invalidateTileSources();
                notifyChanged();
            }
        }
    };

    /** The <code>mTileSources</code> list is immutable but does not necessarily indicate that the
     * tile sources presented within are all {@link #isReady() ready}. */
    private volatile List<TileSource> mTileSources = Collections.emptyList();

    /**
     * The starting bounds 22 and 0 form an empty range. With no members, min 22 is greater than
     * max 0, so no zoom is covered.
     */
    private int mMinZoom = 22;
    private int mMaxZoom = 0;
    /**
     * Stays 22 when no member is ready.
     */
    private int mLowestDynamicMaxZoom = 22;
    /**
     * Starts dirty so the first getter or tile request builds the list.
     */
    private boolean mDirty = true;

    CompositeTileSource(final String name, final CompositeMode compositeMode) {
        super(name);
        mCompositeMode = compositeMode;
    }

    @Override protected void onClose() throws IOException {
        // Detaching the listener keeps members from triggering rebuilds on a closed composite.
        removeOnChangeListener(mTileSources);
        super.onClose();
    }

    /**
     * Subclasses should invoke this method when backing tile sources were updated, for example, if
     * the underlying data changed.
     *
     * <p>This method marks the tile sources dirty, rebuilds them from
     * {@link CompositeTileSource#getTileSources()} and then notifies listeners.</p>
     */
    protected final void notifyTileSourcesChanged() {
        invalidateTileSources();
        notifyChanged();
    }

    /**
     * Implementations of this class should return the set of tile sources when asked. This will be
     * called synchronously by other methods so if the returned Iterable could possibly change then
     * implement it to return an atomic snapshot.
     */
    protected abstract Iterable<TileSource> getTileSources();

    @Override public final Bitmap getTileBitmap(final int x, final int y, final int zoom) throws Exception {
        // A local snapshot. A concurrent rebuild replaces the field but not this list.
        final List<TileSource> tileSources = rebuildTileSourcesIfNecessary();
        Bitmap result = null;
        RectF destRect = new RectF(); // destination rectangle covering the composite bitmap
        Canvas canvas = null;
        for (TileSource ts : tileSources) {
            if (!ts.isReady()) {
                continue;
            }
            if (zoom >= ts.getMinZoom() && zoom <= ts.getMaxZoom()) {
                try {
                    Bitmap bm = ts.getTileBitmap(x, y, zoom);
                    if (bm != null) {
                        if (mCompositeMode != CompositeMode.ALL_READY) {
                            // Early return. First available Bitmap is good.
                            return bm;
                        }
                        // The result is sized from the first tile found. Later tiles are scaled
                        // into destRect, so a 512x512 tile is drawn into a 256x256 result.
                        if (result == null || canvas == null) {
                            // create the composite bitmap once, sized like the first tile found
                            result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(result);
                            destRect.set(0, 0, result.getWidth(), result.getHeight());
                        }
                        // Later members are drawn over earlier ones. A null source rect draws the
                        // whole bitmap.
                        canvas.drawBitmap(bm, null, destRect, null);
                    }
                } catch (InterruptedIOException e) {
                    // Rethrown as InterruptedException, keeping the cause, so the catch-all below
                    // cannot swallow the interruption.
                    InterruptedException interrupted = new InterruptedException();
                    interrupted.initCause(e);
                    throw interrupted;
                } catch (InterruptedException e) {
                    throw e;
                } catch (final Throwable t) {
                    // a failing tile source must not prevent the remaining ones from being checked
                    log.trace("Tile source threw; continuing check in remaining tile sources", t);
                }
            }
            // This is reached even when the first ready member does not cover the zoom or returned
            // null. The result is then null.
            if (mCompositeMode == CompositeMode.FIRST_READY) {
                // only the first ready tile source is consulted
                break;
            }
        }
        // Null when no member produced a tile. In ALL_READY mode this is the composited bitmap.
        return result;
    }

    @Override public boolean isReady() {
        // Only ALL_READY depends on the members. It uses the current list without rebuilding it,
        // and an empty list counts as ready.
        if (mCompositeMode == CompositeMode.ALL_READY) {
            for (TileSource tileSource : mTileSources) {
                if (!tileSource.isReady()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the lowest integer value <code>minZoom</code> from all of the {@link
     * #getTileSources()}.
     */
    @Override public final int getMinZoom() {
        // mMin/MaxZoom are only valid if not mDirty so calling rebuild first
        rebuildTileSourcesIfNecessary();
        synchronized (mLock) {
            return mMinZoom;
        }
    }

    /**
     * Returns the greatest integer value <code>maxZoom</code> from all of the {@link
     * #getTileSources()}.
     */
    @Override public final int getMaxZoom() {
        rebuildTileSourcesIfNecessary();
        synchronized (mLock) {
            return mMaxZoom;
        }
    }

    /**
     * Returns the lowest dynamic max zoom of the tile sources that were ready when the tile
     * sources were last rebuilt.
     */
    @Override public final int getLowestDynamicMaxZoom() {
        rebuildTileSourcesIfNecessary();
        synchronized (mLock) {
            return mLowestDynamicMaxZoom;
        }
    }

    private void invalidateTileSources() {
        synchronized (mLock) {
            mDirty = true;
        }
        // Rebuilt at once, so listeners notified next see the new list and zoom bounds.
        rebuildTileSourcesIfNecessary();
    }

    /**
     * Rebuilds {@code mTileSources} and the zoom bounds when {@code mDirty} is <code>true</code>.
     *
     * After this method {@code mDirty} is <code>false</code>.
     */
    private List<TileSource> rebuildTileSourcesIfNecessary() {
        synchronized (mLock) {
            if (mDirty) {
                // The listener moves from the old list to the new one, so removed sources stop
                // triggering changes. getTileSources runs while mLock is held.
                removeOnChangeListener(mTileSources);
                mTileSources = GuavaShimKt.immutableListOfKt(getTileSources());
                addOnChangeListener(mTileSources);

                // Reset to the empty range before folding. Otherwise bounds from removed members
                // would persist.
                mMinZoom = 22;
                mMaxZoom = 0;
                mLowestDynamicMaxZoom = 22;
                for (TileSource tileSource : mTileSources) {
                    // Covers all members, ready or not. Members covering 5-10 and 8-14 give 5-14.
                    mMinZoom = Math.min(mMinZoom, tileSource.getMinZoom());
                    mMaxZoom = Math.max(mMaxZoom, tileSource.getMaxZoom());
                    if (tileSource.isReady()) {
                        // only ready tile sources contribute to this value
                        mLowestDynamicMaxZoom = Math.min(mLowestDynamicMaxZoom,
                                tileSource.getLowestDynamicMaxZoom());
                    }
                }
                mDirty = false;
            }
            return mTileSources;
        }
    }

    private void addOnChangeListener(Iterable<TileSource> tileSources) {
        for (TileSource tileSource : tileSources) {
            tileSource.addOnChangeListener(mOnChangeListener);
        }
    }

    private void removeOnChangeListener(Iterable<TileSource> tileSources) {
        for (TileSource tileSource : tileSources) {
            tileSource.removeOnChangeListener(mOnChangeListener);
        }
    }

    private static class OwningCompositeTileSource extends CompositeTileSource {
        private final List<TileSource> mOwnedTileSources;

        private OwningCompositeTileSource(String name, List<TileSource> tileSources, CompositeMode mode) {
            super(name, mode);
            mOwnedTileSources = tileSources;
            // Called only after mOwnedTileSources is assigned, because getTileSources would return
            // null before that.
            notifyTileSourcesChanged();
        }

        @Override protected void onClose() throws IOException {
            // Listeners are detached before the members are closed. An IOException from one close
            // stops the remaining members from being closed.
            super.onClose();
            for (TileSource tileSource : mOwnedTileSources) {
                tileSource.close();
            }
        }

        @Override protected Iterable<TileSource> getTileSources() {
            return mOwnedTileSources;
        }
    }
}
