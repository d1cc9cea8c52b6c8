package com.dalrenex.marvin.map.osmdroid

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseArray
import com.dalrenex.marvin.map.TileSource
import java.io.InterruptedIOException
import org.osmdroid.tileprovider.MapTileProviderArray
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase
import org.osmdroid.util.MapTileIndex
import org.slf4j.LoggerFactory

/**
 * An osmdroid MapTileProviderArray which composites and renders bitmap tiles
 * from a stack of [TileSource]s
 */

@SuppressLint("WrongThread")
class CompositingMapTileProvider : AbstractMapTileProviderArray(DefaultOsmTileSourceImpl(), null) {

    private val log = LoggerFactory.getLogger(this::class.simpleName!!)

    // stack of app tile sources, keyed by layer
    private val tileSources = SparseArray<TileSource>()
    /**
     * Guards tileSources, which tile loader threads read while callers put and remove sources.
     */
    private val tileSourcesLock = Any()

    /**
     * One shared listener instance, so removeOnChangeListener detaches exactly what
     * putAppTileSource attached.
     */
    private val tileSourceChangeListener =
        TileSource.OnChangeListener { onTileSourceChange() }

    /** The tiles osmdroid's MapTileProviderArray has in flight; osmdroid keeps this map private. */
    @Suppress("UNCHECKED_CAST")
    private val mWorking = MapTileProviderArray::class.java.getDeclaredField("mWorking")
        .apply { isAccessible = true }.get(this) as MutableMap<Long, Int>

    private val compositingMapTileModuleProvider = CompositingMapTileModuleProvider()

    init {
        // Registers the compositing module so osmdroid sends tile requests through it.
        mTileProviderList.add(compositingMapTileModuleProvider)
    }

    /**
     * Get the app tile source corresponding to [zoom]
     */
    fun getAppTileSource(zoom: Int): TileSource? = synchronized(tileSourcesLock) {
        // SparseArray keeps keys in ascending order, and loadTile treats the highest key as the
        // topmost layer.
        tileSources[zoom]
    }

    /**
     * Put an app tile source corresponding to [zoom]
     */
    fun putAppTileSource(zoom: Int, tileSource: TileSource) {
        log.info("putTileSource z={}: {}", zoom, tileSource.name)
        tileSource.addOnChangeListener(tileSourceChangeListener)
        synchronized(tileSourcesLock) {
            tileSources.put(zoom, tileSource)
        }
        // Any change drops queued requests and cached tiles so composites are rebuilt from the new
        // stack.
        invalidateTiles()
    }

    /**
     * Remove and return an app tile source corresponding to [zoom].  Return null
     * if no tile source corresponds to [zoom]
     */
    fun removeAppTileSource(zoom: Int): TileSource? {
        // Lookup and delete happen under one lock so a concurrent put cannot slip between them.
        val removed = synchronized(tileSourcesLock) {
            val tileSource = tileSources[zoom]
            tileSources.delete(zoom)
            tileSource
        }
        if (removed != null) {
            removed.removeOnChangeListener(tileSourceChangeListener)
            log.info("removed TileSource z={}", zoom)
        } else {
            log.warn("Called removeAppTileSource for z={} but no tile source there", zoom)
        }

        // Invalidation runs even when nothing was removed.
        invalidateTiles()

        return removed
    }

    private fun onTileSourceChange() = invalidateTiles()

    private fun invalidateTiles() {
        synchronized(mWorking) {
            mWorking.clear()
        }

        compositingMapTileModuleProvider.clearOutstandingRequests()

        // The cache is cleared before the redraw is posted, so the redraw requests fresh tiles.
        clearTileCache()
        postInvalidate()
    }

