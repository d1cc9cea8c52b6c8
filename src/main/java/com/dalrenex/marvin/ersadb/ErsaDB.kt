/*
 * Answers lookups against one SQLite file and any region files attached to it: waypoints,
 * airfields, runways, airspaces, maps, documents, AIP pages, download groups, web resources and
 * config values. After the base class opens the file, onDatabaseOpened reads the version row and
 * schema number. ensureAttachedRegions then attaches the region files and rebuilds temp views
 * named like the tables, so later unqualified queries read the union of main and every attached
 * region, with two added columns giving each row's origin and enterprise flag. Most queries add
 * the allowed-products filter built from the cached noTrialFor config value. Cursor results must
 * be closed by the caller, while list results are already copied and closed.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.database.DatabaseUtils
import com.dalrenex.jts.toGeometry
import com.dalrenex.jts.toLocation
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.kotlin.immutableListOfKt
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.model.MutableGeoPath
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryFromCallable
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sqlite.MarvinSQLiteDatabase
import com.dalrenex.marvin.sqlite.RowMapper
import com.dalrenex.marvin.subscriptions.AllowedProductsPolicy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.locationtech.jts.geom.Geometry
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.EnumSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * cycle is the cycle this file is expected to hold, dbFile is handed to the base class with
 * SCHEMA_VERSION, allowedProductsPolicy supplies the product filter SQL, and userWaypoints is
 * merged into several waypoint lookups.
 */
