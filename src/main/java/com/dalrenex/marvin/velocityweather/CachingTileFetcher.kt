/*
 * Keeps decoded radar tile bitmaps in a lock-guarded in-memory map, keyed by a packed 64-bit key.
 * It also tracks the keys of every tile that has loaded successfully. requestTiles loads missing
 * tiles through Coil on the main thread and stores each new result on the computation scheduler.
 * The release methods later remove entries off-thread, and recycleTile posts the bitmap recycle
 * and the request dispose back to the main thread. getTile and contains read the collections
 * without locking; use lets a caller hold cacheLock around such reads.
 */
package com.dalrenex.marvin.velocityweather

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.content.Context

import coil.ImageLoader
import coil.request.Disposable

import com.carrotsearch.hppc.LongHashSet
import com.carrotsearch.hppc.LongObjectHashMap
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.coil.load
import com.dalrenex.marvin.R
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.onErrorReturnNone
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryFromCallable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.ZonedDateTime

import org.slf4j.LoggerFactory

class CachingTileFetcher(
        private val appContext: Context,
        @VelocityWeather
        private val imageLoader: ImageLoader) {

    private val log = LoggerFactory.getLogger(CachingTileFetcher::class.simpleName!!)

    /**
     * Wraps a loaded tile together with its Coil request handle and bitmap, delegating every
     * ProductTile property to the wrapped tile. cacheKey is computed once from those delegated
     * values, so it matches getCacheKey for the same tile.
     */
    private data class CachedTile(val tile: ProductTile, val disposable: Disposable, val bitmap: Bitmap) : ProductTile {
        val cacheKey = mapTileToKey(x, y, zoom, time.toCacheTime(), cacheId)
        override val cacheId: Long get() = tile.cacheId
        override val code: String get() = tile.code
        override val maxSpan: Int get() = tile.maxSpan
        override val time: ZonedDateTime get() = tile.time
        override val x: Int get() = tile.x
        override val y: Int get() = tile.y
        override val zoom: Int get() = tile.zoom
    }

    /**
     * Guards both tiles and diskCachedTiles, and use() takes this same lock.
     */
    internal val cacheLock = Any()
    private val tiles = LongObjectHashMap<Any>(900)
    /**
     * Holds the keys of tiles that have loaded successfully. Only releaseProduct and releaseAll
     * remove keys, so a tile dropped from memory by releaseOutside or releaseTime still answers
     * true to contains.
     */
    private val diskCachedTiles = LongHashSet(90000)
    private fun recycleTile(tile: CachedTile, reason: String = "recycleTile") {
        // The entry is removed under the lock, so when two callers recycle the same tile only one
        // gets it back and the bitmap is recycled just once.
        val staleTile = synchronized(cacheLock) { tiles.remove(tile.cacheKey) as CachedTile? }
        if (staleTile != null) {
            if (log.isTraceEnabled) log.trace("$reason[$staleTile]")
            GlobalUiHandler.postMainThread {
                staleTile.bitmap.recycle()
                staleTile.disposable.dispose()
            }
        }
    }

    /**
     * Decoded once, when the fetcher is constructed.
     */
    val tileNotLoaded: Bitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.velocity_tile_not_loaded)
    /**
     * Returns null when the key is absent. A bitmap found already recycled is evicted and also
     * reported as null.
     */
    internal fun getTile(cacheKey: Long): Bitmap? {
        val tile = tiles[cacheKey] as CachedTile? ?: return null
        return tile.bitmap.let { bitmap ->
            if (bitmap.isRecycled) {
                if (log.isWarnEnabled) log.warn("bitmap=$bitmap, isRecycled=true")
                recycleTile(tile, "isRecycled")
                null
            } else {
                bitmap
            }
        }
    }

    fun getCacheKey(tile: ProductTile): Long = mapTileToKey(tile.x, tile.y, tile.zoom, tile.time.toCacheTime(), tile.cacheId)

    /**
     * Copies the values under the lock, so the filtering done by the callers runs without holding
     * it.
     */
    private fun getCachedInstances() = synchronized(cacheLock) { tiles.values.toList() }.filterIsInstance<CachedTile>()

    fun use(block: () -> Unit) {
        synchronized(cacheLock) {
            block()
        }
    }

    fun contains(cacheKey: Long): Boolean {
        return diskCachedTiles.contains(cacheKey)
    }

    /**
     * Fire-and-forget on the computation scheduler: it evicts tiles of this code that the region
     * does not contain and leaves tiles of other codes in place.
     */
    internal fun releaseOutside(region: ViewRegion, code: String) {
        tryFromCallable {
            val tiles = getCachedInstances().filter {
                when {
                    it.code != code -> false
                    !region.contains(it) -> true
                    else -> false
                }
            }
            tiles.forEach {
                recycleTile(it, "releaseOutside:$region")
            }
        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    /**
     * Evicts only tiles whose time and code both match.
     */
    internal fun releaseTime(time: ZonedDateTime, code: String) {
        tryFromCallable {
            val tiles = getCachedInstances().filter {
                when {
                    it.time != time -> false
                    it.code != code -> false
                    else -> true
                }
            }
            tiles.forEach { recycleTile(it, "releaseTime") }
        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    internal fun releaseProduct(cacheId: Long) {
        tryFromCallable {
            val tiles = getCachedInstances().filter { it.cacheId == cacheId }
            tiles.forEach { recycleTile(it, "releaseProduct") }
            // Clears the loaded-key set for this product by reading the cacheId bits back out of
            // each key.
            synchronized(cacheLock) {
                diskCachedTiles.removeAll { getCacheId(it) == cacheId }
            }
        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    internal fun releaseAll() {
        tryFromCallable {
            val tiles = getCachedInstances()
            tiles.forEach { recycleTile(it, "releaseAll") }
            synchronized(cacheLock) { diskCachedTiles.clear() }
        }.subscribeOn(Schedulers.computation()).subscribe()
    }

    /**
     * At most 10 tile loads run at once because of the flatMap concurrency argument. Tiles already
     * in memory complete empty, and only newly stored tiles are emitted.
     */
    internal fun requestTiles(viewTiles: List<ViewTile>,
                              time: ZonedDateTime,
                              code: String,
                              cacheId: Long): Observable<ProductTile> {
        return Observable.fromIterable(viewTiles)
                .flatMap({ viewTile ->
                    Observable.create<Optional<CachedTile>> {
                        val request = ProductTileImpl(viewTile, code, time, cacheId)
                        val isCached = synchronized(cacheLock) { tiles.containsKey(getCacheKey(request)) }
                        if (isCached) {
                            it.onComplete()
                            return@create
                        }
                        // Coil may call onSuccess inside load, before load returns and disposable
                        // is assigned. The two flags below hold that early result until the handle
                        // exists.
                        var disposable: Disposable? = null
                        var completedSynchronously = false
                        var synchronousBitmap: Bitmap? = null
                        GlobalUiHandler.postMainThread {
                            disposable = appContext.load(request.requestUri, imageLoader = imageLoader) {
                                target(onSuccess = { drawable ->
                                    val bitmap = (drawable as? BitmapDrawable)?.bitmap
                                    val current = disposable
                                    if (current == null) {
                                        // Delivered inside load; emitted once load returns its Disposable.
                                        completedSynchronously = true
                                        synchronousBitmap = bitmap
                                    } else {
                                        // A drawable that is not a BitmapDrawable gives a null
                                        // bitmap, and the request then completes without emitting
                                        // a tile.
                                        if (bitmap != null) it.onNext(CachedTile(request, current, bitmap).toOptional())
                                        it.onComplete()
                                    }
                                })
                                listener(
                                        onError = { _, throwable ->
                                            it.tryOnError(throwable.throwable)
                                        })
                            }
                            // Disposing the subscription cancels the Coil request on the main
                            // thread.
                            it.setCancellable {
                                GlobalUiHandler.postMainThread {
                                    disposable!!.dispose()
                                }
                            }
                            if (completedSynchronously) {
                                synchronousBitmap?.let { bitmap -> it.onNext(CachedTile(request, disposable!!, bitmap).toOptional()) }
                                it.onComplete()
                            }
                        }
                    }
                            .observeOn(Schedulers.io())
                            .onErrorReturnNone()
                }, 10)
                .filterNotNull()
                .observeOn(Schedulers.computation())
                .filter {
                    // A tile loaded meanwhile by another request is dropped in favour of the cached one
                    if (synchronized(cacheLock) { tiles.containsKey(it.cacheKey) }) {
                        // The duplicate's request handle is disposed, so only the stored copy
                        // stays live.
                        GlobalUiHandler.postMainThread { it.disposable.dispose() }
                        false
                    } else {
                        // Both collections are updated in one lock hold, so a reader holding
                        // cacheLock sees a key in tiles only when it is also in diskCachedTiles.
                        synchronized(cacheLock) {
                            diskCachedTiles.add(it.cacheKey)
                            tiles.put(it.cacheKey, it)
                        }
                        true
                    }
                }
                .map { it.tile }
    }

    companion object {
        /**
         * The key layout from low to high bits is time 0–19, cacheId 20–22, zoom 23–27, y 28–45
         * and x 46–63.
         */
        const val CACHE_ID_BITS = 3
        private const val TIME_BITS = 20
        private const val X_BITS = 18
        private const val Y_BITS = 18
        private const val ZOOM_BITS = 5
        private const val TIME_SHIFT = 0
        private const val CACHE_ID_SHIFT = TIME_SHIFT + TIME_BITS
        const val ZOOM_SHIFT = CACHE_ID_SHIFT + CACHE_ID_BITS
        const val Y_SHIFT = ZOOM_SHIFT + ZOOM_BITS
        const val X_SHIFT = Y_SHIFT + Y_BITS
        /**
         * Only the time is masked, to its low 20 bits. The other fields stay separate only if
         * cacheId is 0–7, zoom is below 32 and x and y are below 2^18. For example, cacheId 1 with
         * time 5 sets bit 20 and the value 5 in the lowest bits.
         */
        private fun mapTileToKey(x: Int, y: Int, zoom: Int, time: Long, cacheId: Long): Long {
            return ((x.toLong() shl X_SHIFT) or
                    (y.toLong() shl Y_SHIFT) or
                    (zoom.toLong() shl ZOOM_SHIFT) or
                    (cacheId shl CACHE_ID_SHIFT) or
                    (time and ((1L shl TIME_BITS) - 1))
                    )
        }

        /**
         * Shifts the cacheId down to bit 0 and masks it to 3 bits, which drops zoom, y and x. A
         * key built with cacheId 5 yields 5.
         */
        private fun getCacheId(cacheKey: Long) = (cacheKey ushr CACHE_ID_SHIFT) and ((1L shl CACHE_ID_BITS) - 1)

        /**
         * Wraps view coordinates onto the tile grid, so tiles repeated around the world share one
         * key. At zoom 2 there are 4 tiles per axis, so x −1 maps to 3 and x 5 maps to 1.
         */
        fun viewTileToKey(viewTileX: Int, viewTileY: Int, zoom: Int, time: Long, cacheId: Long): Long {
            val tilesPerAxis = 1 shl zoom
            val mappedTileX = Math.floorMod(viewTileX, tilesPerAxis)
            val mappedTileY = Math.floorMod(viewTileY, tilesPerAxis)
            return mapTileToKey(mappedTileX, mappedTileY, zoom, time, cacheId)
        }

        private const val MAX_ZOOM = 18.0
    }
}