    private inner class CompositingMapTileModuleProvider :
        AbstractMapTileModuleProvider(
            "CompositingMapTileModuleProvider",
            THREAD_POOL_SIZE,
            PROVIDER_PENDING_QUEUE_SIZE
        ) {

        private val mTileLoader = TileLoader()

        override fun getMinimumZoomLevel() = synchronized(mQueueLockObject) {
            // Lowest minZoom across sources, starting at 22 (also the maximum), so with no sources
            // this returns 22.
            var ret = 22
            for (i in 0 until tileSources.size()) {
                tileSources.valueAt(i).minZoom.let {
                    if (it < ret) {
                        ret = it
                    }
                }
            }
            ret
        }

        override fun getMaximumZoomLevel() = 22

        override fun getTileLoader(): MapTileModuleProviderBase.TileLoader = mTileLoader

        /**
         * Drops both queued and in-progress requests of this module.
         */
        fun clearOutstandingRequests() = synchronized(mQueueLockObject) {
            mPending.clear()
            mWorking.clear()
        }

        private inner class TileLoader : MapTileModuleProviderBase.TileLoader() {

            override fun loadTile(l: Long): Drawable? {

                // topmost layer first
                val list = synchronized(tileSourcesLock) {
                    (tileSources.size() - 1 downTo 0).map { tileSources.valueAt(it) }
                }

                // most detailed detailed tile bitmap to hand back to osmdroid
                var ret: Bitmap? = null
                // number of bitmaps composited into ret
                var nComposited = 0
                // number of tile sources looked at so far (including nulls)
                var nMapsTried = 0
                // number of zoom levels we need to go up in order to find a non-null bitmap
                // from one of the tile sources
                var upZooms = 0

                // i advances only when the current source cannot go up another zoom. Until then
                // the same source is retried with upZooms raised.
                var i = 0
                @Suppress("LiftReturnOrAssignment")
                while (i < list.size) {
                    val src = list[i]

                    val ts = MapTileIndex.getX(l)
                    val tsy = MapTileIndex.getY(l)
                    val tsz = MapTileIndex.getZoom(l)

                    //compute tile coordinates in this source filesystem
                    val over = maxOf(tsz - src.maxZoom, 0) + upZooms
                    val bitmapOffsetX: Int
                    val bitmapOffsetY: Int
                    val sx: Int
                    val sy: Int
                    val sz: Int
                    // Example: requested x=1234 at zoom 12, upZooms 0, source maxZoom 10: over 2,
                    // scale 4, sx 308 at zoom 10, offset 2, the third of four columns in the
                    // parent.
                    if (over > 0) {
                        // zoom level being requested exceeds our maxZoom by `over`.
                        // Figure out the tile and pixel offsets into the parent tile at our maxZoom
                        val scale = (1 shl over)
                        bitmapOffsetX = ts % scale
                        bitmapOffsetY = tsy % scale
                        sx = ts shr over
                        sy = tsy shr over
                        sz = tsz - over

                    } else {
                        bitmapOffsetX = 0
                        bitmapOffsetY = 0
                        sx = ts
                        sy = tsy
                        sz = tsz
                    }

                    //get source bitmap
                    var dr = try {
                        // nMapsTried counts only calls that return. A source that throws is not
                        // counted.
                        src.getTileBitmap(sx, sy, sz).also { nMapsTried++ }

                    } catch (e: InterruptedIOException) {
                        // Interruption means the request was cancelled. The whole tile is given
                        // up, discarding any partial composite.
                        return null

                    } catch (e: InterruptedException) {
                        return null
                    } catch (e: Exception) {
                        log.warn(
                            "TileSource {} threw an exception during getTileBitmap({})",
                            src.name,
                            l,
                            e
                        )
                        // Any other failure counts as no tile, so the remaining layers still
                        // render.
                        null
                    }

                    if (dr != null) {
                        // resample from the parent tile if the requested zoom exceeds this source's maxZoom
                        if (over > 0) {
                            // source dimensions
                            val sw = (dr.width shr over)
                            val sh = (dr.height shr over)

                            // src rect is [srcOffsetX * sw, srcOffsetY * sh, sw, sh]
                            val cropRect =
                                Rect(bitmapOffsetX * sw, bitmapOffsetY * sh, bitmapOffsetX * sw + sw, bitmapOffsetY * sh + sh)

                            // dst rect is [0, 0, dr.width, dr.height]
                            val destinationRect = Rect(0, 0, dr.width, dr.height)

                            // create the resampled tile bitmap
                            val resampledTile = Bitmap.createBitmap(
                                destinationRect.width(),
                                destinationRect.height(),
                                Bitmap.Config.ARGB_8888
                            )

                            // bilinear filter bitmap draw from croprect to destination
                            Canvas(resampledTile).drawBitmap(dr, cropRect, destinationRect, BILINEAR_FILTERING_PAINT)

                            dr = resampledTile
                        }

                        // add a layer, if necessary
                        if (ret != null) {
                            // Canvas can only draw into a mutable bitmap, and decoded tiles may
                            // not be mutable.
                            if (!dr.isMutable) {
                                dr = dr.copy(Bitmap.Config.ARGB_8888, true)
                            }
                            // The layer below is the base. The result built from the layers above
                            // is drawn over it.
                            Canvas(dr).drawBitmap(ret, Matrix(), null)
                        }

                        ret = dr

                        // Once fully opaque, nothing further down could show through, so stop.
                        if (ret.isAllOpaquePixels()) {

                            log.trace(
                                "loadTile returning tile ({}) after {} layers with {} composites; lowest layer {}",
                                l,
                                nMapsTried,
                                nComposited,
                                list[i].name
                            )

                            return BitmapDrawable(null, ret)

                        } else {
                            nComposited++
                        }
                    }

                    // if we are allowed to go up another zoom level, do so and retry with the parent
                    if (sz > src.lowestDynamicMaxZoom) {
                        // This runs whether or not a tile was found. A missing or partly
                        // transparent tile is backed by the same source's coarser tile before
                        // moving to the next layer.
                        upZooms++
                        log.trace("No tile found from {} at zoom level {}, going up one zoom level", src.name, sz)

                    } else { // advance i
                        upZooms = 0
                        i++
                    }
                }

                // No source produced a tile at any zoom tried.
                if (ret == null) {
                    log.warn("loadTile no tile for ({}) after {} layers", l, nMapsTried)
                    return null
                }

                log.trace("loadTile returning tile ({}) after all {} layers", l, nMapsTried)

                // No opaque result was reached, so the composite is returned with its
                // transparency.
                return BitmapDrawable(null, ret)
            }

            private fun Bitmap.isAllOpaquePixels(): Boolean {
                // Without an alpha channel every pixel is opaque, so no scan is needed.
                if (!hasAlpha()) return true
                // Copies all pixels at once; a 256 by 256 tile needs 65,536 ints.
                val pixels = IntArray(width * height)
                getPixels(pixels, 0, width, 0, 0, width, height)
                for (pixel in pixels) {
                    // The top byte of each ARGB pixel is alpha. Anything below 0xFF is
                    // translucent.
                    if (((pixel and (0xFF_000000).toInt()) != (0xFF_000000).toInt())) {
                        return false
                    }
                }
                return true
            }
        }
    }
}