class ErsaDB(
    private val cycle: Int,
    private val dbFile: File,
    private val allowedProductsPolicy: AllowedProductsPolicy,
    private val userWaypoints: UserWaypoints,
) : MarvinSQLiteDatabase(dbFile, SCHEMA_VERSION) {

    /**
     * This is a read-only view of the first versions row loaded in onDatabaseOpened. It is null
     * before opening and when the table is empty; when present, its cycle always equals the
     * constructor's cycle.
     */
    val versionEntry: VersionEntry?
        get() = _versionEntry

    private var _versionEntry: VersionEntry? = null

    /**
     * Each row mapper turns the cursor's current row into one entry. The mappers that pass `this`
     * give the entry factory this database as well as the row.
     */
    private val countryRowMapper: RowMapper<Country> = RowMapper { c -> Country.fromCursor(c) }
    private val airfieldEntryRowMapper: RowMapper<AirfieldEntry> = RowMapper { c ->
        AirfieldEntry.fromCursor(c)
    }
    private val documentFolderRowMapper: RowMapper<DocumentFolderEntry> = RowMapper { c ->
        DocumentFolderEntry.fromCursor(c)
    }
    private val documentEntryRowMapper: RowMapper<DocumentEntry> = RowMapper { c ->
        DocumentEntry.from(this, c)
    }
    private val mapEntryRowMapper: RowMapper<MapEntry> = RowMapper { c -> MapEntry.from(this, c) }
    private val compositeMapEntryRowMapper: RowMapper<CompositeMapEntry> = RowMapper { c -> CompositeMapEntry.from(c) }
    private val airfieldFileRowMapper: RowMapper<AirfieldFile> = RowMapper { c ->
        AirfieldFile.fromCursor(this, c)
    }
    private val resourceFileRowMapper: RowMapper<ResourceFile> = RowMapper { c ->
        ResourceFile.fromCursor(this, c)
    }
    private val regionEntryRowMapper: RowMapper<RegionEntry> = RowMapper { c -> RegionEntry.fromCursor(c) }
    private val aipEntryMapper: RowMapper<AipEntry> = RowMapper { c -> AipEntry.from(this, c) }
    private val simpleWaypointRowMapper: RowMapper<SimpleWaypointRow> = RowMapper { c ->
        SimpleWaypointRow.fromCursor(c)
    }
    private val waypointIconRowMapper: RowMapper<WaypointIcon> = RowMapper { c ->
        WaypointIcon.fromCursor(c)
    }
    private val airspaceEntryRowMapper: RowMapper<AirspaceEntry> = RowMapper { c -> AirspaceEntry.create(c) }
    private val dapGeoEntryRowMapper: RowMapper<DapGeoEntry> = RowMapper { c -> DapGeoEntry.from(c) }
    private val runwayEntryRowMapper: RowMapper<RunwayEntry> = RowMapper { c -> RunwayEntry.from(c) }
    private val downloadSectionRowMapper: RowMapper<DownloadSection> = RowMapper { c -> DownloadSection.from(c) }
    private val downloadGroupRowMapper: RowMapper<DownloadGroup> = RowMapper { c -> DownloadGroup.from(c) }

    private val log: Logger = LoggerFactory.getLogger(ErsaDB::class.simpleName!!)

    /**
     * Keyed by config key and filled through queryConfig. A missing key is held as an empty
     * Optional, so getConfig returns null for it. onDatabaseOpened clears the cache before it
     * reads anything.
     */
    private val configCache: LoadingCache<String, Optional<String>> =
        LoadingCache { key -> queryConfig(key).toOptional() }

    /**
     * Stays DEFAULT until onDatabaseOpened maps the parsed "schema" config value through
     * SchemaVersion.forSchemaVersion.
     */
    private var schemaVersion: SchemaVersion = SchemaVersion.DEFAULT

    /**
     * Builds one SELECT as a string in this order: the column list, an optional name/code prefix
     * match, an optional box around lastKnownPosition, the product filter, the optional subtype
     * filter, and the group by. All literals are formatted into the text, nothing is bound. The
     * cursor is returned open, so callers must close it.
     */
    private fun listWaypointsCursor(
        query: String?,
        subtypes: EnumSet<WaypointEntry.Subtype>,
        lastKnownPosition: LatLong?,
        maxDistanceNm: Double,
        groupByIcao: Boolean,
    ): Cursor {
        val sql = StringBuilder()

        // In this branch apt is not joined, so ctaf and elevation are selected as null. The column
        // list still matches the other branch, so WaypointEntry.fromCursor reads both shapes the
        // same way.
        if (groupByIcao) {
            sql.append(
                "select distinct wpt.recordid as _id, " +
                       "wpt.recordid, wpt.code, wpt.id, wpt.product, wpt.type, wpt.subtype, " +
                       "wpt.name, wpt.lat, wpt.lon, wpt.hasData, " +
                       "max(wpt.source) as source, max(wpt.state) as state, " +
                       "max(wpt.magvar) as magvar, " +
                       "max(wpt.arfor) as arfor, max(wpt.freq) as freq, " +
                       "null as ctaf, " +
                       "null as elevation " +
                       "from wpt " +
                       "where 1=1 "
            )
        } else {
            // The left join can give one row per matching apt row. The max() aggregates together
            // with the group by below fold these into one row per waypoint, taking the largest
            // value of each merged column.
            sql.append(
                "select distinct wpt.recordid as _id, " +
                       "wpt.recordid, wpt.code, wpt.id, wpt.product, wpt.type, wpt.subtype, " +
                       "wpt.name, wpt.lat, wpt.lon, wpt.hasData, " +
                       "max(wpt.source) as source, max(wpt.state) as state, " +
                       "max(wpt.magvar) as magvar, " +
                       "max(wpt.arfor) as arfor, max(wpt.freq) as freq, " +
                       "max(apt.ctaf) as ctaf, " +
                       "max(elevation) as elevation " +
                       "from wpt " +
                       "left join apt on apt.wptrecord = wpt.recordid " +
                       "where 1=1 "
            )
        }

        // A null or blank query adds no text filter at all.
        if (query != null) {
            // Trimming removes every character up to and including space, so control characters at
            // either end go too.
            val trimmedQuery = query.trim { it <= ' ' }
            if (trimmedQuery.isNotEmpty()) {
                // The text is lowercased and each quote is doubled, then used as a prefix on both
                // name and code. For example, "Bank's " becomes like 'bank''s%' for lower(name)
                // and for lower(code).
                sql.append(
                    String.format(
                        Locale.US,
                        " and (lower(wpt.name) like '%s%%' or lower(wpt.code) like '%s%%')",
                        trimmedQuery.lowercase(Locale.getDefault())
                            .replace("'", "''"),
                        trimmedQuery.lowercase(Locale.getDefault())
                            .replace("'", "''"),
                    ),
                )
            }
        }

        // The box is applied only when a position is known and the distance is positive. Otherwise
        // every waypoint that passes the other filters is returned.
        if (lastKnownPosition != null && maxDistanceNm > 0) {
            // Latitude degrees are taken as 60 nm each. For example, 30 nm gives ±0.5°, so a
            // latitude of -33.9 yields a range of -34.4 to -33.4.
            val latDegRange = maxDistanceNm / 60.0

            val latMin = lastKnownPosition.latitude - latDegRange
            val latMax = lastKnownPosition.latitude + latDegRange


            // Longitude degrees shrink with the cosine of latitude. At latitude 60, cos is 0.5, so
            // 30 nm becomes 30 / (0.5 × 60) = ±1.0° of longitude.
            val lonDegRange = maxDistanceNm / (Math.cos(lastKnownPosition.latitude * Math.PI / 180) * 60.0)

            val lonMin = lastKnownPosition.longitude - lonDegRange
            val lonMax = lastKnownPosition.longitude + lonDegRange

            sql.append(" and ").append(
                createBoundingBoxCriteria(latMin, latMax, lonMin, lonMax))
        }

        // The product filter is always added. "wpt.product" is qualified because apt, when joined,
        // may also have a product column.
        sql.append(" and ").append(allowedProductsWhereSubexpression("wpt.product"))

        // " and " is written only for a non-empty set, which matches appendSubtypeQuery returning
        // early and writing nothing for an empty set.
        if (!subtypes.isEmpty()) sql.append(" and ")
        appendSubtypeQuery(sql, subtypes)

        // Grouping by the waypoint's own columns leaves one row per waypoint, whatever the apt
        // join added.
        sql.append(" group by wpt.recordid, wpt.code, wpt.id, wpt.product, wpt.type, wpt.subtype, wpt.name, wpt.lat, wpt.lon, wpt.hasData")

        return this.query(sql.toString())
    }

    /**
     * Returns the database waypoints from listWaypointsCursor first, then the user waypoints, in
     * one list; the cursor is closed before the user lookups. Duplicates between the two sources
     * are not removed.
     */
    fun listWaypoints(
        query: String?,
        subtypes: EnumSet<WaypointEntry.Subtype>,
        lastKnownPosition: LatLong?,
        maxDistanceNm: Double,
        groupByIcao: Boolean,
    ): List<WaypointEntry> {
        val results: MutableList<WaypointEntry> = LinkedList<WaypointEntry>()
        listWaypointsCursor(query, subtypes, lastKnownPosition, maxDistanceNm, groupByIcao).use { cursor ->
                while (cursor.moveToNext()) {
                    results.add(WaypointEntry.fromCursor(cursor))
                }
            }

        // When the search text is not blank, user waypoints are matched by text alone. When it is
        // blank, user waypoints are picked by lastKnownPosition and maxDistanceNm instead.
        if (query != null && query.trim { it <= ' ' }.isNotEmpty()) {
            results.addAll(userWaypoints.findUserWaypoints(query))
        } else {
            results.addAll(userWaypoints.getAllUserWaypoints(lastKnownPosition, maxDistanceNm))
        }

        return results
    }

    @Throws(IOException::class)
    override fun onDatabaseOpened() {
        this.query("select * from versions limit 1").use { entries ->
            if (entries.moveToNext()) {
                val newEntry: VersionEntry = VersionEntry(entries)
                val tableCycle = newEntry.cycle
                // When the file's versions row names another cycle, the loaded entry's cycle is
                // overwritten with the expected one and a warning is logged. The table itself is
                // not changed.
                if ((tableCycle != cycle)) {
                    newEntry.cycle = cycle
                    log.warn(
                        "Opened database file " + dbFile.getName() + " expecting cycle " + cycle +
                            " but versions table is version " + tableCycle,
                    )
                }
                _versionEntry = newEntry
            } else {
                log.warn("Empty results from version query for cycle {}", cycle)
                _versionEntry = null
            }
        }
        // The cache is cleared before any getConfig call, so the lookups below go through
        // queryConfig against the file now open.
        configCache.invalidateAll()
        // The "schema" key must exist: a missing key makes the !! throw a NullPointerException out
        // of onDatabaseOpened.
        val schemaVersionString = getConfig("schema")!!
        // A value that does not parse, such as "x", leaves -1, which is what forSchemaVersion then
        // receives. A value of "3" gives 3.
        var schemaVersion = -1
        try {
            schemaVersion = schemaVersionString.toInt()
        } catch (e: NumberFormatException) {
            log.warn("Unable to parse schema version {}", schemaVersionString)
        }
        this.schemaVersion = SchemaVersion.forSchemaVersion(schemaVersion)

        log.info(
            "Opened ErsaDB file {} db.release={} cycle={} schema={}",
            dbFile.getName(), this.getConfig("db.release"),
            if ((_versionEntry != null)) _versionEntry!!.cycle else "UNKNOWN",
            this.schemaVersion,
        )
    }

    /**
     * Attaches this same file under regionCode, so its tables appear both as main and under that
     * region name when the views are rebuilt.
     */
    fun ensureViewsRecreatedForCleanupCompatibility(regionCode: String, authority: String?) {
        ensureAttachedRegions(mapOf(regionCode to dbFile.path), authority)
    }

    /**
     * Under dbLock, makes the attached schemas exactly the given region codes, each bound to its
     * file path. It then rebuilds every temp view so unqualified table names read the union of
     * main and those regions. The work is skipped when the attached set already matches.
     */
    fun ensureAttachedRegions(
        regionCodesAndFilenames: Map<String, String>,
        authority: String?,
    ) {
        val stopwatch: Stopwatch = Stopwatch.createStarted()
        synchronized(dbLock) {
            val regionCodes = regionCodesAndFilenames.keys
            val currentAttachedDbs: List<String> = getAttachedDbs()
            // Work is skipped only for a non-empty map whose keys equal the attached names as
            // sets; the file paths are not compared. For example, keys {au, nz} with au and nz
            // attached return at once. An empty map always falls through, which detaches
            // everything and rebuilds views over main alone.
            if ((!regionCodesAndFilenames.isEmpty()) && currentAttachedDbs.containsAll(regionCodes) && regionCodes.containsAll(
                    currentAttachedDbs,
                )
            ) {
                log.trace("Required regions attached, skipping work ({})", stopwatch)
                return
            }
            // Everything is detached before attaching. SQLite rejects attaching a schema name that
            // is already in use, and it drops views of regions no longer wanted.
            detachAllAttached()
            log.info("Attaching DBs for regions {}", regionCodesAndFilenames.keys)
            // The key becomes the schema name and the value the file path, both quoted into the
            // statement. query returns a cursor, which is closed straight away.
            for (regionEntry in regionCodesAndFilenames.entries) {
                this.query(
                    "attach database '" + regionEntry.value + "' as '" + regionEntry.key + "'",
                ).close()
            }

            // Cleanup compatibility stuff:
            recreateTempView("authorities", regionCodes, authority, false, "region", "authority", "label")
            // The views, including the authorities one above, are rebuilt only after the attach
            // loop, because each view lists a SELECT from every attached region that holds the
            // table. The temp schema is searched before main, so these views take the place of the
            // plain tables in later queries.
            recreateTempView("country_authority", regionCodes, authority, false, "authority", "country")
            recreateTempView(
                "airspace", regionCodes, authority, false, "id", "tid", "type", "textid", "name",
                "upper", "lower", "class", "transalt", "description", "remark", "aumilctr",
                "minlat", "maxlat", "minlon", "maxlon", "airspaceid", "seq", "boundary", "lat",
                "lon", "lat_origin", "lon_origin",
            )
            recreateTempView(
                "airspaceshape", regionCodes, authority, false, "airspaceid", "seq", "boundary",
                "lat", "lon", "lat_origin", "lon_origin",
            )
            recreateTempView(
                "runways", regionCodes, authority, false, "wptrecord", "apt", "runway",
                "runway_id", "length", "sfc", "true_dir", "lat", "lon",
            )
            // Only wpt and apt pass true and get UNION ALL, which keeps every row even when
            // several regions hold identical rows. The other views use UNION, which removes
            // duplicate rows.
            recreateTempView(
                "wpt", regionCodes, authority, true, "code", "recordid", "id", "product",
                "type", "subtype", "name", "lat", "lon", "state", "magvar", "arfor",
                "freq", "source", "hasData",
            )
            recreateTempView(
                "apt", regionCodes, authority, true, "wptrecord", "code", "country",
                "name", "product", "type", "state", "magvar", "arfor", "ctaf", "lat",
                "lon", "elevation", "remarks", "source",
            )
            recreateTempView(
                "files", regionCodes, authority, false, "wptrecord", "apt", "file_id",
                "product", "authority", "source", "type", "seq", "code", "name",
                "edition", "ed_date", "pdf", "region", "md5", "size",
                "data_type", "data",
            )
            recreateTempView(
                "documents", regionCodes, authority, false, "id", "folder", "filename",
                "size", "name", "required", "seq", "url", "product",
                "ed_date", "mtime", "source", "platform",
            )
            recreateTempView(
                "gen", regionCodes, authority, false, "id", "authority", "url", "name",
                "type", "part", "chapter", "product", "ed_date", "lang",
                "md5", "size",
            )
            recreateTempView(
                "maps", regionCodes, authority, false, "id", "version", "serverPath",
                "cdnPath", "expires", "notBefore", "product", "type", "filename",
                "legend", "legendFileId", "legendSize", "name", "displayName", "issueText",
                "size", "minzoom", "maxzoom", "lowestDynamicMaxZoom", "lon_nw", "lat_nw",
                "lon_ne", "lat_ne", "lon_se", "lat_se", "lon_sw", "lat_sw",
                "lon_center", "lat_center", "key", "region", "country", "priority",
                "mtime", "source", "copyrightNotice", "composite_maps_id", "compositeZOrder",
            )
            recreateTempView(
                "config", regionCodes, authority, false, "key", "value",
            )
            recreateTempView(
                "annotations", regionCodes, authority, false, "id", "type", "value",
            )
            recreateTempView(
                "icons", regionCodes, authority, false, "name", "type", "data",
            )
            recreateTempView(
                "wpt_annotations", regionCodes, authority, false, "recordid", "annotation",
            )
            recreateTempView(
                "preferredroutes", regionCodes, authority, false, "code", "route", "start",
                "end", "startICAO", "endICAO",
            )
            recreateTempView(
                "terrain", regionCodes, authority, false, "file", "lat", "lon", "size",
            )
            recreateTempView(
                "terrain_files", regionCodes, authority, false, "package_id", "file",
            )
            recreateTempView(
                "terrain_packages", regionCodes, authority, false, "id", "region", "name", "size",
            )
            recreateTempView(
                "webroot", regionCodes, authority, false,
                "path", "mtime", "data",
            )
            recreateTempView(
                "dap_geo2", regionCodes, authority, false,
                "filename", "rotation",
                "minX", "minY", "maxX", "maxY",
                "x1", "y1", "lat1", "lon1",
                "x2", "y2", "lat2", "lon2",
                "x4", "y4", "lat4", "lon4",
            )
            recreateTempView(
                "download_groups", regionCodes, authority, false,
                "id", "tag", "title", "description", "product", "section", "seq", "feature",
            )
            recreateTempView(
                "download_sections", regionCodes, authority, false,
                "id", "tag", "region", "title", "description", "seq",
            )
            recreateTempView(
                "documents_groups", regionCodes, authority, false,
                "document", "download_group",
            )
            recreateTempView(
                "files_groups", regionCodes, authority, false,
                "file", "download_group",
            )
            recreateTempView(
                "gen_groups", regionCodes, authority, false,
                "gen", "download_group",
            )
            recreateTempView(
                "maps_groups", regionCodes, authority, false,
                "map", "download_group",
            )
            recreateTempView(
                "resources_groups", regionCodes, authority, false,
                "resource_id", "download_group",
            )
            // These column lists come from the entry classes, so their views stay in step with the
            // projections those classes read.
            recreateTempView("composite_maps", regionCodes, authority, false, *CompositeMapEntry.COLUMN_NAMES)
            recreateTempView("resources", regionCodes, authority, false, *ResourceFile.COLUMN_NAMES)
            recreateTempView("regions", regionCodes, authority, false, *RegionEntry.COLUMN_NAMES)
            recreateTempView("airspaces", regionCodes, authority, false, *AirspaceEntry.COLUMN_NAMES)
        }

        log.debug("ensureAttachedRegions took {} ms", stopwatch.elapsed(TimeUnit.MILLISECONDS))
    }

    private fun detachAllAttached() {
        this.query("pragma database_list").use { pragmaCursor ->
            while (pragmaCursor.moveToNext()) {
                val name = pragmaCursor.getString(1)
                if (("main" == name) || ("temp" == name)) {
                    continue
                }
                // The schema name is bound as a parameter. The returned cursor is closed at once.
                this.query("detach database ?", name).close()
            }
        }
    }

    /**
     * Returns the names of attached schemas, leaving out main and temp, as an immutable list.
     * ensureAttachedRegions compares it with the wanted region codes.
     */
    private fun getAttachedDbs(): List<String> {
        val dbs: MutableList<String> = ArrayList<String>()
        this.query("pragma database_list").use { pragmaCursor ->
            while (pragmaCursor.moveToNext()) {
                val name = pragmaCursor.getString(1)
                if (("main" == name) || ("temp" == name)) {
                    continue
                }
                dbs.add(name!!)
            }
        }
        return immutableListOfKt(dbs)
    }

    // Creates a temp view that unions the table from the main db and every attached region db
    // holding it; columns missing in a db are selected as null.
    private fun recreateTempView(name: String, regions: Set<String>, authority: String?, addConstantSourceValue: Boolean, vararg columns: String) {
        // The view is dropped first, so a view left by an earlier attach set never survives. The
        // same statement order is followed for every view.
        this.query("drop view if exists temp." + name).close()
        // With UNION, each arm carries its own region literal, so only rows duplicated within one
        // schema collapse.
        val unionType = (if (addConstantSourceValue) " union all " else " union ")
        val sql: StringBuilder = StringBuilder("create temp view " + name + " as ")
        var recreated = false
        val regionDbEntry = "main"
        // main comes first with origin 'main' and flag '0'. Any column the main table lacks is
        // selected as null, so every arm keeps the same column count and order.
        if (tableExistsForRegion(name, regionDbEntry)) {
            val selectColumnList = columns.joinToString(", ") {
                if (!columnExistsForTable(it, name, regionDbEntry)) "null as $it" else it
            }

            sql.append("\nselect ")
                .append(selectColumnList)
                .append(", '0' as synthetic_is_enterprise, 'main' as synthetic_origin_db_region from main.")
                .append(name)
            recreated = true
        }
        // Regions without the table are skipped. The union keyword is written only before the
        // second and later arms.
        for (region in regions) {
            if (!tableExistsForRegion(name, region)) {
                continue
            }
            if (recreated) {
                sql.append(unionType)
            }
            val selectAsNullyColumnList = columns.joinToString(", ") {
                if (!columnExistsForTable(it, name, region)) "null as $it" else it
            }
            // A region counts as enterprise when its code equals authority, ignoring case. A null
            // authority marks every region '0'.
            val isEnterprise = if (region.equals(
                    authority,
                    ignoreCase = true,
                )
            ) "1" else "0"
            // Both the region schema and the region literal are written in quotes. For region au
            // and table files this gives a FROM of 'au'.files with 'au' as
            // synthetic_origin_db_region.
            sql.append("\nselect ").append(selectAsNullyColumnList)
                .append(", '").append(isEnterprise).append("' as synthetic_is_enterprise")
                .append(", '").append(region).append("' as synthetic_origin_db_region")
                .append(" from '").append(region).append("'.").append(name)
            recreated = true
        }

        // When no schema holds the table, the view selects only null columns plus the synthetic
        // ones WHERE false. It therefore exists with the right columns and returns no rows, and
        // later queries against it still compile.
        if (!recreated) {
            sql.append("\nselect")
            for (i in columns.indices) {
                sql.append(" null as ").append(columns[i])
                if (i < (columns.size - 1)) {
                    sql.append(",")
                }
            }
            sql.append(", '0' as synthetic_is_enterprise, null as synthetic_origin_db_region")
            sql.append(" where false ")
        }
        this.query(sql.toString()).close()
    }

    /**
     * Hands the policy the noTrialFor config value, or an empty string when the key is absent,
     * plus the column to test. Callers pass a table-qualified column when a join makes a bare
     * "product" ambiguous.
     */
    private fun allowedProductsWhereSubexpression(productColumnName: String = "product"): String {
        return allowedProductsPolicy.getAllowedProductsWhereSubexpression(getConfig("noTrialFor") ?: "", productColumnName)
    }

    /**
     * Narrows the maps in SQL by product and by excluding names starting with OpenStreetMap. It
     * then keeps in memory only the maps whose containsLatLong accepts the position, and re-sorts
     * the kept maps with mapDisplayComparator.
     */
    fun getMapsForUserSelectionFromPosition(latLong: LatLong): List<MapEntry> {
        val entries: MutableList<MapEntry> = ArrayList<MapEntry>()

        this.query(
            mapEntryRowMapper,
            "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps WHERE name NOT LIKE 'OpenStreetMap%' AND " + allowedProductsWhereSubexpression() + " order by type, lower(name)",
        ).use { mapCursor ->
            for (mapEntry in mapCursor) {
                if (mapEntry.containsLatLong(latLong)) {
                    entries.add(mapEntry)
                }
            }
        }

        entries.sortWith(mapDisplayComparator)

        return entries
    }

    /**
     * Every map row is returned, with no product filter and no OpenStreetMap exclusion. The caller
     * closes the cursor.
     */
    val allMaps: com.dalrenex.marvin.sqlite.Cursor<MapEntry>
        get() = this.query(
                mapEntryRowMapper,
                "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps  " +
                        "order by type, lower(name)",
            )

    /**
     * Composite maps come with no product filter, ordered by name without regard to case.
     */
    val compositeMaps: com.dalrenex.marvin.sqlite.Cursor<CompositeMapEntry>
        get() = this.query(
            compositeMapEntryRowMapper,
            "select " + CompositeMapEntry.Companion.SQL_PROJECTION +
                       " from composite_maps  " +
                       "order by lower(name)",
        )

    /**
     * Looks a composite map up by textid. It maps only the first row and returns null when there
     * is none.
     */
    fun getCompositeMap(textId: String): CompositeMapEntry? {
        val cursor = this.query(
            "select " + CompositeMapEntry.Companion.SQL_PROJECTION +
                       " from composite_maps where textid = ?",
            textId,
        )
        cursor.use {
            if (!cursor.moveToFirst()) return null
            return compositeMapEntryRowMapper.map(cursor)
        }
    }

    /**
     * The member maps of one composite, filtered by product, in compositeZOrder order. The id is
     * written into the SQL as an integer.
     */
    fun getMapsForComposite(compositeMapEntryId: Int): com.dalrenex.marvin.sqlite.Cursor<MapEntry> = this.query(
            mapEntryRowMapper,
            "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps WHERE name NOT LIKE 'OpenStreetMap%' AND composite_maps_id = $compositeMapEntryId AND " + allowedProductsWhereSubexpression() + " order by compositeZOrder",
        )

    /**
     * Takes the first map whose filename matches and whose product is allowed, or null.
     */
    fun getMap(filename: String): MapEntry? {
        this.query(
            "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps where filename = ? AND " + allowedProductsWhereSubexpression(),
            filename,
        ).use { maps ->
            return if (!maps.moveToFirst()) {
                null
            } else {
                this.mapEntryRowMapper.map(maps)
            }
        }
    }

    /**
     * Sections are not filtered by product, unlike the groups below.
     */
    val allDownloadSections: com.dalrenex.marvin.sqlite.Cursor<DownloadSection>
        get() = this.query(
                downloadSectionRowMapper,
                "select  id, tag, region, title, description, seq  from download_sections  " +
                        "order by seq, lower(title)",
            )

    /**
     * Groups that carry a feature value are left out, as are groups whose product is not allowed.
     * The rest are ordered by seq and then by title without regard to case.
     */
    val allDownloadGroups: com.dalrenex.marvin.sqlite.Cursor<DownloadGroup>
        get() = this.query(
            downloadGroupRowMapper,
            "select  id, tag, title, description, product, section, seq, feature  from download_groups  " +
            "where " + allowedProductsWhereSubexpression() +
            "  and feature is null  " +
            "order by seq, lower(title)",
        )

    /**
     * Each pair is (map id, download group id). fileIdMap, documentIdMap, genIdMap and
     * resourceIdMap below follow the same shape for their own tables, with no product filter.
     */
    val mapIdMap: com.dalrenex.marvin.sqlite.Cursor<Pair<Int, Int>>
        get() = this.query(
                MarvinSQLiteDatabase.INT_PAIR_ROW_MAPPER,
                "select map, download_group from maps_groups",
            )

    val fileIdMap: com.dalrenex.marvin.sqlite.Cursor<Pair<Int, Int>>
        get() = this.query(
                MarvinSQLiteDatabase.INT_PAIR_ROW_MAPPER,
                "select file, download_group from files_groups",
            )

    val documentIdMap: com.dalrenex.marvin.sqlite.Cursor<Pair<Int, Int>>
        get() = this.query(
                MarvinSQLiteDatabase.INT_PAIR_ROW_MAPPER,
                "select document, download_group from documents_groups",
            )

    val genIdMap: com.dalrenex.marvin.sqlite.Cursor<Pair<Int, Int>>
        get() = this.query(
                MarvinSQLiteDatabase.INT_PAIR_ROW_MAPPER,
                "select gen, download_group from gen_groups",
            )

    /**
     * A null key returns null without touching the cache. Other keys are served from configCache,
     * so repeated reads after the first do not query the file again until the next open.
     */
    fun getConfig(key: String?): String? {
        if (key == null) return null
        return configCache.get(key).value
    }

    /**
     * The key is built from the lowercased source, so "XY" reads "source.xy.name". When the key is
     * missing the default is returned, and that default is the source itself unless one is given.
     */
    fun getSourceName(source: String, default: String = source): String {
        val sourceNameKey: String = "source." + source.lowercase(Locale.ROOT) + ".name"
        val sourceName: String? = getConfig(sourceNameKey)
        return sourceName ?: default
    }

    /**
     * Unlike getSourceName, the source is used as given, with no lowercasing.
     */
    fun getRealm(source: String): String? {
        return getConfig("$source.realm")
    }

    /**
     * Copies every webroot path with its mtime into a list and closes the cursor. A null path
     * throws at the !!.
     */
    fun getWebrootFileEntries(): List<WebrootEntry> {
        return this.query(RowMapper { c ->
            val path = c.getString(0)
            val mtime = c.getLong(1)
            WebrootEntry(path!!, mtime)
        }, "select path, mtime from webroot").toListAndClose()
    }

    /**
     * A null data column is returned as null rather than as an empty array.
     */
    fun getWebrootDataByPath(path: String): ByteArray? {
        return querySingle(object : RowMapper<ByteArray?> {
            override fun map(webrootCursor: Cursor): ByteArray? =
                if (webrootCursor.isNull(0)) null else webrootCursor.getBlob(0)
        }, "select data from webroot where path = ?", path)
    }

    /**
     * ctaf and elevation are added as null so the row has the columns WaypointEntry.fromCursor
     * reads. Only the first matching row is used.
     */
    fun getWaypoint(recordid: Long): WaypointEntry? {
        this.query("select wpt.*, null as ctaf, null as elevation from wpt where recordid = ?", recordid.toString())
            .use { cursor ->
                return if (cursor.moveToNext()) WaypointEntry.Companion.fromCursor(cursor) else null
            }
    }

    /**
     * The database is searched first. Only when it has no row with this id is the user waypoint
     * with that id converted and returned.
     */
    fun findWaypointById(id: String): WaypointEntry? {
        var entry = this.query("select wpt.*, null as ctaf, null as elevation from wpt where id = ?", id).use { c ->
            if (c.moveToNext()) WaypointEntry.Companion.fromCursor(c) else null
        }
        if (entry == null) {
            val userWaypoint = userWaypoints.getUserWaypoint(id)
            if (userWaypoint != null) {
                entry = WaypointEntry.Companion.fromWaypoint(userWaypoint)
            }
        }
        return entry
    }

    /**
     * Reuses listWaypointsCursor without grouping by ICAO, so the text, subtype, product and
     * distance-box filters all apply. It then keeps the row of the wanted type nearest to latLong,
     * or returns null when no row has that type. A non-positive maxDistanceNm drops the box.
     */
    fun closestWaypointOfType(
        query: String?, type: WaypointEntry.Type,
        subtypes: EnumSet<WaypointEntry.Subtype>,
        latLong: LatLong, maxDistanceNm: Double,
    ): WaypointEntry? {
        val cursor = listWaypointsCursor(query, subtypes, latLong, maxDistanceNm, false)
        var closestWaypointId: WaypointEntry? = null
        var closestDistance = Float.MAX_VALUE
        cursor.use {
            while (cursor.moveToNext()) {
                val waypoint = WaypointEntry.Companion.fromCursor(cursor)
                if (waypoint.type == type) {
                    val distance = latLong.distanceTo(waypoint.location)
                    // The comparison is strict, so on equal distances the row read first wins.
                    if ((closestWaypointId == null) || (distance < closestDistance)) {
                        closestDistance = distance
                        closestWaypointId = waypoint
                    }
                }
            }
        }
        return closestWaypointId
    }

    /**
     * Finds waypoints whose code equals code exactly. With a positive distance they must also fall
     * in a box around latLong, and user waypoints with a likely match are appended after the
     * database rows.
     */
    fun findPotentiallyMatchingWaypoints(code: String, latLong: LatLong, distanceNM: Double): List<WaypointEntry> {
        // An empty code returns an empty list before any query is run.
        if (code.isEmpty()) return emptyList()
        val results: MutableList<WaypointEntry> = LinkedList<WaypointEntry>()

        val sql = StringBuilder()

        sql.append(
            "select distinct wpt.recordid as _id, " +
            "wpt.recordid, wpt.code, wpt.id, wpt.product, wpt.type, wpt.subtype, " +
            "wpt.name, wpt.lat, wpt.lon, wpt.hasData, " +
            "max(wpt.source) as source, max(wpt.state) as state, " +
            "max(wpt.magvar) as magvar, " +
            "max(wpt.arfor) as arfor, max(wpt.freq) as freq, " +
            "null as ctaf, " +
            "null as elevation " +
            "from wpt where 1=1 ",
        )

        // In SQLite, == is equality, so this matches the whole code. Quotes are doubled, so O'X is
        // written as 'O''X'.
        sql.append(String.format(Locale.US, " and (wpt.code == '%s') ", code.replace("'", "''")))

        // The box is built the same way as in listWaypointsCursor: distance / 60 degrees of
        // latitude and distance / (cos(lat) × 60) of longitude. A non-positive distance applies no
        // box.
        if (distanceNM > 0) {
            val latDegRange = distanceNM / 60.0

            val latMin = latLong.latitude - latDegRange
            val latMax = latLong.latitude + latDegRange


            val lonDegRange = distanceNM / (Math.cos(latLong.latitude * Math.PI / 180) * 60.0)

            val lonMin = latLong.longitude - lonDegRange
            val lonMax = latLong.longitude + lonDegRange

            sql.append(" and ").append(createBoundingBoxCriteria(latMin, latMax, lonMin, lonMax))
        }

        sql.append(" and ").append(allowedProductsWhereSubexpression("wpt.product"))

        sql.append(" group by wpt.recordid, wpt.code, wpt.id, wpt.product, wpt.type, wpt.subtype, wpt.name, wpt.lat, wpt.lon, wpt.hasData")

        this.query(sql.toString()).use { cursor ->
            while (cursor.moveToNext()) {
                results.add(WaypointEntry.Companion.fromCursor(cursor))
            }
        }

        results.addAll(userWaypoints.findPotentiallyMatchingUserWaypoints(code, latLong, distanceNM))

        return results
    }

    /**
     * Passes zero inner corners to the full overload, which then filters by the outer box alone.
     */
    fun getSimpleWaypointsInBoundingBox(
        minLat: Double,
        maxLat: Double,
        minLon: Double,
        maxLon: Double,
        subtypes: EnumSet<WaypointEntry.Subtype>,
        customGroups: Set<String>,
    ): com.dalrenex.marvin.sqlite.Cursor<SimpleWaypointRow> =
        getSimpleWaypointsInBoundingBox(minLat, maxLat, minLon, maxLon, 0.0, 0.0, 0.0, 0.0, subtypes, customGroups)

    /**
     * Returns waypoints in the outer box but outside the inner box, so a caller can fetch only the
     * ring around an area it already holds. Rows must also pass the product filter, and either
     * match a subtype or carry one of the custom group annotations.
     */
    fun getSimpleWaypointsInBoundingBox(
        outerSwLat: Double,
        outerNeLat: Double,
        outerSwLon: Double,
        outerNeLon: Double,
        innerSwLat: Double,
        innerNeLat: Double,
        innerSwLon: Double,
        innerNeLon: Double,
        subtypes: EnumSet<WaypointEntry.Subtype>,
        customGroups: Set<String>,
    ): com.dalrenex.marvin.sqlite.Cursor<SimpleWaypointRow> {
        val query = StringBuilder()
        // Both joins are outer, so a waypoint with several annotations comes back once per
        // annotation with that annotation's type and value. Ordering by recordid keeps those rows
        // next to each other.
        query.append("SELECT wpt.type, wpt.subtype, wpt.code, wpt.id, wpt.name, wpt.lat, wpt.lon, wpt.recordid, ann.type, ann.value ")
        query.append("FROM wpt ")
        query.append("LEFT OUTER JOIN ")
        query.append("( wpt_annotations wa left join annotations ann ON ann.id = wa.annotation ) wa_full ")
        query.append("ON wpt.recordid = wa_full.recordid ")
        // A zero in any inner corner turns the inner exclusion off. For example, innerSwLon = 0.0
        // queries the whole outer box.
        if ((innerNeLon == 0.0) || (innerSwLon == 0.0) || (innerNeLat == 0.0) || (innerSwLat == 0.0)) {
            query.append(" WHERE ").append(createBoundingBoxCriteria(outerSwLat, outerNeLat, outerSwLon, outerNeLon))
        } else {
            query.append("WHERE NOT (").append(createBoundingBoxCriteria(innerSwLat, innerNeLat, innerSwLon, innerNeLon)).append(") AND ").append(createBoundingBoxCriteria(outerSwLat, outerNeLat, outerSwLon, outerNeLon))
        }
        query.append(" AND ").append(allowedProductsWhereSubexpression("wpt.product"))
        // The OR group is opened here. With an empty subtype set it holds only the
        // group-membership test.
        query.append(" AND (")
        if (!subtypes.isEmpty()) {
            appendSubtypeQuery(query, subtypes)
            query.append(" OR ")
        }
        // For {a, b} the join gives a','b, and the quotes around it below make ('a','b').
        val simpleGroupsString = ErsaDB.Companion.joinWithCommasAndQuotes(customGroups)
        query.append("wpt.recordid IN (SELECT wa.recordid FROM wpt_annotations wa JOIN annotations ann ON wa.annotation = ann.id WHERE ann.value IN ('").append(simpleGroupsString).append("')) ")
            .append(") ")
            .append("ORDER BY wpt.recordid")
        return this.query<SimpleWaypointRow>(simpleWaypointRowMapper, query.toString())
    }

    /**
     * Returns airfields whose code is in the first list, narrowed further to codes also in
     * airfieldCodes when that list is given, ordered by name without regard to case. The caller
     * closes the cursor.
     */
    fun getAirfieldsWithResources(airfieldCodesWithResourceFiles: List<String>, airfieldCodes: List<String>?): com.dalrenex.marvin.sqlite.Cursor<AirfieldEntry> {

        // Filter airfieldCodesWithResourceFiles one further by airfieldCodes
        var airfieldCodesWithResourceFiles = airfieldCodesWithResourceFiles
        if (airfieldCodes != null) {
            val airfieldCodesWithResourceFilesFiltered: MutableList<String> = ArrayList<String>()
            for (code in airfieldCodes) {
                // The loop walks airfieldCodes, so the filtered list keeps that list's order and
                // any duplicates it holds.
                if (airfieldCodesWithResourceFiles.contains(code)) airfieldCodesWithResourceFilesFiltered.add(code)
            }
            airfieldCodesWithResourceFiles = airfieldCodesWithResourceFilesFiltered
        }
        // Codes are joined between quotes without escaping into an IN list. For [A, B] this gives
        // apt.code in ('A','B').
        val aptWhere = "where apt.code in ('" + ErsaDB.Companion.joinWithCommasAndQuotes(airfieldCodesWithResourceFiles) + "')"

        return this.query(
            airfieldEntryRowMapper,
            "select apt.* from apt " + aptWhere +
            " order by lower(apt.name) asc",
        )
    }

    /**
     * Lists the value of each annotation whose type is 'group', copied into a list.
     */
    fun getWaypointGroups(): List<String> {
        return this.query(MarvinSQLiteDatabase.STRING_ROW_MAPPER, "select value from annotations where type = 'group'")
            .toListAndClose()
    }

    fun getWaypointIcons(): List<WaypointIcon> {
        return this.query<WaypointIcon>(waypointIconRowMapper, "select * from icons").toListAndClose()
    }

    /**
     * Returns the value of the first 'colour' annotation linked to the waypoint, or null.
     * getCustomWaypointIcon below does the same for 'icon'.
     */
    fun getCustomWaypointColor(recordId: Long): String? {
        this.query("SELECT ann.value FROM wpt_annotations wa JOIN annotations ann on wa.annotation = ann.id WHERE ann.type = 'colour' and wa.recordid = " + recordId)
            .use { cursor ->
                return if (cursor.moveToNext()) cursor.getString(0) else null
            }
    }

    fun getCustomWaypointIcon(recordId: Long): String? {
        this.query("SELECT ann.value FROM wpt_annotations wa JOIN annotations ann on wa.annotation = ann.id WHERE ann.type = 'icon' and wa.recordid = " + recordId)
            .use { cursor ->
                return if (cursor.moveToNext()) cursor.getString(0) else null
            }
    }

    /**
     * Checks the named schema's sqlite_schema for a table or a view of that name, and logs a
     * warning when it is missing. recreateTempView uses the result to leave that schema's arm out
     * of the view.
     */
    private fun tableExistsForRegion(tableName: String, region: String): Boolean {
        val cursor = this.query("SELECT name FROM '" + region + "'.sqlite_schema WHERE TYPE in ('table', 'view') AND name = '" + tableName + "';")
        var tableExistsForRegion = false
        cursor.use {
            tableExistsForRegion = cursor.count > 0
            if (!tableExistsForRegion) {
                log.warn("Table '" + tableName + "' does not exist in region '" + region + "'.")
            }
        }
        return tableExistsForRegion
    }

    /**
     * Only rows with rotation of at most 1 are considered.
     */
    fun dapGeoEntry(filename: String): Observable<DapGeoEntry> {
        return this.querySingleRx(
            dapGeoEntryRowMapper,
            "select * from dap_geo2 where rotation <= 1 and filename = ?",
            filename,
        )
    }

    fun airfieldFile(pdf: String): Observable<AirfieldFile> {
        return this.querySingleRx(airfieldFileRowMapper, "select * from files where pdf = ?", pdf)
    }

    /**
     * Returns airfields that have files from the subscribed authorities, filtered by product and
     * optionally by code. The authorities are written into the IN list through their string form.
     */
    fun getAirfieldsWithFiles(authority: String?, airfieldCodes: List<String>?): com.dalrenex.marvin.sqlite.Cursor<AirfieldEntry> {
        val allowed = getSubscribedAuthorities(authority)
        var queryString = "where authority in ('" + joinWithCommasAndQuotes(allowed) + "') "
        queryString += " and " + allowedProductsWhereSubexpression("files.product") + " "
        queryString += if (airfieldCodes == null) "" else " and (apt.code in ('" + joinWithCommasAndQuotes(airfieldCodes) + "') )"

        // Grouping by apt.name gives one row per airfield name. HAVING count(files.file_id) keeps
        // only groups whose count is not zero.
        return this.query(
            airfieldEntryRowMapper,
            "select apt.* from apt join files on files.wptrecord = apt.wptrecord " +
                    queryString +
                    " group by apt.name having count(files.file_id) order by lower(apt.name) asc",
        )
    }

    /**
     * has_dap_geo2 is 1 when a dap_geo2 row shares the file's pdf name and 0 otherwise. Rows are
     * ordered by seq.
     */
    fun getAirfieldFiles(recordId: Long): com.dalrenex.marvin.sqlite.Cursor<AirfieldFile> {
        val sql = "select f.*, d.filename is not null as has_dap_geo2 from files f left join dap_geo2 d on f.pdf = d.filename where wptrecord = ? and " +
            allowedProductsWhereSubexpression() + " order by seq ASC "
        return this.query(this.airfieldFileRowMapper, sql, recordId.toString())
    }

    /**
     * Each runway row also gets its parent waypoint's lat and lon. Grouping by waypoint, runway id
     * and runway leaves one row for each.
     */
    fun getRunwayEntries(wptRecordIds: List<Long>): com.dalrenex.marvin.sqlite.Cursor<RunwayEntry> {
        val sql =
            "select r.*, w.lat as wpt_latitude, w.lon as wpt_longitude from runways r" +
                    " left join wpt w on w.recordid = r.wptrecord" +
                    " where wptrecord in " + set(wptRecordIds) +
                    " group by r.wptrecord, r.runway_id, r.runway"
        return this.query(runwayEntryRowMapper, sql)
    }

    /**
     * All three preset fields must be set, since a null airportCode, code or name throws at the
     * !!.
     */
    fun getAirfieldFileByPreset(preset: Preset): com.dalrenex.marvin.sqlite.Cursor<AirfieldFile> {
        val sql = "select * " +
            "from files where apt = ? and code = ? and name = ? and " +
            allowedProductsWhereSubexpression() + " order by seq"

        return this.query(
            this.airfieldFileRowMapper, sql,
            preset.airportCode!!, preset.code!!, preset.name!!,
        )
    }

    /**
     * Returns true only when the count of this airfield's files with an allowed product is above
     * zero.
     */
    fun doesAirfieldHaveFiles(airfieldRecID: Long): Boolean {
        this.rawQueryWithPreFill("select count(*) from files where wptrecord = ? and " + allowedProductsWhereSubexpression(), airfieldRecID.toString())
            .use { cursor ->
                if (!cursor.moveToNext()) return false
                return cursor.getInt(0) > 0
            }
    }

    /**
     * Reads the first apt row for the record, or null. It does not apply the product filter.
     */
    fun getAirfield(recordId: Long): AirfieldEntry? {
        this.query("select * from apt where wptrecord = ?", recordId.toString()).use { cursor ->
            return if (cursor.moveToNext()) AirfieldEntry.Companion.fromCursor(cursor) else null
        }
    }

    fun getRecordIdForAirfield(code: String, regionName: String?): Long {
        this.query("select wptrecord, synthetic_origin_db_region from apt where code = ?", code).use { cursor ->
            // Prefer the record from the requested region, otherwise the first one found
            var airportRecId: Long = 0
            while (cursor.moveToNext()) {
                val recordId = cursor.getLong(0)
                val region = if (cursor.isNull(1)) null else cursor.getString(1)
                // For rows (11, 'main') and (42, 'au'), regionName 'au' returns 42 and 'nz'
                // returns 11. A null regionName matches only a row whose region is null. With no
                // rows at all the result is 0.
                if (region == regionName) {
                    return recordId
                }
                if (airportRecId == 0L) {
                    airportRecId = recordId
                }
            }
            return airportRecId
        }
    }

    /**
     * The reactive form of getAirfield, built on the base class's querySingleRx.
     */
    fun airfield(recordId: Long): Observable<AirfieldEntry> {
        return this.querySingleRx(
            airfieldEntryRowMapper,
            "select * from apt where wptrecord = ?",
            recordId.toString(),
        )
    }

    /**
     * The code is matched case-insensitively through collate nocase.
     */
    fun getRegion(code: String): RegionEntry? {
        return this.querySingle(
            regionEntryRowMapper,
            "select " + RegionEntry.Companion.SQL_PROJECTION + " from regions where region = ? collate nocase",
            code,
        )
    }

    /**
     * Runs getRegion on the io scheduler and wraps its nullable result in an Optional.
     */
    fun region(code: String): Observable<Optional<RegionEntry>> {
        return tryFromCallable { this.getRegion(code).toOptional() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Maps for one region, filtered by product, ordered by type descending and then by
     * displayName.
     */
    fun getMapsForRegionSortedByType(region: String): com.dalrenex.marvin.sqlite.Cursor<MapEntry> {
        return this.query(
            mapEntryRowMapper,
            "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps  where region = ?  AND " + allowedProductsWhereSubexpression() + " order by type desc, displayName asc",
            region,
        )
    }

    /**
     * Each id is written as a quoted literal by set. An empty iterable gives "in ()".
     */
    fun getMapsById(ids: Iterable<Int>): com.dalrenex.marvin.sqlite.Cursor<MapEntry> {
        return this.query(
            mapEntryRowMapper,
            "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps  where id in " + set(ids) + "  AND " + allowedProductsWhereSubexpression(),
        )
    }

    /**
     * The OpenStreetMap test here is on filename, while the selection queries above exclude by
     * name. Results are newest first by mtime.
     */
    fun getOpenStreetMaps(): com.dalrenex.marvin.sqlite.Cursor<MapEntry> {
        return this.query(
            mapEntryRowMapper,
            "select  id, serverPath, cdnPath, product, type, filename, name, displayName, issueText, size, minzoom, maxzoom, lowestDynamicMaxZoom, region, legend, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center, source, composite_maps_id, compositeZOrder from maps  where filename like 'OpenStreetMap%'  AND " + allowedProductsWhereSubexpression() + " order by mtime desc",
        )
    }

    /**
     * Lists every file with a pdf, with no product filter, mapped to downloadable entries.
     */
    val allDownloadableAirfieldFiles: com.dalrenex.marvin.sqlite.Cursor<DownloadableEntry>
        get() = this.query<DownloadableEntry>(
                airfieldFileDownloadableEntryMapper(this),
                "select type, pdf, authority, source, md5, size from files where pdf is not null",
            )

    /**
     * Files of type kml in any letter case, with a pdf and an allowed product, ordered by region,
     * seq and name.
     */
    val kmlOverlays: com.dalrenex.marvin.sqlite.Cursor<AirfieldFile>
        get() = this.query(
                airfieldFileRowMapper,
                "select * from files where pdf is not null and lower(type) = 'kml' and " + allowedProductsWhereSubexpression() + " order by region, seq, lower(name)",
            )

    /**
     * Keeps only files that have a pdf and no inline data.
     */
    fun getAirfieldFilesById(ids: Iterable<Int>): com.dalrenex.marvin.sqlite.Cursor<AirfieldFile> {
        return this.query(
            airfieldFileRowMapper,
            "select * from files where file_id in " + set(ids) + " and pdf is not null and data is null and " + allowedProductsWhereSubexpression(),
        )
    }

    val resourceIdMap: com.dalrenex.marvin.sqlite.Cursor<Pair<Int, Int>>
        get() = this.query(
                MarvinSQLiteDatabase.INT_PAIR_ROW_MAPPER,
                "select resource_id, download_group from resources_groups",
            )

    /**
     * Resources that have a filename and an allowed product, ordered by filename.
     */
    val availableResourceFiles: com.dalrenex.marvin.sqlite.Cursor<ResourceFile>
        get() = this.query(
                resourceFileRowMapper,
                "select " + ResourceFile.Companion.SQL_PROJECTION + " from resources where filename is not null and " + allowedProductsWhereSubexpression() + " order by filename",
            )

    fun getResourceFilesById(ids: Iterable<Int>): com.dalrenex.marvin.sqlite.Cursor<ResourceFile> {
        return this.query(
            resourceFileRowMapper,
            "select " + ResourceFile.Companion.SQL_PROJECTION + " from resources where id in " + set(ids) + " and filename is not null and " + allowedProductsWhereSubexpression(),
        )
    }

    /**
     * Resources with a filename are listed without the product filter, through the column list
     * that the downloadable-entry mapper expects.
     */
    val allDownloadableResourceFiles: com.dalrenex.marvin.sqlite.Cursor<DownloadableEntry>
        get() = this.query<DownloadableEntry>(
                ResourceFile.Companion.resourceFileDownloadableEntryMapper(this),
                "select " + ResourceFile.Companion
                    .DOWNLOADABLE_ENTRY_COLUMN_NAMES.joinToString(",") + " from resources where filename is not null",
            )

    /**
     * Matches the airspace on textid and returns it through the base class's querySingleRx;
     * getAirspace below is the blocking form.
     */
    fun airspace(ident: String): Observable<AirspaceEntry> {
        return this.querySingleRx<AirspaceEntry>(
            airspaceEntryRowMapper,
            "select " + AirspaceEntry.Companion.SQL_PROJECTION + " from airspaces where textid = ?",
            ident,
        )
    }

    fun getAirspace(ident: String): AirspaceEntry? {
        return this.querySingle(
            airspaceEntryRowMapper,
            "select " + AirspaceEntry.Companion.SQL_PROJECTION + " from airspaces where textid = ?",
            ident,
        )
    }

    /**
     * Emits one GeoPath parsed from every shape row of the textid, or completes without emitting
     * when there are none. The query runs on the io scheduler and the cursor is closed before
     * onComplete.
     */
    fun airspaceGeoPath(ident: String): Observable<GeoPath> {
        return Observable.create { emitter: ObservableEmitter<GeoPath> ->
            this.query(
                    "select airspaceid, lat, lon, lat_origin, lon_origin, boundary from airspace where textid = ?",
                    ident,
                ).use { cursor ->
                    if (cursor.count > 0) {
                        emitter.onNext(AirspaceParser.readGeoPath(cursor))
                    }
                }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The blocking form of airspaceGeoPath. It returns null when the airspace has no shape rows.
     */
    fun getAirspaceGeoPath(ident: String): GeoPath? {
        this.query(
            "select airspaceid, lat, lon, lat_origin, lon_origin, boundary from airspace where textid = ?",
            ident,
        ).use { cursor ->
            return if (cursor.count > 0) {
                AirspaceParser.readGeoPath(cursor)
            } else {
                null
            }
        }
    }

    /**
     * The point is bound as lat, lat, lon, lon, so the test reads minlat < lat and maxlat > lat,
     * and the same for longitude. Only boxes strictly containing the point match, and a point on
     * an edge does not.
     */
    fun airspaceIdentsWithBoundingBoxesIntersecting(
        latLong: LatLong, types: Iterable<String>,
    ): Single<com.dalrenex.marvin.sqlite.Cursor<String>> {
        return this.queryRx(
            MarvinSQLiteDatabase.STRING_ROW_MAPPER,
            "select textid from airspaces where type in " + set(types) +
                    " and minlat < ? and maxlat > ? and minlon < ? and maxlon > ? ",
            latLong.latitude.toString(),
            latLong.latitude.toString(),
            latLong.longitude.toString(),
            latLong.longitude.toString(),
        )
    }

    /**
     * The arguments are bound in the order maxLat, minLat, maxLon, minLon, matching the four
     * placeholders from airspaceBoundingBoxIntersectionCriteria. The query methods below use the
     * same order.
     */
    fun airspaceEntriesWithBoundingBoxesIntersecting(boundingBox: GeoBoundingBox): com.dalrenex.marvin.sqlite.Cursor<AirspaceEntry> {
        return this.query(
            airspaceEntryRowMapper,
            "select " + AirspaceEntry.Companion.SQL_PROJECTION + " from airspaces where " +
                    airspaceBoundingBoxIntersectionCriteria(boundingBox),
            boundingBox.maxLat.toString(), boundingBox.minLat.toString(),
            boundingBox.maxLon.toString(), boundingBox.minLon.toString(),
        )
    }

    fun airspacesWithBoundingBoxesIntersecting(
        idents: Iterable<String>,
        boundingBox: GeoBoundingBox,
    ): Single<com.dalrenex.marvin.sqlite.Cursor<AirspaceEntry>> {
        return this.queryRx<AirspaceEntry>(
            airspaceEntryRowMapper,
            "select " + AirspaceEntry.Companion.SQL_PROJECTION + " from airspaces where textid in " + set(idents) + " and " +
                    airspaceBoundingBoxIntersectionCriteria(boundingBox),
            boundingBox.maxLat.toString(), boundingBox.minLat.toString(),
            boundingBox.maxLon.toString(), boundingBox.minLon.toString(),
        )
    }

    /**
     * Copies the matching airspaces into a list and closes the cursor.
     * airspacesIntersectingWaypoints uses it to get its candidates.
     */
    fun airspacesOfTypesWithBoundingBoxesIntersecting(
        boundingBox: GeoBoundingBox,
        types: Iterable<String>,
    ): List<AirspaceEntry> {
        return this.query(
            airspaceEntryRowMapper,
            "select " + AirspaceEntry.Companion.SQL_PROJECTION + " from airspaces where type in " + set(types) + "  and " +
                    airspaceBoundingBoxIntersectionCriteria(boundingBox),
            boundingBox.maxLat.toString(), boundingBox.minLat.toString(),
            boundingBox.maxLon.toString(), boundingBox.minLon.toString(),
        ).toListAndClose()
    }

    /**
     * Appends the shapes of every airspace in idents whose box overlaps boundingBox to path. It
     * returns true when at least one shape row was read.
     */
    fun addIntersectingAirspacesToPath(
        idents: Iterable<String>,
        boundingBox: GeoBoundingBox, path: MutableGeoPath,
    ): Boolean {
        this.query(
            "select airspaceid, lat, lon, lat_origin, lon_origin, boundary from airspace " +
                    "where textid in " + set(idents) +
                    " and minlat < ? and maxlat > ? and minlon < ? and maxlon > ? ",
            boundingBox.maxLat.toString(), boundingBox.minLat.toString(),
            boundingBox.maxLon.toString(), boundingBox.minLon.toString(),
        ).use { cursor ->
            if (cursor.count > 0) {
                AirspaceParser.readGeoPath(AirspaceParser(cursor), path)
                return true
            }
            return false
        }
    }

    /**
     * Finds the airspaces of the given types that the route between the waypoints touches. A box
     * query first narrows the candidates, then each candidate's boundary is tested against points
     * on and around the route. The result keeps query order and holds each airspace once.
     */
    fun airspacesIntersectingWaypoints(waypoints: List<Waypoint>, types: List<AirspaceType>): Set<AirspaceEntry> {
        val locations = waypoints.map { it.location }
        // The locations are turned into a geometry with the given tolerance. When that gives null,
        // the result is empty and no query runs.
        val path: Geometry = locations.toGeometry(0.0001388888888888889) ?: return emptySet()
        // The path is buffered and its outline taken, so the points tested include a margin on
        // each side of the route as well as the route itself.
        val pathWithBuffer: Geometry = path.buffer(0.0005555555555555556).boundary
        // Only these vertices are tested against each boundary: the route's own and those of the
        // buffer outline.
        val pathWithBufferVertices: List<Location> =
            (path.coordinates + pathWithBuffer.coordinates).map { it.toLocation() }
        // The box spans the smallest and largest latitude and longitude over all the tested
        // vertices. It is used as-is, without any anti-meridian wrap.
        val boundingBox = GeoBoundingBox(
            pathWithBufferVertices.minOf { it.latitude },
            pathWithBufferVertices.maxOf { it.latitude },
            pathWithBufferVertices.minOf { it.longitude },
            pathWithBufferVertices.maxOf { it.longitude },
        )

        // The AirspaceType values are turned into their stored dbValue strings for the type
        // filter.
        val airspaceEntries = airspacesOfTypesWithBoundingBoxesIntersecting(boundingBox, types.map { it.dbValue })
        val intersectingAirspaces: MutableSet<AirspaceEntry> = LinkedHashSet<AirspaceEntry>()
        for (airspaceEntry in airspaceEntries) {
            // Blocks on the first emitted path. NONE is used when the airspace has no shape rows,
            // and then the boundary is null and the airspace is skipped.
            val geoPathFirst: Optional<GeoPath> = airspaceGeoPath(airspaceEntry.textId)
                .map { it.toOptional() }
                .blockingFirst(NONE)
            val airspaceBoundary: GeoPath? = geoPathFirst.value

            if (airspaceBoundary != null) {
                if (!pathWithBufferVertices.isEmpty()) {
                    for (location in pathWithBufferVertices) {
                        // One vertex inside the boundary is enough: the airspace is added and the
                        // rest of its vertices are skipped.
                        if (airspaceBoundary.contains(location)) {
                            intersectingAirspaces.add(airspaceEntry)
                            break
                        }
                    }
                }
            }
        }
        log.trace("Airspaces: {}", intersectingAirspaces)
        return intersectingAirspaces
    }

    /**
     * Returns the distinct authorities that have files or resources with an allowed product,
     * sorted. When an argument is given, it is matched, lowercased, against country in
     * country_authority, and only authorities mapped to that country are kept.
     */
    fun getSubscribedAuthorities(authority: String? = null): List<AuthorityEntry> {
        var authorityWhere = allowedProductsWhereSubexpression()
        if (authority != null) {
            val authorityLower = authority.lowercase(Locale.US)
            // For "AU" this adds lower(country) = 'au'. The value is written into the SQL, not
            // bound.
            authorityWhere += (" and authority in (select authority from country_authority where lower(country) = '" + authorityLower + "')")
        }

        // The same filter is applied to both tables. UNION merges authorities found in both into
        // one row each.
        val sql = " select distinct authority from files where " + authorityWhere +
                  "  UNION " +
                  " select distinct authority from resources where " + authorityWhere +
                  "  order by authority"

        val authorityStrings = this.query(MarvinSQLiteDatabase.STRING_ROW_MAPPER, sql).toListAndClose()
        val authorityEntryList: MutableList<AuthorityEntry> = LinkedList<AuthorityEntry>()
        for (s in authorityStrings) {
            authorityEntryList.add(AuthorityEntry(s))
        }
        return authorityEntryList
    }

    /**
     * Lists the countries whose iso code maps to any authority that has files or resources with an
     * allowed product, sorted by name.
     */
    val subscribedCountries: List<Country>
        get() {
            val restrictedProductsExpression = allowedProductsWhereSubexpression()
            val sql = "select " + Country.Companion.SQL_PROJECTION + " from countries where iso " +
                      "in (select distinct country from country_authority where authority " +
                      "in (select distinct authority from files where " + restrictedProductsExpression +
                      " UNION select distinct authority from resources where " + restrictedProductsExpression +
                      ")) order by name asc"
            return this.query<Country>(countryRowMapper, sql).toListAndClose()
        }

    /**
     * Only documents with no platform or platform 'rwy' are included. The enterprise flag is part
     * of DISTINCT, so one folder can appear twice when it comes from both kinds of region.
     */
    fun getAllDocumentFolders(): com.dalrenex.marvin.sqlite.Cursor<DocumentFolderEntry> {
        val sql = "select distinct folder, synthetic_is_enterprise from documents where (platform is null or platform = 'rwy') and " + allowedProductsWhereSubexpression() + " order by folder collate nocase"
        return this.query(documentFolderRowMapper, sql)
    }

    /**
     * Documents in one folder, with the same platform and product filters, ordered by seq.
     */
    fun getDocumentsByFolder(folderPath: String): com.dalrenex.marvin.sqlite.Cursor<DocumentEntry> {
        return this.query(
            documentEntryRowMapper,
            "select id, filename, size, name, required, seq, url, product, ed_date, mtime, source from documents where folder = ? and (platform is null or platform = 'rwy') and " + allowedProductsWhereSubexpression() + " order by seq",
            folderPath,
        )
    }

    fun getDocumentsById(ids: Iterable<Int>): com.dalrenex.marvin.sqlite.Cursor<DocumentEntry> {
        return this.query(
            documentEntryRowMapper,
            "select id, filename, size, name, required, seq, url, product, ed_date, mtime, source from documents where id in " + set(ids) + " and (platform is null or platform = 'rwy') and " + allowedProductsWhereSubexpression(),
        )
    }

    /**
     * All documents for a null or 'rwy' platform, with no product filter.
     */
    val allDocuments: com.dalrenex.marvin.sqlite.Cursor<DocumentEntry>
        get() = this.query(
                documentEntryRowMapper,
                "select id, filename, size, name, required, seq, url, product, ed_date, mtime, source from documents where platform is null or platform = 'rwy'",
            )

    /**
     * Returns the distinct first two characters of each authority whose gen rows pass the product
     * filter.
     */
    val aipAuthorities: com.dalrenex.marvin.sqlite.Cursor<String>
        get() {
            val sql = "select distinct substr (authority,1,2) from gen where " +
                allowedProductsWhereSubexpression() + " order by authority"
            return this.query(MarvinSQLiteDatabase.STRING_ROW_MAPPER, sql)
        }

    /**
     * With a parent authority, rows whose authority starts with it are matched and sorted by part
     * group. The order is cover, GEN, ENR, AD, AMDT, AIC, any other part, and then INDEX, followed
     * by part, chapter length and chapter, so chapter 2 sorts before 10. With null, the whole gen
     * table is returned unfiltered and unordered.
     */
    fun getAipEntriesForAuthority(parentAuthority: String?): com.dalrenex.marvin.sqlite.Cursor<AipEntry> {
        val baseSql = "select " + AipEntry.Companion.sqlProjection + "from gen "
        // The parent is bound with a trailing %, so "AU" matches every authority starting with AU.
        // SQLite's LIKE ignores ASCII case.
        return if (parentAuthority != null) this.query(
                aipEntryMapper,
                """
                ${baseSql}where authority like ?
                order by case
                WHEN part like 'cover' THEN 0
                WHEN part like 'GEN%' THEN 1
                when part like 'ENR%' THEN 2
                WHEN part like 'AD%' THEN 3
                WHEN part like 'AMDT' THEN 4
                WHEN part like 'AIC' THEN 5
                WHEN part like 'INDEX' THEN 7
                ELSE 6
                end, part, length(chapter), chapter
                """.trimIndent(),
                "$parentAuthority%",
            ) else this.query(aipEntryMapper, baseSql)
    }

    /**
     * Every gen row, with no product filter.
     */
    val allAipEntries: com.dalrenex.marvin.sqlite.Cursor<AipEntry>
        get() = this.query<AipEntry>(aipEntryMapper, "select " + AipEntry.Companion.sqlProjection + "from gen")

    fun getAipEntriesById(ids: Iterable<Int>): com.dalrenex.marvin.sqlite.Cursor<AipEntry> {
        return this.query<AipEntry>(
            aipEntryMapper,
            "select " + AipEntry.Companion.sqlProjection + "from gen where id in " + set(ids) + " and " + allowedProductsWhereSubexpression(),
        )
    }

    /**
     * Reads the value column of the first config row for the key, or returns null when there is
     * none. configCache calls it at most once per key between opens.
     */
    private fun queryConfig(key: String): String? {
        this.rawQueryWithPreFill("select value from config where key = ?", key).use { c ->
            if (c.moveToNext()) {
                return c.getString(c.getColumnIndexOrThrow("value"))
            } else {
                return null
            }
        }
    }

    override fun toString(): String {
        return "ErsaDB(cycle=" + cycle + ", file=" + dbFile.getAbsolutePath() + ")"
    }

    companion object {
        /**
         * Stands for no selected database; a real database never equals it.
         */
        val NULL_ID: ErsaDB? = null

        private const val LINE_STRING_REFINEMENT_DEGREES = 0.05
        private const val WAYPOINT_EXPANSION_DEGREES = 0.2

        /**
         * Builds the wpt.lat and wpt.lon terms with five decimals. A range whose max is not
         * greater than its min is read as wrapping, and becomes an OR of two half-ranges instead
         * of BETWEEN.
         */
        private fun createBoundingBoxCriteria(latMin: Double, latMax: Double, lonMin: Double, lonMax: Double): String {
            val boundingBoxWhereTerms = StringBuilder()

            // Crossing the anti-meridian handling -- ends up being 2 separate criteria.
            if (latMax > latMin) {
                // fine.. standard lat range
                boundingBoxWhereTerms.append(String.format(Locale.US, "(wpt.lat between %.5f and %.5f)", latMin, latMax))
            } else {
                // Equal latitude bounds also land here, so latMin = latMax = 10 gives (wpt.lat >=
                // 10.00000 or wpt.lat <= 10.00000).
                boundingBoxWhereTerms.append(String.format(Locale.US, "(wpt.lat >= %.5f or wpt.lat <= %.5f)", latMin, latMax))
            }

            boundingBoxWhereTerms.append(" AND ")

            // For lonMin 179.5 and lonMax -179.5, the OR branch gives (wpt.lon >= 179.50000 or
            // wpt.lon <= -179.50000), which covers both sides of the 180° line.
            if (lonMax > lonMin) {
                // fine.. standard lon range
                boundingBoxWhereTerms.append(String.format(Locale.US, "(wpt.lon between %.5f and %.5f)", lonMin, lonMax))
            } else {
                // crossing the anti-meridian
                boundingBoxWhereTerms.append(String.format(Locale.US, "(wpt.lon >= %.5f or wpt.lon <= %.5f)", lonMin, lonMax))
            }
            return boundingBoxWhereTerms.toString()
        }

        /**
         * Writes nothing for an empty set, so callers add their " and " or " OR " only when the
         * set is not empty. Otherwise the subtype keys are quoted into an IN list.
         */
        private fun appendSubtypeQuery(sql: StringBuilder, subtypes: EnumSet<WaypointEntry.Subtype>) {
            if (subtypes.isEmpty()) return
            sql.append(
                String.format(
                    Locale.US, " (wpt.subType in ('%s')) ",
                    joinWithCommasAndQuotes(subtypes.toKeys()),
                ),
            )
        }

        /**
         * Joins the items' string forms with ',' between them and adds no outer quotes. Callers
         * wrap the result in (' and '), so [A, B] becomes ('A','B'). Embedded quotes are not
         * escaped.
         */
        private fun joinWithCommasAndQuotes(strings: Iterable<*>): String {
            return strings.joinToString(prefix = "", separator = "','", postfix = "", limit = -1, truncated = "", transform = null)
        }

        /**
         * Passed to the base class constructor as the schema version of this file.
         */
        private const val SCHEMA_VERSION = 1

        /**
         * Builds an overlap test with four placeholders, to be bound as maxLat, minLat, maxLon,
         * minLon. In the normal case a box matches when its minimum is below the query maximum and
         * its maximum is above the query minimum, on both axes. Touching edges do not count.
         */
        private fun airspaceBoundingBoxIntersectionCriteria(boundingBox: GeoBoundingBox): String {
            val criteria = StringBuilder("(")

            if (boundingBox.maxLat >= boundingBox.minLat) {
                criteria.append("minlat < ? and maxlat > ?")
            } else {
                criteria.append("minlat >= ? or maxlat <= ?")
            }
            criteria.append(") and (")

            // A query box whose maxLon is below its minLon is treated as crossing the
            // anti-meridian and uses the OR form. Equal bounds still take the normal branch here,
            // unlike in createBoundingBoxCriteria.
            if (boundingBox.maxLon >= boundingBox.minLon) {
                criteria.append("minlon < ? and maxlon > ?")
            } else {
                // crossing the anti-meridian
                criteria.append("minlon >= ? or maxlon <= ?")
            }
            criteria.append(")")

            return criteria.toString()
        }

        private fun typeSet(types: Set<AirfieldFile.Type>): String {
            val query = StringBuilder("(")
            val typeIterator = types.iterator()
            while (typeIterator.hasNext()) {
                val type = typeIterator.next()
                DatabaseUtils.appendEscapedSQLString(query, type.value)
                if (typeIterator.hasNext()) {
                    query.append(',')
                }
            }
            query.append(')')
            return query.toString()
        }

        /**
         * Wraps each value's string form in single quotes and doubles any quotes inside, through
         * DatabaseUtils. For example, [3, 7] gives ('3','7') and an empty iterable gives ().
         */
        private fun set(values: Iterable<*>): String {
            val query = StringBuilder("(")
            val valueIterator = values.iterator()
            while (valueIterator.hasNext()) {
                val value = valueIterator.next()
                DatabaseUtils.appendEscapedSQLString(query, value.toString())
                if (valueIterator.hasNext()) {
                    query.append(',')
                }
            }
            query.append(')')
            return query.toString()
        }
    }
}

/**
 * Names the column that recreateTempView adds to every view: '1' for rows from the region that
 * equals the authority, '0' otherwise.
 */
const val SYNTHETIC_ENTERPRISE_COLUMN: String = "synthetic_is_enterprise"

/**
 * Names the column that recreateTempView adds to every view. It holds the source schema ('main' or
 * the region code) and is read by getRecordIdForAirfield.
 */
const val SYNTHETIC_ORIGIN_DB_REGION: String = "synthetic_origin_db_region"

/**
 * These are the same schema names that detachAllAttached and getAttachedDbs skip, and that
 * recreateTempView uses for the main arm.
 */
private const val MAIN_DB_REGION: String = "main"

private const val TEMP_DB_REGION: String = "temp"
