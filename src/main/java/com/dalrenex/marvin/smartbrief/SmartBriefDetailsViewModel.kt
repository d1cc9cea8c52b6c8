/*
 * Carries what the details card shows for one mode. The title, lists, forecast area, selected
 * area, observation and standard inclusions are all optional. The fragment treats a null list as
 * having no rows of that kind.
 */
package com.dalrenex.marvin.smartbrief

import androidx.annotation.StringRes
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation

data class SmartBriefDetailsViewModel(
    val mode: SmartBriefMode,
    val title: String? = null,
    @StringRes val titleResource: Int? = null,
    val features: List<Feature>? = null,
    val significantWeather: List<SignificantWeather>? = null,
    val notams: List<NotamDetails>? = null,
    val restrictedAreas: List<RestrictedArea>? = null,
    val forecastArea: ForecastArea? = null,
    val selectedArea: Area? = null,
    val realtimeObservation: NaipsObservation? = null,
    val standardInclusions: String? = null,
)
