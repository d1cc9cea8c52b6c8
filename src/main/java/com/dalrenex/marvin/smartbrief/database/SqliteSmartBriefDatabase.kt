/*
 * Reads one region's SmartBrief data from an SQLite database and maps each cursor row into a
 * record type through that type's from(cursor) factory. Most methods run one parameterised query
 * and walk the cursor inside use, so it is closed even on failure. They return a list in the SQL's
 * ORDER BY order. A few methods run more queries per row to build composite results, and
 * locationsWithPoint chains the most lookups per location. Metadata values are cached per key.
 * close releases the wrapped database, so it should be the last call made on an instance.
 */
package com.dalrenex.marvin.smartbrief.database

import androidx.sqlite.db.SimpleSQLiteQuery

import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.ersadb.LoadingCache
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.smartbrief.AreaForecastFullRecord
import com.dalrenex.marvin.smartbrief.RestrictedArea
import com.dalrenex.marvin.smartbrief.SmartBriefLocation
import com.dalrenex.marvin.smartbrief.SmartBriefRegion
import com.dalrenex.marvin.smartbrief.Weather
import com.dalrenex.marvin.smartbrief.landingfees.LandingFeeRecord
import com.dalrenex.time.secondsToInstant

import io.requery.android.database.sqlite.SQLiteDatabase

import java.time.Instant

/**
 * Holds a fixed region and an open database handle; every query method below runs on this single
 * handle.
 */
