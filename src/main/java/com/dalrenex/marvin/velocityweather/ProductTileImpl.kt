/*
 * Builds and caches the tile request URI for a product tile. The URI comes from a 500-entry LRU
 * cache keyed by the whole tile, so equal tiles share one Uri. The cache is built lazily under a
 * shared lock, and clearUriCache evicts every entry under that same lock.
 */
package com.dalrenex.marvin.velocityweather

import android.net.Uri
import androidx.collection.LruCache
import com.dalrenex.time.isoDateTimeNoMillisFormatter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class ProductTileImpl(
	override val x: Int,
	override val y: Int,
	override val zoom: Int,
	override val code: String,
	override val time: ZonedDateTime,
	override val cacheId: Long
) :
	ProductTile {
		constructor(viewTile: ViewTile, code: String, time: ZonedDateTime, cacheId: Long) : this(
			viewTile.mapX,
			viewTile.mapY,
			viewTile.zoom,
			code,
			time,
			cacheId
		)

	/**
	 * On a miss, the cache's create builds the Uri, so get returns non-null here. The value is
	 * then held per instance.
	 */
	val requestUri: Uri by lazy(cacheLock) { instanceCache[this]!! }

	companion object {
		private val formatter: DateTimeFormatter = isoDateTimeNoMillisFormatter()
		private val instanceCache =
			object : LruCache<ProductTile, Uri>(500) {
				// This builds the URI from code, time (formatted without millis), zoom, x and
				// flipped y. For example, zoom 3 gives maxSpan 8, so row y 2 is requested as 5.
				override fun create(key: ProductTile): Uri =
					key.run {
						// Tile rows are requested with the y axis flipped.
						val y = maxSpan - 1 - y
						val time = formatter.format(time)

						Uri.parse(
							"https://api.velocityweather.com/v1/__API_KEY__/tms/1.0.0/$code+Standard-Mercator+$time/$zoom/$x/$y"
						)
					}
			}

		private val cacheLock = Any()

		fun clearUriCache() {
			synchronized(cacheLock) { instanceCache.evictAll() }
		}
	}
}
