/*
 * Builds wind and temperature grids for each forecast time of one grid-point product. It first
 * fetches the product's forecasts, then issues one data query per forecast. It groups each
 * forecast's records by altitude, lowest first. At each altitude it picks a temperature,
 * wind-speed and wind-direction grid, then converts the polar winds to Cartesian form. Every grid
 * uses the same GridParameters taken from the product, so all levels and times share one lon/lat
 * layout.
 */
@file:JvmName("SmartBriefDatabaseKt")

package com.dalrenex.marvin.smartbrief.database

import com.dalrenex.marvin.logging.logger
import com.dalrenex.marvin.smartbrief.GpDataGridPolar
import com.dalrenex.marvin.smartbrief.GpwtDataForInstant
import com.dalrenex.marvin.smartbrief.GridParameters
import com.dalrenex.marvin.smartbrief.LonLatMeasurementGrid

private val log = logger("SmartBriefDatabase")

/**
 * Returns one entry per forecast, in the order the forecast query returned them. A product with no
 * forecasts yields an empty list.
 */
fun SmartBriefDatabase.loadGpwtPeriodsForGpwtLow(product: GPProductRecord): List<GpwtDataForInstant> {
    val forecasts = gridPointForecastsForProductId(product.id)

    val gridParams = product.run {
        GridParameters(
            minLon = grid_lon_min,
            minLat = grid_lat_min,
            lonIncrement = grid_lon_increment,
            latIncrement = grid_lat_increment,
            lonCount = grid_lon_count,
            latCount = grid_lat_count,
        )
    }

    val gpDataSets = forecasts.map { forecast ->
        val interval = forecast.validityInterval(product.validityDuration)

        val records = gridPointDataForForecastId(forecast.id)

        // toSortedMap orders altitudes by natural order, so the lowest level comes first in each
        // result.
        val gpDataGridsByAltitude = records
            .groupBy { record -> record.altitude }
            .toSortedMap()

        // Throws IllegalStateException if any adjacent altitude pair is out of ascending order.
        check(gpDataGridsByAltitude.keys.zipWithNext().none { (l, h) -> l > h }) {
            "Expected keys from SortedMap to be sorted"
        }

        val gpDataGridsPolar = gpDataGridsByAltitude.map { (altitude, records) ->
            val temperatureGrid = records.firstNotNullOfOrNull { record ->
                if (record.isTemperature) {
                    LonLatMeasurementGrid.ofSignedData(gridParams, data = record.data)
                } else {
                    null
                }
            } ?: LonLatMeasurementGrid.emptySigned(gridParams)

            val windSpeedGrid = records.firstNotNullOfOrNull { record ->
                if (record.isWindSpeed) {
                    LonLatMeasurementGrid.ofUnsignedData(gridParams, data = record.data)
                } else {
                    null
                }
            } ?: LonLatMeasurementGrid.emptyUnsigned(gridParams)

            val windDirectionGrid = records.firstNotNullOfOrNull { record ->
                if (record.isWindDirection) {
                    LonLatMeasurementGrid.ofUnsignedData(gridParams, data = record.data)
                } else {
                    null
                }
            } ?: LonLatMeasurementGrid.emptyUnsigned(gridParams)

            GpDataGridPolar(
                altitude = altitude,
                temperature = temperatureGrid,
                windSpeed = windSpeedGrid,
                windDirection = windDirectionGrid,
            )
        }

        val gpDataGridsCartesian = gpDataGridsPolar.map { it.toCartesianWinds() }

        GpwtDataForInstant(forecast.valid_at, interval, gpDataGridsCartesian)
    }

    log.info("Loaded ${gpDataSets.size} gpDataSets")

    return gpDataSets
}
