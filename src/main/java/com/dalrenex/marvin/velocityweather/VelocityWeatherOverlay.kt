/*
 * Draws weather tile images for each enabled tile product on an osmdroid map, with lightning
 * strike icons on top, and sets up the reactive streams that feed both. draw() turns the screen
 * rectangle into a range of tile indices and publishes that range as the view region whenever it
 * changes. It then paints every enabled product's cached tiles under the fetcher's cache lock,
 * followed by the strikes near the screen. attach() builds streams that turn view region, product
 * times and the restriction flag into tile requests to the fetcher; most other changes just post
 * an invalidate. detach() releases fetched tiles and detaches the products and lightning that
 * attach() attached.
 */
package com.dalrenex.marvin.velocityweather

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect

import coil.ImageLoader

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.marvin.map.osmdroid.isPerformingZoomGesture
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.map.osmdroid.toPixels
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.and
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.takeWhile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.osmdroid.util.PointL
import org.osmdroid.util.RectL
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VelocityWeatherOverlay(
    private val weatherManager: VelocityWeatherManager,
    @VelocityWeather private val imageLoader: ImageLoader,
    velocityWeatherTileProducts: Set<TileProduct>,
    private val lightning: LightningProduct,
    private val tileFetcher: CachingTileFetcher,
) : AttachableOverlay() {
    private val log: Logger = LoggerFactory.getLogger(VelocityWeatherOverlay::class.simpleName!!)

    /**
     * Each injected product is wrapped once, and this list's order is the order used for
     * combineLatest and the per-product subscriptions in attach().
     */
    private val tileProducts = velocityWeatherTileProducts.map {
        OverlayTileProduct(it)
    }

    /**
     * Seeded with the products enabled at construction, sorted by ascending zOrder so lower values
     * are painted first and end up underneath.
     */
    private val enabledTileProductsRelay: BehaviorRelay<List<OverlayTileProduct>> = behaviorRelay(
        tileProducts
            .filter { it.enabled }
            .sortedBy { it.zOrder }
    )

    /**
     * Reads and writes go through the relay, so assigning this property emits to
     * enabledTileProducts() subscribers.
     */
    private var enabledTileProducts: List<OverlayTileProduct> by propertyDelegate(enabledTileProductsRelay)

    /**
     * Holds the tile range last seen by draw(); it stays null until the first draw, which is why
     * subscribers filter nulls.
     */
    private val viewRegionRelay: BehaviorRelay<Optional<ViewRegion>> = optionalBehaviorRelay(null)
    private var viewRegion: ViewRegion? by optionalPropertyDelegate(viewRegionRelay)

    /**
     * Scratch objects reused on every frame so draw() allocates nothing per tile or per strike.
     */
    private val topLeftMercator = PointL()
    private val bottomRightMercator = PointL()
    private val topLeftTile = Point()
    private val bottomRightTile = Point()
    private val viewPort = RectL()
    private val tileViewPort = Rect()
    private val strikePoint = Point()
    private val strikeRect = Rect()
    /**
     * One mutable instance is passed to product.contains for every tile; zoom is set once per
     * frame, x and y per tile.
     */
    private val viewTile: MutableViewTile = MutableViewTile(0, 0, 0)
    private val tilePaint = Paint()
    private val drawRect = Rect()

    private class MutableViewTile(
        override var x: Int,
        override var y: Int,
        override var zoom: Int
    ) : ViewTile

    /**
     * distinctUntilChanged drops re-emissions of an equal list, and hide() stops callers from
     * reaching the relay itself.
     */
    private fun enabledTileProducts() =
        enabledTileProductsRelay.distinctUntilChanged().hide()

    private fun viewRegion() = viewRegionRelay.distinctUntilChanged().hide()

    override val preferredZOrder: Int
        get() = 5

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        // Returning on the shadow pass means tiles and strikes are painted once per frame.
        if (shadow) {
            return
        }

        // Drawing is skipped when the manager is off, or when every tile product and lightning are off.
        if (
            !weatherManager.enabled
            || (enabledTileProducts.isEmpty()
            && !lightning.enabled)
        ) {
            return
        }

        val projection = mapView.projection
        val boundingBox = projection.screenRect

        // The fractional zoom is truncated, so at zoom 11.7 tiles of zoom 11 are drawn and
        // stretched by the projection.
        val zoom = mapView.zoomLevelDouble.toInt()

        // Screen corners become Mercator pixels, then tile indices; with 256-pixel tiles a
        // Mercator x of 1000 falls in tile 3.
        projection.toMercatorPixels(boundingBox.left, boundingBox.top, topLeftMercator)
        projection.toMercatorPixels(boundingBox.right, boundingBox.bottom, bottomRightMercator)
        viewPort.set(topLeftMercator.x, topLeftMercator.y, bottomRightMercator.x, bottomRightMercator.y)

        topLeftTile.x = projection.getTileFromMercator(topLeftMercator.x)
        topLeftTile.y = projection.getTileFromMercator(topLeftMercator.y)
        bottomRightTile.x = projection.getTileFromMercator(bottomRightMercator.x)
        bottomRightTile.y = projection.getTileFromMercator(bottomRightMercator.y)
        tileViewPort.set(topLeftTile.x, topLeftTile.y, bottomRightTile.x, bottomRightTile.y)

        // True when no region exists yet (the let yields null, which is not false) or any tile
        // edge moved, so a new ViewRegion is published only when the visible tile range changes.
        if (viewRegion?.let {
                it.left != tileViewPort.left
                        || it.right != tileViewPort.right
                        || it.top != tileViewPort.top
                        || it.bottom != tileViewPort.bottom
            } != false) {
            viewRegion = ViewRegion(
                TileRegion(tileViewPort, zoom)
            )
        }

        val region = viewRegion ?: return

        if (enabledTileProducts.isNotEmpty()) {
            // All tile lookups for every product run while holding the fetcher's cacheLock, so
            // they cannot interleave with other code that locks it.
            synchronized(tileFetcher.cacheLock) {
                // Read once per frame so every product is drawn with the same restriction setting.
                val restrictDrawRegions = weatherManager.restrictDrawRegions

                viewTile.zoom = zoom
                enabledTileProducts.forEach { tileProduct ->
                    draw(
                        tileProduct,
                        canvas,
                        region,
                        mapView.isPerformingZoomGesture(),
                        restrictDrawRegions,
                        projection
                    )
                }
            }
        }

        if (lightning.enabled) {
            val scaleStrikes = lightning.scale
            val tintStrikes = lightning.tintPositive
            val strikeIcon = lightning.strikeDrawable
            val intrinsicWidth = strikeIcon.intrinsicWidth
            val intrinsicHeight = strikeIcon.intrinsicHeight

            // The screen rectangle is grown by one icon size on each side so strikes whose icon is
            // partly on screen are still drawn.
            strikeRect.set(boundingBox)
            strikeRect.inset(-intrinsicWidth, -intrinsicHeight)

            lightning.instances.forEach { strike ->
                projection.toPixels(strike.coordinates, strikePoint)

                // The icon's bottom-right corner sits on the strike point, since x and y are the
                // point minus the icon size.
                val x = strikePoint.x - intrinsicWidth
                val y = strikePoint.y - intrinsicHeight
                if (strikeRect.contains(x, y)) {
                    strikeIcon.setBounds(x, y, x + intrinsicWidth, y + intrinsicHeight)
                    if (scaleStrikes) {
                        canvas.save()
                        // Scale is |intensity| / 150 clamped to 0..1, plus 0.5, giving 0.5 to 1.5;
                        // intensity -75 gives 1.0 and 300 gives 1.5. It pivots on the icon's
                        // top-left corner.
                        val alpha = (abs(strike.intensity / 150f)).coerceIn(0f, 1f) + 0.5f
                        canvas.scale(alpha, alpha, x.toFloat(), y.toFloat())
                    }
                    // Set for every strike because the drawable is shared: it becomes null for
                    // negative or untinted strikes, clearing the tint left by the previous one.
                    strikeIcon.colorFilter =
                        lightning.positiveTint
                            .takeIf { tintStrikes && strike.intensity > 0 }
                    strikeIcon.draw(canvas)
                    if (scaleStrikes) {
                        canvas.restore()
                    }
                }
            }
        }
    }

    override fun attach(mapView: OsmDroidMapView) {
        super.attach(mapView)

        // Lightning and products are attached before any of their streams are subscribed below.
        lightning.attach()
        tileProducts.forEach { it.attach() }

        // Recomputes the sorted enabled list whenever any product's enabled flag changes; with an
        // empty product list RxJava's combineLatest completes without emitting, leaving the seeded
        // relay value.
        Observable.combineLatest(tileProducts.map { it.enabled() }) {
            tileProducts.filter { it.enabled }.sortedBy { it.zOrder }
        }
            .takeWhile(attached())
            .distinctUntilChanged()
            .subscribe {
                enabledTileProducts = it
            }
            .autoDispose()

        // Drop cached tile images once no weather products are shown.
        Observable.combineLatest(
            weatherManager.enabled(),
            enabledTileProducts(),
            BiFunction { enabled: Boolean, tileProducts: List<OverlayTileProduct> ->
                enabled && tileProducts.isNotEmpty()
            }
        )
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.computation())
            .subscribe { enabled ->
                if (!enabled) {

                    // The one-second debounce keeps brief toggles from clearing caches; the URI
                    // cache is cleared on the computation thread and the image loader's memory
                    // cache on the main thread.
                    ProductTileImpl.clearUriCache()

                    GlobalUiHandler.postMainThread {
                        imageLoader.memoryCache?.clear()
                    }
                }
            }
            .autoDispose()

        weatherManager
            .enabled()
            .takeWhile(attached())
            .subscribe {
                postInvalidateIfAttached()
            }
            .autoDispose()

        weatherManager
            .restrictDrawRegions()
            .takeWhile(attached())
            .subscribe {
                postInvalidateIfAttached()
            }
            .autoDispose()

        // Alpha and time changes only cause redraws while the overlay is attached and this product
        // is enabled.
        tileProducts.forEach { product ->
            product.alpha()
                .takeWhile(and(attached(), product.enabled()))
                .subscribe {
                    postInvalidateIfAttached()
                }
                .autoDispose()
            product.currentTime()
                .takeWhile(and(attached(), product.enabled()))
                .subscribe {
                    postInvalidateIfAttached()
                }
                .autoDispose()

            // Each combined emission maps to a new request stream, and switchOnNext disposes the
            // previous one, so only requests for the latest region, times and restriction setting
            // keep running. Region changes pass at most once per 100 ms.
            Observable.switchOnNext(
                Observable.combineLatest(
                    product.enabled().observeOn(Schedulers.computation()),
                    viewRegion()
                        .observeOn(Schedulers.computation())
                        .filterNotNull()
                        .throttleLast(100, TimeUnit.MILLISECONDS),
                    product.currentTimes().observeOn(Schedulers.computation()),
                    weatherManager.restrictDrawRegions().observeOn(Schedulers.computation()),
                    Function4<Boolean, ViewRegion, CurrentTimes, Boolean, Observable<ProductTile>> {
                            // ViewRegion destructures into its tile region, and CurrentTimes into
                            // previous, current and next times.
                            enabled, (tileRegion), (previousTime, currentTime, nextTime), restrictDrawRegions ->
                        if (enabled && currentTime != null) {
                            // The previous frame's tiles are released unless that time is still
                            // current or next, when they are still needed.
                            if (previousTime != null && previousTime != currentTime && previousTime != nextTime) {
                                tileFetcher.releaseTime(previousTime, product.code)
                            }
                            // The negative inset widens the request past the visible tiles, and
                            // tiles outside this wider region are released when the request
                            // starts.
                            val requestRegion = ViewRegion(tileRegion.inset(-1, -1))
                            val requestTiles = requestRegion.tiles
                                .filter { tile ->
                                    !restrictDrawRegions || product.drawRegions.any { it.contains(tile) }
                                }
                                .sortedBy {
                                    // Tiles are ordered by Manhattan distance from the centre so
                                    // the middle of the screen loads first; with centre (5,5),
                                    // tile (6,7) scores 3.
                                    abs(it.x - requestRegion.center.x) + abs(it.y - requestRegion.center.y)
                                }
                            // On subscribe the product is marked loading and its tiles outside the
                            // request region are released before fetching begins.
                            val mainRequest = tileFetcher.requestTiles(requestTiles, currentTime, product.code, product.cacheId)
                                .doOnSubscribe {
                                    product.loading = true

                                    tileFetcher.releaseOutside(requestRegion, product.code)
                                }

                            // When animating, next-frame tiles are fetched after current ones
                            // finish; doAfterTerminate does not run if switchOnNext disposes the
                            // stream, so loading then stays true until a later request terminates.
                            if (product.isAnimating && nextTime != null) {
                                mainRequest.concatWith(
                                    tileFetcher.requestTiles(requestTiles, nextTime, product.code, product.cacheId)
                                        .doAfterTerminate {
                                            product.loading = false
                                        }
                                )
                            } else {
                                mainRequest
                                    .doAfterTerminate {
                                        product.loading = false
                                    }
                            }
                        } else {
                            // A disabled product or one with no current time gets its cached tiles
                            // released and requests nothing.
                            tileFetcher.releaseProduct(product.cacheId)
                            Observable.empty()
                        }
                    }
                )
            )
                .takeWhile(attached())
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Delivered tiles trigger a redraw at most once per 100 ms.
                    postInvalidateIfAttached()
                }
                .autoDispose()
        }

        Observable.combineLatest(
            tileProducts.map { and(it.enabled(), it.loading()) }
        ) {
            // The array combiner receives untyped values, hence the cast; the result is true while
            // any enabled product is loading.
            it.any { it as Boolean }
        }.let { combineLoading ->
            weatherManager
                .synchronizeAnimationSteps()
                .takeWhile(attached())
                .subscribe { synchronize ->
                    val loading = combineLoading
                        .takeIf { synchronize }

                    // loading is the combined stream when synchronizeAnimationSteps emits true and
                    // null otherwise; every product receives the same value.
                    tileProducts.forEach { product ->
                        // Toggle the animation off and on around binding the new loading flag.
                        product.animated = !product.animated
                        product.loadingFlag = loading
                        product.animated = !product.animated
                    }
                }
        }.autoDispose()

        // Lightning gets the view region at most once per second, on the io scheduler, and only
        // while attached and lightning is enabled.
        viewRegion()
            .takeWhile(and(attached(), lightning.enabled()))
            .filterNotNull()
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe {
                lightning.viewRegion = it
            }
            .autoDispose()

        // Lightning's enabled flag follows the manager's, so turning weather off also hides
        // strikes.
        weatherManager
            .enabled()
            .takeWhile(attached())
            .subscribe {
                lightning.enabled = it
            }
            .autoDispose()

        lightning
            .enabled()
            .takeWhile(attached())
            .subscribe {
                postInvalidateIfAttached()
            }
            .autoDispose()

        lightning.instances()
            .takeWhile(attached())
            .subscribe {
                postInvalidateIfAttached()
            }
            .autoDispose()

        lightning.scale()
            .takeWhile(attached())
            .subscribe {
                postInvalidateIfAttached()
            }
            .autoDispose()

        lightning.tintPositive()
            .takeWhile(attached())
            .subscribe {
                postInvalidateIfAttached()
            }
            .autoDispose()

        // After the view settles for 100 ms, each product is enabled only if one of its draw
        // regions covers the current zoom and either has no region list or includes a visible
        // tile. These writes feed the enabled-list stream above.
        viewRegion()
            .filterNotNull()
            .takeWhile(and(attached(), weatherManager.enabled()))
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe { viewRegion ->
                tileProducts.forEach { product ->
                    product.enabled = product.drawRegions
                        .any { (zoomRange, regions) ->
                            viewRegion.zoom in zoomRange
                                    && (regions == null || viewRegion.tiles.any { regions.contains(it) })
                        }
                }
            }
            .autoDispose()
    }

    override fun detach() {
        // Teardown runs in reverse of attach: tiles are released, then products and lightning are
        // detached.
        super.detach()
        tileFetcher.releaseAll()
        tileProducts.forEach { it.detach() }
        lightning.detach()
    }

    /**
     * Paints every tile of the view region for one product, using the current frame and, while
     * animating, the next one.
     */
    private fun draw(
        product: OverlayTileProduct,
        canvas: Canvas,
        viewRegion: ViewRegion,
        isPerformingZoomGesture: Boolean,
        restrictDrawRegions: Boolean,
        projection: Projection
    ) {
        // Times are converted to the form used in cache keys so they match the keys built by
        // viewTileToKey.
        val currentTime = product.currentTime?.toCacheTime()
        val nextTime = product.nextTime?.toCacheTime()
        val isAnimating = product.isAnimating

        // During a zoom gesture tiles are drawn at half opacity; otherwise alpha is scaled to
        // 0..255, so 0.6 gives 153.
        tilePaint.alpha = if (isPerformingZoomGesture) {
            127
        } else {
            (255 * product.alpha).toInt()
        }

        // True when not animating, when there is no next time, or when every view tile for the
        // next time is cached. While false, drawTile shows next-frame tiles where cached and
        // current-frame tiles elsewhere.
        val allLoaded = !isAnimating || nextTime?.let {
            viewRegion.x.all { tx ->
                viewRegion.y.all { ty ->
                    CachingTileFetcher.viewTileToKey(
                        tx,
                        ty, viewRegion.zoom,
                        nextTime, product.cacheId
                    ).let {
                        tileFetcher.contains(it)
                    }
                }
            }
        } ?: true

        viewRegion.x.forEach { tx ->
            viewTile.x = tx
            viewRegion.y.forEach { ty ->
                viewTile.y = ty

                if (restrictDrawRegions) {
                    if (!product.contains(viewTile)) {
                        // return@forEach skips only this tile and moves on to the next y index.
                        return@forEach
                    }
                }

                // Fills drawRect with the tile's on-screen rectangle for the current projection.
                projection.getPixelFromTile(tx, ty, drawRect)
                drawTile(allLoaded, isAnimating, nextTime, viewRegion, product, tx, ty, currentTime, drawRect, canvas)
            }
        }
    }

    private fun drawTile(allLoaded: Boolean, isAnimating: Boolean, nextTime: Long?, viewRegion: ViewRegion, product: OverlayTileProduct, tx: Int, ty: Int, currentTime: Long?, drawRect: Rect, canvas: Canvas) {
        // A next-frame bitmap is looked up only while the next frame is partly loaded, and only if
        // its key is cached.
        val nextTileBitmap = if (!allLoaded && isAnimating && nextTime != null) {
            nextTime.let { nextTime ->
                CachingTileFetcher.viewTileToKey(
                    tx,
                    ty,
                    viewRegion.zoom,
                    nextTime,
                    product.cacheId
                )
                    .let {
                        if (tileFetcher.contains(it)) {
                            tileFetcher.getTile(it)
                        } else {
                            null
                        }
                    }
            }
        } else {
            null
        }

        // Falls back to the current-time tile, then to the placeholder bitmap when there is no
        // current time or no cached tile.
        val tileBitmap = nextTileBitmap
            ?: ( if (currentTime == null) {
                tileFetcher.tileNotLoaded
            } else {
                currentTime.let { currentTime ->
                    CachingTileFetcher.viewTileToKey(
                        tx,
                        ty,
                        viewRegion.zoom,
                        currentTime,
                        product.cacheId)
                        .let {
                            tileFetcher.getTile(it)
                        } ?: tileFetcher.tileNotLoaded
                }
            } )
        // A null source rectangle scales the whole bitmap into the tile's screen rectangle.
        canvas.drawBitmap(tileBitmap, null, drawRect, tilePaint)
    }
}
