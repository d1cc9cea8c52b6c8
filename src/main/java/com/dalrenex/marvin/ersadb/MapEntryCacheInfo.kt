/*
 * Builds tile cache keys and a SHA-1 hash from a tile server path.
 */
package com.dalrenex.marvin.ersadb

import com.dalrenex.marvin.io.Hashing
import java.util.Locale

data class MapEntryCacheInfo(val serverPath: String) {

    val tileBaseUriHash: String
        get() = Hashing.SHA1.hash(serverPath)

    /**
     * Example: path "p", x=3, y=5, zoom=7 gives "p/7/3/5".
     */
    fun getTileCacheKey(x: Int, y: Int, zoom: Int): String =
        String.format(Locale.US, "%s/%d/%d/%d", serverPath, zoom, x, y)
}
