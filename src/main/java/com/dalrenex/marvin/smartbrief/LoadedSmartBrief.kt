/*
 * Holds everything loaded for one brief and builds the map view model for a chosen time in either
 * GAF or GPWT mode. The GAF and GPWT validity intervals are merged into a single slider range.
 * getDefaultTimeToSelect proposes a starting instant within that range. Each view-model builder
 * falls back to EmptyMappableData when nothing covers the requested time.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamRecord
import com.dalrenex.marvin.smartbrief.database.NotamRelationRecord
import kotlin.comparisons.maxOf
import org.joda.time.Instant
import org.joda.time.Interval

data class LoadedSmartBrief(
        val gafForecasts: List<GafForSinglePeriod>,
        val significantWeather: List<SignificantWeather>,
        val notams: List<NotamRecord>,
        val notamRelations: List<NotamRelationRecord>,
        val gridPointForecasts: List<GpwtDataForInstant>,
        val gpwtAltitudeRange: Pair<Int, Int>,
        val locations: List<PointLocation>,
        val gafStandardInclusions: String,
        val gpStandardInclusions: String,
        val significantWeatherErrors: List<String>) {

    /**
     * Sorted by start, so firstOrNull gives the earliest GAF period.
     */
    private val gafIntervals = gafForecasts.map { it.validityInterval }.sortedBy { it.startMillis }

    /**
     * Not sorted, so firstOrNull gives the first interval in list order.
     */
    private val gpwtIntervals = gridPointForecasts.map { it.validityInterval }

    /**
     * The range spans from the earliest start to the latest end. For example, GAF 00–06 and GPWT
     * 03–12 give 00–12. If both lists are empty, both ends are null, which Joda reads as now.
     */
    val timeSliderInterval =
            listOf(*gafIntervals.toTypedArray(), *gpwtIntervals.toTypedArray()).let { intervals ->
                Interval(
                        intervals.map { it.start }.minOfOrNull { it },
                        intervals.map { it.end }.maxOfOrNull { it }
                )
            }

    fun getDefaultTimeToSelect(): Instant {
        val gafStart = gafIntervals.firstOrNull()?.start?.toInstant()
        val gpwStart = gpwtIntervals.firstOrNull()?.start?.toInstant()
        // Takes the later of the two first starts, e.g. GAF at 00 and GPWT at 03 gives 03. With no
        // intervals at all, it uses the current time.
        return when {
            gafStart == null -> gpwStart ?: Instant.now()
            gpwStart == null -> gafStart
            else -> maxOf(gafStart, gpwStart)
        }
    }

    fun gafViewModelForTime(time: Instant): SmartBriefViewModel {
        // Joda contains includes the start and excludes the end, so an instant on a boundary picks
        // the later period.
        val gafPeriod = gafForecasts.firstOrNull { it.validityInterval.contains(time) }

        val data = if (gafPeriod != null) {
            // Only significant weather valid at that same instant is mapped.
            val weatherForTime = significantWeather.filterTo(mutableListOf()) { it.validityInterval.contains(time) }
            MappableGafData(gafIntervals, gafPeriod, weatherForTime)
        } else {
            EmptyMappableData(gafIntervals)
        }

        return SmartBriefViewModel(
                SmartBriefMode.GAF,
                locations,
                time,
                timeSliderInterval,
                gpwtAltitudeRange,
                data,
                gafStandardInclusions,
                significantWeatherErrors)
    }

    fun gpwtViewModelForTimeAndAltitude(time: Instant, altitude: Int?): SmartBriefViewModel {
        // The end check admits a time equal to an interval's end, which contains alone excludes. A
        // null altitude always yields empty data.
        val sourceData = if (altitude != null && gpwtIntervals.any { it.contains(time) || it.end.toInstant() == time }) {
            linearlyInterpolateForTime(gridPointForecasts, time)
                    .interpolateGridForAltitude(altitude)
                    .toPolarWinds()
        } else {
            null
        }
        val data = sourceData?.let { MappableGpwtData(gpwtIntervals, it) } ?: EmptyMappableData(gpwtIntervals)

        return SmartBriefViewModel(
                SmartBriefMode.GPWT,
                locations,
                time,
                timeSliderInterval,
                gpwtAltitudeRange,
                data,
                gpStandardInclusions,
                significantWeatherErrors)
    }
}
