/*
 * Turns one row of the map table into a MapEntry, then derives from it the download descriptors
 * for the map and its legend, URLs for single tiles, whether live tiles apply, and whether a point
 * lies inside the map's four corners. from() reads the columns by position, so the cursor must
 * come from a query that selects SQL_PROJECTION in that exact order. The URL prefixes are looked
 * up in ErsaDB configuration when the row is read, and the derived properties then build on them
 * each time they are read.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.snatik.polygon.Point
import com.snatik.polygon.Polygon
import java.util.Locale

data class MapEntry(
    val id: Int,
    val type: String?,
    val filename: String?,
    val name: String?,

    val displayName: String?,
    val issueText: String?,

    val size: Long,
    val minZoom: Int,
    val maxZoom: Int,
    val lowestDynamicMaxZoom: Int,
    val nw: Location?,
    val ne: Location?,
    val se: Location?,
    val sw: Location?,
    val center: Location?,
    val region: String?,

    val legendCdnPrefix: String?,
    val legendFilename: String?,
    val legendSize: Long,

    val source: String?,
    val product: String?,
    val realm: String?,

    var serverPath: String? = null,
    var liveTileBase: String? = null,
    var cdnPrefix: String? = null,
    val cdnPath: String,

    val compositeMapsId: Int?,
    val compositeZOrder: Int?

) {

    /**
     * Throws if the entry has no serverPath.
     */
    fun toMapEntryCacheInfo() = MapEntryCacheInfo(serverPath!!)

    /**
     * Recomputed on every read. The cache id is the last path segment of cdnPath (for example
     * "a/b/c.zip" gives "c.zip"), and reading it throws if cdnPrefix is null.
     */
    val downloadableEntry: DownloadableEntry
        get() = DownloadableEntry(
            id = CacheId(EntryOrigin.MAPS, cdnPath.substringAfterLast("/")),
            version = VersionInfo(
                size = size
            ),
            download = DownloadInfo(
                cdnSource = source ?: "mapzip",
                cdnPrefix = cdnPrefix!!,
                cdnPath = cdnPath,
                realm = realm
            )
        )

    /**
     * Returns null for null, empty or whitespace-only text.
     */
    val issueTextForPresentation: String?
        get() = issueText?.trim()?.takeUnless{ it.isEmpty() }

    fun getTileUri(x: Int, y: Int, z: Int): String {
        return if (isFlightBagTiles) { // XYZ tiles in flightbag
            String.format(Locale.US,
                "%sx%dy%dz%d",
                liveTileBase, x, y, z)
        } else { // Directory structure with TMS y tiles
            // Converts the XYZ row to a TMS row, 2^z - y - 1; for example z=10, y=1 gives 1024 - 1
            // - 1 = 1022.
            val flippedY = Math.round(Math.pow(2.0, z.toDouble()) - y - 1).toInt()
            String.format(Locale.US,
                "%s%s/%d/%d/%d.jpg",
                liveTileBase, serverPath, z, x, flippedY)
        }
    }

    /**
     * Builds the quad as (longitude, latitude) points in nw, ne, se, sw order. Throws if any
     * corner is null. The se corner goes through Float, so it keeps less precision than the other
     * three corners.
     */
    fun containsLatLong(latLong: LatLong): Boolean {
        return Polygon.Builder()
            .addVertex(Point(nw!!.longitude, nw.latitude))
            .addVertex(Point(ne!!.longitude, ne.latitude))
            .addVertex(Point(se!!.longitude.toFloat().toDouble(),
                se.latitude.toFloat().toDouble()))
            .addVertex(Point(sw!!.longitude, sw.latitude))
            .build()
            .contains(Point(latLong.longitude, latLong.latitude))
    }

    /**
     * A legend entry exists only when both the prefix and the filename are non-null.
     */
    val legendDownloadableEntry: DownloadableEntry?
        get() {
            // Copying the properties into locals lets the null check below smart-cast them.
            val legendCdnPrefix = legendCdnPrefix
            val legendFilename = legendFilename
            if (legendCdnPrefix != null && legendFilename != null) {
                return DownloadableEntry(
                    id = CacheId(EntryOrigin.MAPS, legendFilename),
                    version = VersionInfo(
                        size = legendSize
                    ),
                    download = DownloadInfo(
                        cdnSource = source ?: "legends",
                        cdnPrefix = legendCdnPrefix,
                        cdnPath = legendFilename,
                        realm = realm
                    )
                )
            }
            return null
        }

    /**
     * Since && binds tighter than ||, this is false when the product is "nga", when the region is
     * "user" with no product, or when liveTileBase is null or empty.
     */
    val supportsLiveTiles: Boolean
        get() = !(product == "nga" || region == "user" && product == null || liveTileBase.isNullOrEmpty())

    val shouldUseLiveTiles: Boolean
        get() = supportsLiveTiles && !(isFlightBagTiles && compositeMapsId != null)

    val isFlightBagTiles: Boolean
        get() {
            // When cdnPath has no dot, lastIndexOf returns -1, so the whole path is compared.
            val extension = cdnPath.substring(cdnPath.lastIndexOf('.') + 1)
            return extension == "fbtiles"
        }

    override fun toString(): String {
        // Includes a sample tile URL for x=1, y=1, z=10 (no Locale is passed here).
        return String.format("%s - %s - %s (%s) (%s)", region, type, name, cdnPath,
            getTileUri(1, 1, 10))
    }

    companion object {
        /**
         * The order of these columns fixes the indices that from() reads, so the two must change
         * together.
         */
        const val SQL_PROJECTION = " id, serverPath, cdnPath, product, type, filename," +
                " name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, " +
                "lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, " +
                "lon_center, lat_center, source, composite_maps_id, compositeZOrder"

        @JvmStatic
        fun from(ersaDB: ErsaDB, c: Cursor): MapEntry {
            val id = c.getInt(0)
            val serverPath = c.getString(1)
            val cdnPath = c.getString(2)
            val product = if (c.isNull(3)) null else c.getString(3)
            val type = c.getString(4)
            val filename = c.getString(5)
            val name = c.getString(6)
            val displayName = c.getString(7)
            val issueText = c.getString(8)
            val size = c.getLong(9)
            val minZoom = c.getInt(10)
            val maxZoom = c.getInt(11)
            val lowestDynamicMaxZoom = if (c.isNull(12)) null else c.getInt(12)
            // A lowestDynamicMaxZoom below minZoom is dropped, and the entry then uses maxZoom -
            // 2. For example, minZoom 5, maxZoom 12 and a stored 3 give 10.
            val validLdmz = lowestDynamicMaxZoom?.takeIf { it >= minZoom }
            val region = c.getString(13)
            val legendFilename = c.getString(14)
            val legendSize = c.getLong(15)
            val lonNw = c.getDouble(16)
            val latNw = c.getDouble(17)
            val lonNe = c.getDouble(18)
            val latNe = c.getDouble(19)
            val lonSe = c.getDouble(20)
            val latSe = c.getDouble(21)
            val lonSw = c.getDouble(22)
            val latSw = c.getDouble(23)
            val lonCenter = c.getDouble(24)
            val latCenter = c.getDouble(25)
            // An empty source string is treated like a missing one, so the "maps", "mapzip" and
            // "legends" defaults apply.
            val source = if (c.isNull(26)) null else c.getString(26)?.ifEmpty{null}
            val realm = source?.let{ ersaDB.getRealm(it)}
            val compositeMapsId = if (c.isNull(27)) null else c.getInt(27)
            val compositeZOrder = if (c.isNull(28)) null else c.getInt(28)

            val nw = Location (latNw, lonNw)
            val ne = Location(latNe, lonNe)
            val se = Location(latSe, lonSe)
            val sw = Location(latSw, lonSw)
            val center = Location(latCenter, lonCenter)

            // Only computed when serverPath is set. It tries the "<source>.server_source" config
            // first, then the config named by the source itself (or "maps" when there is no
            // source), and appends serverPath. It throws if neither lookup finds a value.
            val liveTileBase = serverPath?.let{
                (source?.let { s -> ersaDB.getConfig("$s.server_source") } ?: ersaDB.getConfig(source ?: "maps"))!! + it
            }

            // A cdnPath that starts with "http" gets an empty prefix; otherwise the prefix comes
            // from the source's config, or from "mapzip".
            val cdnPrefix = if(cdnPath.startsWith("http")) "" else ersaDB.getCdnPrefix(source ?: "mapzip")
            // The legend prefix is also empty for "http" paths. Without a source, it uses the
            // "legends" config followed by "map_legends/".
            val legendCdnPrefix = if(cdnPath.startsWith("http")) "" else {
                ersaDB.getCdnPrefix(source ?: "legends") +
                        if(source == null) "map_legends/" else ""
            }

            return MapEntry(
                id = id,
                type = type,
                filename = filename,
                name = name,
                displayName = displayName,
                issueText = issueText,
                size = size,
                minZoom = minZoom,
                maxZoom = maxZoom,
                lowestDynamicMaxZoom = validLdmz ?: (maxZoom-2),
                nw = nw,
                ne = ne,
                se = se,
                sw = sw,
                center = center,
                region = region,
                legendCdnPrefix = legendCdnPrefix,
                legendFilename = legendFilename,
                legendSize = legendSize,
                source = source,
                product = product,
                realm = realm,
                serverPath = serverPath,
                liveTileBase = liveTileBase,
                cdnPrefix = cdnPrefix,
                cdnPath = cdnPath,
                compositeMapsId = compositeMapsId,
                compositeZOrder = compositeZOrder
            )
        }
    }
}

/**
 * Config key names; they match the string literals used as defaults in MapEntry.
 */
const val MAP_CONFIG = "maps"
const val MAP_ZIP_CONFIG = "mapzip"
const val MAP_LEGENDS_CONFIG = "legends"

private const val FLIGHT_BAG_TILES_FILE_EXTENSION = "fbtiles"
/**
 * A missing config value becomes an empty prefix instead of null.
 */
fun ErsaDB.getCdnPrefix(config: String): String = this.getConfig(config) ?: ""