class SqliteSmartBriefDatabase(
    private val region: SmartBriefRegion,
    private val db: SQLiteDatabase
) : SmartBriefDatabase {

    override fun region(): SmartBriefRegion = region

    override fun close() {
        db.close()
    }

    /**
     * A missing key or a value that is not an integer gives 0, so "12" gives 12 and "abc" gives 0.
     */
    override fun schemaVersion(): Int = metadata("schema_version")?.toIntOrNull() ?: 0

    override fun createdDateTime(): Instant? {
        return try {
            // Replacing the space with T turns a value stored as date, space, time into ISO-8601
            // form for Instant.parse. Instant.parse also needs a zone designator such as a
            // trailing Z. A value without one throws, and the catch then returns null, the same
            // result as a missing key.
            metadata("created")?.replace(" ", "T")?.let { Instant.parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The loader wraps each result in Optional, so a key with no row or a NULL value is still
     * stored as an entry and not held as a bare null.
     */
    private val metadataCache = LoadingCache<String, Optional<String>> { key -> queryMetadata(key).toOptional() }
    override fun metadata(key: String): String? = metadataCache.get(key).value
    /**
     * Only the first matching row is read; no row and a NULL value both give null.
     */
    private fun queryMetadata(key: String): String? {
        val sql = "SELECT value FROM metadata WHERE name = ?"
        val query = SimpleSQLiteQuery(sql, arrayOf(key))
        return db.query(query).use { cursor ->
            if (cursor.moveToNext()) {
                if (!cursor.isNull(0)) cursor.getString(0) else null
            } else null
        }
    }

    /**
     * For each forecast row, the id is read first and used to load features and areas in nested
     * queries while this cursor is still open. AreaForecastRecord.from then reads the same row.
     * One forecast with three areas costs 1 + 1 + 1 + 3 queries, counting the forecast, its
     * features, its areas and one sub-area query per area.
     */
    override fun areaForecastsForAuthorityId(forecastAuthorityId: Int): List<AreaForecastFullRecord> {
        val sql = "SELECT * FROM area_forecast WHERE forecast_authority_id = ?"
        val query = SimpleSQLiteQuery(sql, arrayOf<Any>(forecastAuthorityId))
        val list = mutableListOf<AreaForecastFullRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                val areaForecastId = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                val features = featureRecordsForAreaForecastId(areaForecastId)
                val areas = areaRecordsForAreaForecastId(areaForecastId)
                val record = AreaForecastRecord.from(cursor)
                list.add(AreaForecastFullRecord(record, features, areas))
            }
        }
        return list
    }

    /**
     * Feature rows come back in whatever order SQLite returns them, since the query has no ORDER
     * BY.
     */
    private fun featureRecordsForAreaForecastId(areaForecastId: Int): List<FeatureRecord> {
        val sql = "SELECT * FROM feature WHERE area_forecast_id = ?"
        val query = SimpleSQLiteQuery(sql, arrayOf<Any>(areaForecastId))
        val list = mutableListOf<FeatureRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(FeatureRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Each area row triggers a sub-area query, and AreaRecord.from receives those sub-areas along
     * with the cursor.
     */
    private fun areaRecordsForAreaForecastId(areaForecastId: Int): List<AreaRecord> {
        val sql = "SELECT * FROM area WHERE area_forecast_id = ?"
        val query = SimpleSQLiteQuery(sql, arrayOf<Any>(areaForecastId))
        val list = mutableListOf<AreaRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                val areaId = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                val subAreas = subAreaRecordsForAreaId(areaId)
                list.add(AreaRecord.from(cursor, subAreas))
            }
        }
        return list
    }

    /**
     * Private helper used only by locationsWithPoint. It matches the stored type against
     * WeatherType.code, and rows whose code no entry carries are dropped rather than kept as
     * UNKNOWN. Timestamps are stored as seconds and turned into Instants; NULL columns stay null.
     */
    private fun weatherForPointLocation(locationCode: String): List<Weather> {
        val sql = """SELECT
                sort_order, type, issued_at, valid_from, valid_to, text
                FROM weather WHERE location_code = ? 
                ORDER BY sort_order"""
        val query = SimpleSQLiteQuery(sql, arrayOf(locationCode))
        val list = mutableListOf<Weather>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                val typeCode = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                val type = WeatherType.entries.firstOrNull { it.code == typeCode } ?: WeatherType.UNKNOWN
                if (type != WeatherType.UNKNOWN) {
                    list.add(
                        Weather(
                            sortOrder = cursor.getInt(cursor.getColumnIndexOrThrow("sort_order")),
                            type = type,
                            issuedAt = cursor.getColumnIndexOrThrow("issued_at").let { if (cursor.isNull(it)) null else cursor.getLong(it).secondsToInstant() },
                            validFrom = cursor.getColumnIndexOrThrow("valid_from").let { if (cursor.isNull(it)) null else cursor.getLong(it).secondsToInstant() },
                            validTo = cursor.getColumnIndexOrThrow("valid_to").let { if (cursor.isNull(it)) null else cursor.getLong(it).secondsToInstant() },
                            text = cursor.getString(cursor.getColumnIndexOrThrow("text"))
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Sub-areas are sorted by name, so each area's list has a stable order.
     */
    private fun subAreaRecordsForAreaId(areaId: Int): List<SubAreaRecord> {
        val sql = "SELECT name, boundary FROM sub_area WHERE area_id = ? ORDER BY name"
        val query = SimpleSQLiteQuery(sql, arrayOf<Any>(areaId))
        val list = mutableListOf<SubAreaRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(SubAreaRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Only the first matching row is used; an unknown code gives null.
     */
    override fun forecastAuthorityByCode(code: String): ForecastAuthorityRecord? {
        val sql = "SELECT id, code, standard_inclusions, dictionary FROM forecast_authority WHERE code = ?"
        val query = SimpleSQLiteQuery(sql, arrayOf(code))
        return db.query(query).use { cursor ->
            if (cursor.moveToNext()) {
                ForecastAuthorityRecord.from(cursor)
            } else null
        }
    }

    /**
     * Products come back ordered by id.
     */
    override fun gridPointProducts(): List<GPProductRecord> {
        val sql = """SELECT
                id, code, name, description, standard_inclusions, validity_duration,
            grid_lat_min, grid_lon_min, grid_lat_increment, grid_lon_increment, grid_lat_count, grid_lon_count
            FROM gp_product ORDER BY id"""
        val query = SimpleSQLiteQuery(sql)
        val list = mutableListOf<GPProductRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(GPProductRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Sorting by valid_at puts the forecast with the earliest validity time first.
     */
    override fun gridPointForecastsForProductId(productId: Int): List<GPForecastRecord> {
        val sql = """SELECT
                id, product_id, issued_at, valid_at
                FROM gp_forecast WHERE product_id = ?
                ORDER BY valid_at"""
        val query = SimpleSQLiteQuery(sql, arrayOf<Any>(productId))
        val list = mutableListOf<GPForecastRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(GPForecastRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Rows are ordered by ascending altitude within the forecast.
     */
    override fun gridPointDataForForecastId(forecastId: Int): List<GPDataRecord> {
        val sql = """SELECT
                measurement, altitude, data
                FROM gp_data WHERE forecast_id = ?
                ORDER BY altitude"""
        val query = SimpleSQLiteQuery(sql, arrayOf<Any>(forecastId))
        val list = mutableListOf<GPDataRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(GPDataRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * The caller supplies restrictedAreas, and this method uses them to attach airspace geometry
     * to restricted NOTAMs. Each returned location is built from several lookups: weather, its own
     * NOTAMs, NOTAMs related to it, and each NOTAM's activations.
     */
    override fun locationsWithPoint(restrictedAreas: List<RestrictedArea>): List<SmartBriefLocation> {
        // The WHERE clause excludes rows with NULL lat or lon, and the !! calls below rely on that
        // filter.
        val sql = """SELECT
                    code, name, has_notam_service, has_weather_service, type, subtype, lat, lon 
                    FROM location WHERE lat IS NOT NULL AND lon IS NOT NULL"""
        val query = SimpleSQLiteQuery(sql, emptyArray<Any>())

        val locations = mutableListOf<LocationRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                locations.add(LocationRecord.from(cursor))
            }
        }

        // The queries for a location run before the keep-or-drop decision, so even locations that
        // are dropped cost their lookups.
        return locations.mapNotNull { locationRecord ->
            // Query notams and weather for each location
            val notams = notamsForLocation(locationRecord.code)
            val weather = weatherForPointLocation(locationRecord.code)
            // Relation rows give only NOTAM ids; each id is expanded into full records with
            // notamsForId.
            val relatedNotamIds = notamsRelatedToLocation(locationRecord.code)

            val allNotams = mutableListOf<BetterNotamRecord>()
            allNotams.addAll(notams)
            for (notamRelationRecord in relatedNotamIds) {
                allNotams.addAll(notamsForId(notamRelationRecord.notam_id))
            }

            // A location is kept only if it has NOTAMs under its own code or a weather service.
            // Related NOTAMs do not count here. A location with no own NOTAMs, one related NOTAM
            // and no weather service is therefore dropped.
            if (notams.isNotEmpty() || locationRecord.has_weather_service) {
                SmartBriefLocation(
                    latitude = locationRecord.lat!!,
                    longitude = locationRecord.lon!!,
                    locationCode = locationRecord.code,
                    name = locationRecord.name,
                    hasNotamService = locationRecord.has_notam_service,
                    hasWeatherService = locationRecord.has_weather_service,
                    type = WaypointEntry.Type.parse(locationRecord.type),
                    subtype = WaypointEntry.Subtype.parse(locationRecord.subtype),
                    weather = weather,
                    notams = allNotams.map { notam ->
                        val activations = activationsForNotam(notam.id, notam.locationCode)
                        var airspace: AirspaceEntry? = null
                        var geoPath: GeoPath? = null
                        // Only NOTAMs classed as RESTRICTED are linked to airspace. The
                        // activations' airspace id is compared with each area's airspace textId.
                        // If no id is found or no area matches, airspace and geoPath stay null.
                        if (NotamDisplayType.toNotamDisplayType(notam) == NotamDisplayType.RESTRICTED) {
                            val airspaceId = activations.getAirspaceId()
                            if (airspaceId != null) {
                                val restrictedArea = restrictedAreas.find { x -> x.airspace.textId == airspaceId }
                                airspace = restrictedArea?.airspace
                                geoPath = restrictedArea?.geoPath
                            }
                        }
                        // The region code from the constructor is passed into every NOTAM's
                        // details.
                        notam.toDetails(region.regionCode, activations, airspace, geoPath)
                    }
                )
            } else {
                null
            }
        }
    }

    /**
     * Unlike weatherForPointLocation, this method returns every row for the location, including
     * types it cannot map, as raw WeatherRecords.
     */
    override fun weatherForLocation(locationCode: String): List<WeatherRecord> {
        val sql = """SELECT
                location_code, sort_order, type, issued_at, valid_from, valid_to, text, id, shape, speed, direction
                FROM weather WHERE location_code = ?
                ORDER BY sort_order"""
        val query = SimpleSQLiteQuery(sql, arrayOf(locationCode))
        val list = mutableListOf<WeatherRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(WeatherRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Types are written into the SQL as quoted enum names rather than bound parameters. This
     * matches on WeatherType.name, while weatherForPointLocation matches on WeatherType.code.
     */
    override fun weatherForTypes(types: Set<WeatherType>): List<WeatherRecord> {
        val sql =
            """SELECT
                location_code, sort_order, type, issued_at, valid_from, valid_to, text, id, shape, speed, direction
                FROM weather WHERE type in (${types.joinToString(",") { "'${it.name}'" }})
                ORDER BY sort_order"""
        val query = SimpleSQLiteQuery(sql)
        val list = mutableListOf<WeatherRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(WeatherRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Returns the whole notam table ordered by id.
     */
    override fun notams(): List<BetterNotamRecord> {
        val sql = """SELECT
                location_code, id, text, validity_start, validity_end, importance, lower_limit, upper_limit, draw, traffic_type, category, latitude, longitude, radius, shape, ai_plain_text
                FROM notam ORDER BY id"""
        val query = SimpleSQLiteQuery(sql)
        val list = mutableListOf<BetterNotamRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(BetterNotamRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Returns every row with this id; the result is a list because the query does not limit it to
     * one row.
     */
    override fun notamsForId(notamId: String): List<BetterNotamRecord> {
        val sql = """SELECT
                location_code, id, text, validity_start, validity_end, importance, lower_limit, upper_limit, draw, traffic_type, category, latitude, longitude, radius, shape, ai_plain_text
                FROM notam WHERE id = ?
                ORDER BY id"""
        val query = SimpleSQLiteQuery(sql, arrayOf(notamId))
        val list = mutableListOf<BetterNotamRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(BetterNotamRecord.from(cursor))
            }
        }
        return list
    }

    override fun notamsForLocation(locationCode: String): List<BetterNotamRecord> {
        val sql = """SELECT
                location_code, id, text, validity_start, validity_end, importance, lower_limit, upper_limit, draw, traffic_type, category, latitude, longitude, radius, shape, ai_plain_text
                FROM notam WHERE location_code = ?
                ORDER BY id"""
        val query = SimpleSQLiteQuery(sql, arrayOf(locationCode))
        val list = mutableListOf<BetterNotamRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(BetterNotamRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Selects relations where this location is the related side; locationsWithPoint uses notam_id
     * from each row.
     */
    override fun notamsRelatedToLocation(locationCode: String): List<NotamRelationRecord> {
        val sql = """SELECT
                notam_location, notam_id, related_location
                FROM notam_related_location WHERE related_location = ?
                ORDER BY notam_id"""
        val query = SimpleSQLiteQuery(sql, arrayOf(locationCode))
        val list = mutableListOf<NotamRelationRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(NotamRelationRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Returns all relation rows ordered by NOTAM id.
     */
    override fun notamRelations(): List<NotamRelationRecord> {
        val sql = """SELECT
                notam_location, notam_id, related_location
                FROM notam_related_location ORDER BY notam_id"""
        val query = SimpleSQLiteQuery(sql)
        val list = mutableListOf<NotamRelationRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(NotamRelationRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Returns all status rows ordered by id.
     */
    override fun restrictedAreaStatuses(): List<RestrictedAreaStatusRecord> {
        val sql = """SELECT
                id, activity, hours, vertical_limits, comment
                FROM restricted_area_status ORDER BY id"""
        val query = SimpleSQLiteQuery(sql)
        val list = mutableListOf<RestrictedAreaStatusRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(RestrictedAreaStatusRecord.from(cursor))
            }
        }
        return list
    }

    override fun activations(): List<ActivationRecord> {
        // DISTINCT removes rows that are identical in all five selected columns, and the order
        // puts the earliest start first.
        val sql = """SELECT distinct
                airspace_id, start_time, end_time, notam_location, notam_id
                FROM activation ORDER BY start_time"""
        val query = SimpleSQLiteQuery(sql)
        val list = mutableListOf<ActivationRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(ActivationRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Same columns and de-duplication as activations(), limited to one airspace id.
     */
    override fun activationsForAirspace(airspaceId: String): List<ActivationRecord> {
        val sql = """SELECT distinct
                airspace_id, start_time, end_time, notam_location, notam_id
                FROM activation WHERE airspace_id = ?
                ORDER BY start_time"""
        val query = SimpleSQLiteQuery(sql, arrayOf(airspaceId))
        val list = mutableListOf<ActivationRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(ActivationRecord.from(cursor))
            }
        }
        return list
    }

    /**
     * Both id and location are required to identify the NOTAM whose activations are wanted.
     */
    override fun activationsForNotam(notamId: String, notamLocation: String): List<ActivationRecord> {
        val sql = """SELECT distinct
                airspace_id, start_time, end_time, notam_location, notam_id
                FROM activation WHERE notam_id = ? AND notam_location = ?
                ORDER BY start_time"""
        val query = SimpleSQLiteQuery(sql, arrayOf(notamId, notamLocation))
        val list = mutableListOf<ActivationRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(ActivationRecord.from(cursor))
            }
        }
        return list
    }

    override fun landingFees(locationCodes: List<String>): List<LandingFeeRecord> {
        // One bound placeholder per location code
        val sql = """SELECT distinct
                code, charge_rate_html, source
                FROM landing_fees
                WHERE code in (${locationCodes.joinToString(",") { "?" }})"""
        // The codes are bound in list order to the generated placeholders, so two codes give "IN
        // (?,?)" with two arguments.
        val query = SimpleSQLiteQuery(sql, locationCodes.toTypedArray())
        val results = mutableListOf<LandingFeeRecord>()
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                // Rows for which LandingFeeRecord.from returns null are skipped, so the result can
                // be shorter than the number of matching rows.
                LandingFeeRecord.from(cursor)?.let { results.add(it) }
            }
        }
        return results
    }
}
