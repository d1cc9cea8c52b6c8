/*
 * Holds everything loaded for one region's forecasts, NOTAMs and restricted areas, and builds a
 * fresh view model from it for each display mode when asked. The GAF and GPWT validity intervals
 * are worked out once at construction. They set the slider range, the selectable intervals and the
 * NOTAM hour buckets. Each builder takes the region and a time, plus a slider interval and type
 * set for NOTAMs or an altitude for GPWT. It returns a SmartBriefRegionViewModel that wraps
 * mode-specific mappable data and the matching standard inclusions text.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.java.roundTo
import com.dalrenex.marvin.smartbrief.database.Draw
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import com.dalrenex.marvin.smartbrief.database.NotamRelationRecord
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.EnumSet
import java.util.Locale
import org.locationtech.jts.geom.Coordinate
import org.threeten.extra.Interval

/**
 * Holds the full collection of data used to display SmartBrief for a single region.
 *
 * View models are built on the fly from this data, either for the region's time slider
 * selection or for a specific time.
 */
data class LoadedSmartBriefRegion(
    val region: SmartBriefRegion,
    val created: Instant,
    val gafForecasts: List<GafForSinglePeriod>,
    val significantWeather: List<SignificantWeather>,
    val notams: List<NotamDetails>,
    val notamRelations: List<NotamRelationRecord>,
    val restrictedAreas: List<RestrictedArea>,
    val gridPointForecasts: List<GpwtDataForInstant>,
    val gpwtAltitudeRange: Pair<Int, Int>,
    val smartBriefLocations: List<SmartBriefLocation>,
    val gafStandardInclusions: String,
    val gpStandardInclusions: String,
    val significantWeatherErrors: List<String>
) {
    /**
     * GAF intervals are sorted by start so the selectable GAF periods come out in time order,
     * while GPWT intervals keep the order of gridPointForecasts.
     */
    val gafIntervals = gafForecasts.map { it.validityInterval }.sortedBy { it.start }
    val gpwtIntervals = gridPointForecasts.map { it.validityInterval }

    /**
     * Get a time slider interval for this region - starting at the earliest start of the GAF and
     * GPWT intervals and ending at the latest end. If there are no forecasts this is null.
     */
    val regionTimeSliderInterval: Interval? = (gafIntervals + gpwtIntervals).let {
        // Takes the smallest start and largest end across both lists, so the two sources need not
        // overlap or be sorted.
        val min = it.minOfOrNull { interval -> interval.start }
        val max = it.maxOfOrNull { interval -> interval.end }

        // Both values are null only when there are no intervals at all. For example GAF
        // 00:00–06:00 and GPWT 03:00–12:00 give a slider of 00:00–12:00.
        if (min == null || max == null) {
            null
        } else {
            Interval.of(min, max)
        }
    }

    /**
     * Build a view model with NOTAM data for the given time span.
     */
    fun notamViewModelForTime(
        region: SmartBriefRegion,
        sliderInterval: Interval,
        selectedTime: Instant,
        types: EnumSet<NotamDisplayType>
    ): SmartBriefRegionViewModel {
        // Prebuild the start_hour_timespans list up front.
        val startHourTimespans = if (gafIntervals.isEmpty() && gpwtIntervals.isEmpty()) {
            // With no forecasts there is nothing to size the buckets from, so no hour buckets are
            // offered.
            emptyList()
        } else {
            (gafIntervals + gpwtIntervals).let { intervals ->
                val shortestTimespan = intervals.minOf { it.toDuration().toHours() }
                // Bucket width is the shortest forecast interval in whole hours, and toHours
                // truncates. With intervals of 6h and 3h and a 12h slider, this gives 12 / 3 = 4
                // buckets. An interval under one hour makes the width zero, and the division then
                // throws ArithmeticException.
                val timespanCount = sliderInterval.toDuration().toHours() / shortestTimespan
                // Buckets start at the earliest forecast start, not at sliderInterval.start, so
                // only the slider's length is used here.
                val start = intervals.minOf { it.start }

                (0 until timespanCount).map { index ->
                    val intervalStart = start.plus(index * shortestTimespan, ChronoUnit.HOURS)
                    // Integer division drops any remainder, so a 13h slider with 3h buckets still
                    // gives 4 buckets, ending at start + 12h.
                    val intervalEnd = start.plus((index + 1) * shortestTimespan, ChronoUnit.HOURS)

                    Interval.of(intervalStart, intervalEnd)
                }
            }
        }

        // First filter the notams by the requested display type.
        val filteredNotams = notams.filter { it.notamDisplayType in types }

        // Then split them into groups by loc
        data class LatLon(val latitude: Double, val longitude: Double)
        // NOTAMs lacking either coordinate are left out of every group, which is what makes the !!
        // accesses below hold. Coordinates that agree to four decimal places share a key. For
        // example latitudes -33.94612 and -33.94609 both round to -33.9461.
        val notamsByLoc = filteredNotams.filter { it.latitude != null && it.longitude != null }.groupBy {
            // We don't need super high precision here, 4 dp will do fine
            LatLon(roundTo(it.latitude!!, 4), roundTo(it.longitude!!, 4))
        }

        // Locale.ROOT keeps a dot as the decimal separator in the group id, so ids stay the same
        // whatever the device locale.
        val notamGroups = notamsByLoc.map { (loc, notams) ->
            NotamGroup(
                id = "notam-group-%.4f-%.4f".format(Locale.ROOT, loc.latitude, loc.longitude),
                latitudeRounded = loc.latitude,
                longitudeRounded = loc.longitude,
                details = notams,
                points = notams.filter { notam ->
                    notam.draw == Draw.POINT || notam.draw == Draw.ALL
                }.flatMap { notam ->
                    val points = notam.points?.takeIf { it.isNotEmpty() } ?: listOf(Coordinate(notam.longitude!!, notam.latitude!!))

                    // The index suffix keeps ids distinct when one NOTAM has several points. A
                    // NOTAM with a null or empty points list gets a single point at its own
                    // position. Coordinate holds longitude in x and latitude in y, so y is passed
                    // first.
                    points.mapIndexed { index, coord ->
                        NotamPoint("${notam.id}-$index", coord.y, coord.x, notam)
                    }
                },
                shapes = notams.filter { notam ->
                    (notam.draw == Draw.SHAPE || notam.draw == Draw.ALL) && notam.geoPath != null
                }.map {
                    // SHAPE or ALL NOTAMs that have a geoPath become shapes, and those without one
                    // go to the rings filter below. Each such NOTAM therefore lands in exactly one
                    // of the two lists.
                    NotamShape(it.id, it.notamDisplayType, it, it.geoPath!!)
                },
                rings = notams.filter { notam ->
                    (notam.draw == Draw.SHAPE || notam.draw == Draw.ALL) && notam.geoPath == null
                }.mapNotNull { notam ->
                    notam.radiusNm?.takeIf { it > 0.0 }?.let {
                        // A ring is made only for a positive radius, so a SHAPE NOTAM with no path
                        // and a null or zero radius draws nothing.
                        NotamRangeRing(
                            id = notam.id,
                            latitude = notam.latitude!!,
                            longitude = notam.longitude!!,
                            radiusNm = it,
                            type = notam.notamDisplayType,
                            details = notam
                        )
                    }
                }
            )
        }

        // Restricted areas appear only when RESTRICTED is among the requested types. They are
        // grouped by the centre of their airspace bounding box, rounded to four places the same
        // way as NOTAMs.
        val restrictedAreaGroups = if (NotamDisplayType.RESTRICTED in types) {
            restrictedAreas.groupBy { area ->
                val boundingBox = area.airspace.boundingBox
                val centre = boundingBox.center

                LatLon(roundTo(centre.latitude, 4), roundTo(centre.longitude, 4))
            }.map { (loc, areas) ->
                RestrictedAreaGroup(
                    id = "restricted-area-group-%.4f-%.4f".format(Locale.ROOT, loc.latitude, loc.longitude),
                    latitudeRounded = loc.latitude,
                    longitudeRounded = loc.longitude,
                    restrictedAreas = areas
                )
            }
        } else {
            listOf()
        }

        // Each SmartBrief location is paired with the first NOTAM group that
        // isEffectivelySameLocation accepts. Locations with no matching group are left out of the
        // map.
        val smartBriefLocationGroups = smartBriefLocations.map { sb ->
            notamGroups.firstOrNull { it.isEffectivelySameLocation(sb.latitude, sb.longitude) }?.let {
                sb to it
            }
        }.filterNotNull().toMap()

        // NOTAM mode carries no standard inclusions, unlike the GAF and GPWT builders.
        return SmartBriefRegionViewModel(
            region = region,
            mappableForecastData = MappableNotamData(
                region = region,
                selectableForecastIntervals = startHourTimespans,
                smartBriefLocations = smartBriefLocations,
                enabledNotamGroups = notamGroups,
                locationNotamGroupMap = smartBriefLocationGroups,
                restrictedAreaGroups = restrictedAreaGroups,
                selectedTime = selectedTime
            ),
            standardInclusions = null,
            significantWeatherErrors = significantWeatherErrors
        )
    }

    /**
     * Build a view model with GAF data for the given time.
     *
     * Uses the first GafForSinglePeriod and all significant weather valid at that time.
     */
    fun gafViewModelForTime(region: SmartBriefRegion, time: Instant): SmartBriefRegionViewModel {
        // Picks the first GAF in list order whose interval contains the time. Interval.contains
        // includes the start and excludes the end, so at a shared boundary the later period is
        // chosen.
        val mappableData = gafForecasts.firstOrNull { it.validityInterval.contains(time) }.let { gaf ->
            val sigwx = significantWeather.filter { it.validityInterval.contains(time) }

            // MappableGafData is still built when there is significant weather but no GAF, in
            // which case gaf is null.
            if (gaf == null && sigwx.isEmpty()) {
                EmptyMappableData(
                    region = region,
                    selectableForecastIntervals = gafIntervals,
                    smartBriefLocations = smartBriefLocations
                )
            } else {
                MappableGafData(
                    region = region,
                    selectableForecastIntervals = gafIntervals,
                    smartBriefLocations = smartBriefLocations,
                    gaf = gaf,
                    significantWeather = sigwx
                )
            }
        }
        
        return SmartBriefRegionViewModel(
            region = region,
            mappableForecastData = mappableData,
            standardInclusions = gafStandardInclusions,
            significantWeatherErrors = significantWeatherErrors
        )
    }

    /**
     * Build a view model with GPWT data for the given time.
     *
     * The GpwtData is linearly interpolated for the time and altitude given.
     */
    fun gpwtViewModelForTimeAndAltitude(region: SmartBriefRegion, time: Instant, altitude: Int?): SmartBriefRegionViewModel {
        // Checking it.end == time lets the last instant of an interval count as covered, even
        // though contains excludes it. A null altitude always gives empty data.
        val mapData = if (altitude == null || gpwtIntervals.none { it.contains(time) || it.end == time }) {
            EmptyMappableData(
                region = region,
                selectableForecastIntervals = gpwtIntervals,
                smartBriefLocations = smartBriefLocations
            )
        } else {
            // Interpolation runs on time first and then on altitude, and the result is turned into
            // polar winds for display.
            val gpForSinglePeriod = gridPointForecasts.linearlyInterpolateForTime(time)
            val gridInsert = gpForSinglePeriod.interpolateGridForAltitude(altitude)

            MappableGpwtData(
                region = region,
                selectableForecastIntervals = gpwtIntervals,
                smartBriefLocations = smartBriefLocations,
                gpwtDataForAltitude = gridInsert.toPolarWinds()
            )
        }

        // GPWT mode pairs its data with the grid point standard inclusions text.
        return SmartBriefRegionViewModel(
            region = region,
            mappableForecastData = mapData,
            standardInclusions = gpStandardInclusions,
            significantWeatherErrors = significantWeatherErrors
        )
    }
}
