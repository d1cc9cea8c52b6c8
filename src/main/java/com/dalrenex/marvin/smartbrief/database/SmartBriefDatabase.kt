/*
 * Declares the query surface over one SmartBrief data set, grouped by topic: metadata, landing
 * fees, locations, weather, area forecasts, grid-point forecasts, NOTAMs and their relations,
 * activations and restricted-area statuses. It extends AutoCloseable, so callers can release the
 * underlying store with use. The grid-point methods form a chain: products, then forecasts by
 * product id, then data by forecast id.
 */
package com.dalrenex.marvin.smartbrief.database

import com.dalrenex.marvin.smartbrief.AreaForecastFullRecord
import com.dalrenex.marvin.smartbrief.RestrictedArea
import com.dalrenex.marvin.smartbrief.SmartBriefLocation
import com.dalrenex.marvin.smartbrief.SmartBriefRegion
import com.dalrenex.marvin.smartbrief.landingfees.LandingFeeRecord
import java.time.Instant

interface SmartBriefDatabase : AutoCloseable {
    fun schemaVersion(): Int
    fun metadata(key: String): String?
    fun region(): SmartBriefRegion
    /**
     * Returns null when no creation time is available, so callers must handle its absence.
     */
    fun createdDateTime(): Instant?

    fun landingFees(airports: List<String>): List<LandingFeeRecord>

    fun locationsWithPoint(areas: List<RestrictedArea>): List<SmartBriefLocation>

    fun weatherForLocation(location: String): List<WeatherRecord>
    fun weatherForTypes(types: Set<WeatherType>): List<WeatherRecord>

    fun forecastAuthorityByCode(code: String): ForecastAuthorityRecord?
    fun areaForecastsForAuthorityId(authorityId: Int): List<AreaForecastFullRecord>

    fun gridPointProducts(): List<GPProductRecord>

    /**
     * Takes the id of a record returned by gridPointProducts.
     */
    fun gridPointForecastsForProductId(productId: Int): List<GPForecastRecord>

    /**
     * Takes the id of a record returned by gridPointForecastsForProductId.
     */
    fun gridPointDataForForecastId(forecastId: Int): List<GPDataRecord>

    fun notams(): List<BetterNotamRecord>
    fun notamsForId(id: String): List<BetterNotamRecord>
    fun notamsForLocation(location: String): List<BetterNotamRecord>

    fun notamRelations(): List<NotamRelationRecord>
    fun notamsRelatedToLocation(location: String): List<NotamRelationRecord>

    fun activations(): List<ActivationRecord>
    fun activationsForAirspace(airspace: String): List<ActivationRecord>
    /**
     * Matches on both a NOTAM id and a location.
     */
    fun activationsForNotam(notamId: String, location: String): List<ActivationRecord>

    fun restrictedAreaStatuses(): List<RestrictedAreaStatusRecord>
}
