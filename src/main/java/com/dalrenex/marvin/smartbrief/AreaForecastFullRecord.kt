/*
 * Groups a stored area forecast record with its feature records and area records so they are
 * passed around together.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.AreaForecastRecord
import com.dalrenex.marvin.smartbrief.database.AreaRecord
import com.dalrenex.marvin.smartbrief.database.FeatureRecord

class AreaForecastFullRecord(
    val forecast: AreaForecastRecord,
    val features: List<FeatureRecord>,
    val areas: List<AreaRecord>
)
