/*
 * Turns the SMART-BRIEF database of each active, non-global region into an in-memory
 * LoadedSmartBriefs snapshot, then builds per-mode map view models and tap-driven detail view
 * models from it and publishes them through flows. Control starts in updateOnTimer or
 * manualUpdate, which call update. That downloads new files, checks last-modified values, runs
 * loadInternal per region, stores the snapshot, picks a selected time if none is set, and calls
 * emitViewModel. The snapshot, mode, enabled NOTAM types and altitude are shared between callers
 * and the background emit coroutine, so they are volatile and read once per build. The tap
 * handlers read the most recently emitted view model, so they do nothing useful until a model has
 * been emitted in the matching mode.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import com.dalrenex.jts.geometryFactory
import com.dalrenex.marvin.app.assertNotMainThread
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.ersadb.AirspaceType
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.kotlin.throttleLatest
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.smartbrief.database.airspaceId
import com.dalrenex.marvin.smartbrief.database.Draw
import com.dalrenex.marvin.smartbrief.database.loadGpwtPeriodsForGpwtLow
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import com.dalrenex.marvin.smartbrief.database.SmartBriefDatabase
import com.dalrenex.marvin.smartbrief.database.WeatherType
import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.time.secondsToInstant
import com.dalrenex.time.millisToInstant
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.TopologyException
import org.slf4j.LoggerFactory
import org.threeten.extra.Interval
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * Lower end of the GPWT altitude range, in feet, used when no GPWT period supplies altitudes.
 */
private const val DEFAULT_ALTITUDE_MIN = 1000
/**
 * Upper end of the fallback GPWT altitude range, paired with DEFAULT_ALTITUDE_MIN.
 */
private const val DEFAULT_ALTITUDE_MAX = 15000

/**
 * Airspace types that planNotamsSelected searches for when it collects airspaces crossed by the
 * plan's waypoints.
 */
private val NOTAM_AIRSPACE_TYPES = listOf(AirspaceType.ARFOR)

/**
 * Handles the downloading/querying of SMART-BRIEF data and emission of view model for UI components.
 * Parsed data is cached, and users of this class can call [selectTime] to get different view
 * models that reflect a different time and/or other settings.
 */
class SmartBriefSession(
    private val moshi: Moshi,
    private val downloader: SmartBriefDownloader,
    private val smartBriefStore: SmartBriefStore,
    private val smartBriefRegionProvider: SmartBriefRegionProvider,
    private val flightDirector: FlightDirector,
    private val ersaDBManager: ErsaDBManager,
    private val smartBriefSettings: SmartBriefSettings,
    private val selectedTime: SmartBriefSelectedTime,
) {
    private val log = LoggerFactory.getLogger(SmartBriefSession::class.java.simpleName)

    // The snapshot produced by one update, covering every region that loaded. update replaces it
    // as a whole and never edits it in place.
    data class LoadedSmartBriefs(
        val regions: List<LoadedSmartBriefRegion>
    ) {
        // Computed once, at construction. It spans the earliest start to the latest end of all
        // regions' slider intervals, and regions without one are skipped. Example: A 00:00–06:00
        // and B 03:00–12:00 give 00:00–12:00. With no intervals it falls back to now through now
        // plus one hour, fixed at construction time.
        val timeSliderInterval = (regions.flatMap { it.regionTimeSliderInterval?.start?.let { listOf(it) } ?: listOf() }.minOrNull()?.let { firstTime ->
            regions.flatMap { it.regionTimeSliderInterval?.end?.let { listOf(it) } ?: listOf() }.maxOrNull()?.let { lastTime ->
                Interval.of(firstTime, lastTime)
            }
        }) ?: Interval.of(Instant.now(), Instant.now().plus(1, ChronoUnit.HOURS))

        // Recomputed on every read. It uses the first GAF interval and the first GPWT interval in
        // region order, not the earliest ones, and returns the later of the two. Example: GAF
        // starting 01:00 and GPWT starting 03:00 give 03:00. If only one exists, that one is used,
        // and with neither it returns now.
        val defaultTimeToSelect: Instant
            get() {
                val firstGafTime = regions.flatMap { it.gafIntervals }.firstOrNull()?.start
                val firstGpwtTime = regions.flatMap { it.gpwtIntervals }.firstOrNull()?.start
                return when {
                    firstGafTime == null -> firstGpwtTime ?: Instant.now()
                    firstGpwtTime == null -> firstGafTime
                    else -> maxOf(firstGafTime, firstGpwtTime)
                }
            }
    }

    // True while update is running. It is set at the start of the work block and cleared at its
    // end.
    private val loadingFlow = MutableStateFlow(false)
    // Carries error messages to the UI, and null clears them. With no replay, a message emitted
    // while nobody collects is dropped, and the extra buffer slot lets tryEmit succeed past one
    // slow collector.
    private val errorFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    // Holds the latest map view model. The tap handlers read its value to find the region data
    // currently on screen.
    private val smartBriefViewModelFlow = MutableStateFlow<SmartBriefViewModel?>(null)
    private val detailsViewModelFlow = MutableStateFlow<SmartBriefDetailsViewModel?>(null)
    // Per-region last-modified values recorded at the last load where at least one region
    // succeeded. update compares them against fresh values to decide whether to reload.
    private var sessionLastModifiedFlow = MutableStateFlow<Map<SmartBriefRegion, String?>>(emptyMap())
    private val lastDataUpdateTimeFlow = MutableStateFlow<Instant?>(null)
    private val lastDataUpdateCheckTimeFlow = MutableStateFlow<Instant?>(null)
    // Volatile because update writes it on a background dispatcher, while the emit coroutine and
    // the UI-called handlers read it.
    @Volatile private var loadedSmartBriefs: LoadedSmartBriefs? = null

    // Each read builds a new flow that passes view models through throttleLatest with a 500 ms
    // window.
    val smartBriefViewModel get() = throttleLatest(smartBriefViewModelFlow.asSharedFlow(), 500L)
    val detailsViewModel get() = throttleLatest(detailsViewModelFlow.asSharedFlow(), 500L)
    val loading get() = loadingFlow.asStateFlow()
    val error get() = errorFlow.asSharedFlow()
    val lastDataUpdateTime get() = lastDataUpdateTimeFlow.asSharedFlow()
    val lastDataUpdateCheckTime get() = lastDataUpdateCheckTimeFlow.asSharedFlow()

    /** Must be called off the main thread, as the DB queries may be expensive. */
    @Throws(InterruptedException::class)
    private fun loadInternal(db: SmartBriefDatabase): LoadedSmartBriefRegion {
        // Queries and geometry parsing below run synchronously, so this guards against running on
        // the main thread.
        assertNotMainThread()
        val startTime = System.currentTimeMillis()
        log.debug("SmartBriefViewModel Query start for ${db.region().dbCode}")
        val region = db.region()

        // A forecast authority is looked up only when the region has an area forecast type.
        // Without one, the region gets no GAF periods and empty standard inclusions.
        val forecastAuthorityRecord = region.areaForecastType?.let { areaForecastType ->
            db.forecastAuthorityByCode(areaForecastType.code)
        }

        val forecastAuthorityId = forecastAuthorityRecord?.id
        val standardInclusions = forecastAuthorityRecord?.standardInclusions ?: ""

        val areaForecastRecords = forecastAuthorityId?.let { db.areaForecastsForAuthorityId(it) } ?: listOf()
        // Groups forecasts by validity period. The end is validTo in seconds times 1000 plus 1 ms,
        // so the validTo second itself falls inside the interval. Example: validTo 3600 gives an
        // end of 3 600 001 ms. The sorted map makes gafs come out in start order.
        val timeGroupedGafs = areaForecastRecords.groupBy { periodGaf ->
            Interval.of(
                periodGaf.forecast.validFrom.secondsToInstant(),
                (1 + periodGaf.forecast.validTo * 1000L).millisToInstant()
            )
        }.toSortedMap(compareBy { it.start })

        // One Moshi adapter is created per load and reused for every area record.
        val areaDetailsAdapter = moshi.adapter(AreaDetails::class.java)

        val gafs = timeGroupedGafs.map { (interval, periodGafs) ->
            val areaLookup = mutableMapOf<GeoPath, Area>()
            // A feature that fails to convert is logged and dropped, and the rest of the period
            // still loads.
            val features = periodGafs.flatMap { it.features }.mapNotNull { featureRecord ->
                try {
                    Feature.from(region, featureRecord)
                } catch (e: Exception) {
                    log.warn("Exception converting FeatureRecord", e)
                    null
                }
            }
            // Any exception while building one forecast area drops only that area, through the
            // outer catch.
            val forecastAreas = periodGafs.mapNotNull { periodGaf ->
                try {
                    val areas = periodGaf.areas.map { areaRecord ->
                        val details = try {
                            // Only a JsonDataException is absorbed here, leaving details null
                            // while the area is still built. Other exceptions from parsing reach
                            // the outer catch and drop the whole forecast area.
                            areaDetailsAdapter.fromJson(areaRecord.details)
                        } catch (e: JsonDataException) {
                            log.warn("Error deserializing area details for $areaRecord", e)
                            null
                        }
                        val areaSubAreas = areaRecord.subAreas.map { subAreaRecord ->
                            val subAreaPath = parseShapeToGeoPath(subAreaRecord.boundary)
                            val subAreaPolygon = parseShapeToJtsPolygon(subAreaRecord.boundary)
                            SubArea(
                                region, subAreaRecord.name, subAreaPath,
                                subAreaPolygon,
                                PolyLabel.get(subAreaPolygon),
                            )
                        }
                        val areaPath = parseShapeToGeoPath(areaRecord.boundary)
                        // The polygon, and so the label position, uses the boundary of the first
                        // sub-area with a one-character name when one exists; otherwise it uses
                        // the area's own boundary. The drawn path always uses the full area
                        // boundary.
                        val areaSubAreaPath = areaRecord.subAreas.filter { it.name.length == 1 }.map { it.boundary }.firstOrNull() ?: areaRecord.boundary
                        val areaPolygon = parseShapeToJtsPolygon(areaSubAreaPath)
                        Area(
                            region,
                            areaRecord.name,
                            details,
                            areaPath,
                            areaPolygon,
                            PolyLabel.get(areaPolygon),
                            areaSubAreas,
                        ).also { area ->
                            areaSubAreas.forEach { areaLookup[it.boundary] = area }
                        }
                    }
                    val boundaryPath = parseShapeToGeoPath(periodGaf.forecast.boundary)
                    val boundaryPolygon = parseShapeToJtsPolygon(periodGaf.forecast.boundary)
                    val polylabel = PolyLabel.get(boundaryPolygon)
                    // The NSW-E and NT label points are shifted away from the polylabel
                    val yOffset = when (periodGaf.forecast.name) {
                        "NSW-E" -> -1.34f
                        "NT" -> -3.0f
                        else -> 0.0f
                    }
                    val xOffset = if (periodGaf.forecast.name == "NSW-E") -0.6f else 0.0f
                    // The offsets are added to the polylabel coordinates. Example: NSW-E moves by
                    // −0.6 in x and −1.34 in y, NT only by −3.0 in y.
                    val labelPoint = geometryFactory.createPoint(
                        Coordinate(
                            polylabel.x + xOffset,
                            polylabel.y + yOffset
                        )
                    )
                    // Each forecast area keeps only the features inside its own boundary, while
                    // GafForSinglePeriod below receives every feature of the period.
                    ForecastArea(
                        region,
                        periodGaf.forecast.name,
                        periodGaf.forecast.product,
                        boundaryPath,
                        boundaryPolygon,
                        labelPoint,
                        areas,
                        features.filter { it.isWithin(boundaryPolygon) },
                        periodGaf.forecast.pdfUrl,
                        periodGaf.forecast.validTo,
                        periodGaf.forecast.remarks,
                    )
                } catch (e: Exception) {
                    log.warn("Exception parsing ForecastArea for $periodGaf", e)
                    null
                }
            }
            // Copies the lookup into a read-only map, so later writes to areaLookup are not seen
            // through the result.
            val boundaryToArea = areaLookup.toMap()
            GafForSinglePeriod(region, interval, forecastAreas, features, boundaryToArea)
        }

        val gridPointProducts = db.gridPointProducts()
        // Only the first grid point product is used, both for inclusions and for the GPWT periods.
        val gpwtStandardInclusions = if (gridPointProducts.isNotEmpty()) gridPointProducts[0].standardInclusions else ""

        val gpwtPeriods = if (gridPointProducts.isNotEmpty()) db.loadGpwtPeriodsForGpwtLow(gridPointProducts[0]) else listOf()

        // The altitude range is taken from the first GPWT period
        val firstGpwtForecast = gpwtPeriods.firstOrNull()
        val altitudesFt = firstGpwtForecast?.dataGridsForAltitudes?.map { it.altitude }
        // Takes the first and last altitudes as min and max, which relies on the list already
        // being ordered. Example: [1000, 5000, 10000] gives (1000, 10000). A missing period or
        // empty list gives (1000, 15000).
        val gpwtAltitudeRange = (altitudesFt?.firstOrNull() ?: DEFAULT_ALTITUDE_MIN) to (altitudesFt?.lastOrNull() ?: DEFAULT_ALTITUDE_MAX)

        val significantWeatherRecords = db.weatherForTypes(setOf(WeatherType.AIRMET, WeatherType.SIGMET))
        val weatherParserIssuesRecorded = mutableListOf<String>()
        val allSignificantWeather = significantWeatherRecords.map { record ->
            val type = WeatherType.entries.find { it.code == record.type } ?: WeatherType.UNKNOWN

            // These stay null when the record has no shape. They are assigned in order, so a
            // failure after parsing geoPath leaves geoPath set while lineString and touchLocation
            // stay null.
            var geoPath: GeoPath? = null
            var lineString: LineString? = null
            var touchLocation: Location? = null
            if (record.shape != null) {
                try {
                    geoPath = parseShapeToGeoPath(record.shape)
                    lineString = parseLineToJtsLineString(record.shape)
                    val polyLabel = PolyLabel.get(lineString)
                    // Location is built as (y, x), which puts the label point's latitude first.
                    touchLocation = Location(polyLabel.y, polyLabel.x)
                } catch (e: Exception) {
                    // A bad shape is recorded as an issue rather than failing the whole load
                    log.warn("Exception parsing weather record: ${record.id}, SHAPE: ${record.shape}", e)
                    // The issue text is the weather type name followed by the record id.
                    weatherParserIssuesRecorded.add("${type.name} ${record.id}")
                }
            }

            SignificantWeather(
                region,
                type,
                record.text,
                geoPath,
                lineString,
                touchLocation,
                Interval.of(record.valid_from, record.valid_to),
                record.direction,
                record.speed
            )
        }

        // Blocking lookup, which is acceptable here because loadInternal runs off the main thread.
        val airspaceDb = ersaDBManager.getUserSelectedDatabaseBlocking()

        val restrictedAreaRecords = db.restrictedAreaStatuses()
        // A restricted area is dropped when the selected ERSA database has no airspace or no geo
        // path for its id.
        val restrictedAreas = restrictedAreaRecords.mapNotNull { restrictedAreaStatusRecord ->
            val activations = db.activationsForAirspace(restrictedAreaStatusRecord.id)
            val airspace = airspaceDb.getAirspace(restrictedAreaStatusRecord.id)
            val geoPath = airspaceDb.getAirspaceGeoPath(restrictedAreaStatusRecord.id)
            if (airspace == null || geoPath == null) null else restrictedAreaStatusRecord.toDetails(activations, airspace, geoPath)
        }

        val locationsWithPoint = db.locationsWithPoint(restrictedAreas)

        val allNotamDetails = mutableListOf<NotamDetails>()
        val notamAirspacesWithDetailedSuperceded = mutableListOf<String>()
        // For RESTRICTED NOTAMs whose activations name an airspace id matching a loaded restricted
        // area, the NOTAM takes that area's airspace and geometry, and the id is recorded so the
        // area is not listed a second time.
        db.notams().forEach { notamRecord ->
            val activations = db.activationsForNotam(notamRecord.id, notamRecord.locationCode)
            val notamDisplayType = NotamDisplayType.toNotamDisplayType(notamRecord)
            var airspace: AirspaceEntry? = null
            var geoPath: GeoPath? = null
            if (notamDisplayType == NotamDisplayType.RESTRICTED) {
                val airspaceId = activations.airspaceId
                if (airspaceId != null) {
                    val restrictedArea = restrictedAreas.firstOrNull { it.airspace.textId == airspaceId }
                    if (restrictedArea != null) {
                        airspace = restrictedArea.airspace
                        geoPath = restrictedArea.geoPath
                        notamAirspacesWithDetailedSuperceded.add(airspaceId)
                    }
                }
            }
            allNotamDetails.add(notamRecord.toDetails(region.regionCode, activations, airspace, geoPath))
        }

        // Refreshes last-seen times for every NOTAM of this region. The settings use these times
        // to prune ratings not seen for seven days.
        smartBriefSettings.updateNotamsLastSeen(allNotamDetails)

        val notamRelations = db.notamRelations()

        // Falls back to the load time when the database records no creation time.
        val created = db.createdDateTime() ?: Instant.now()
        val loadedRegion = LoadedSmartBriefRegion(
            region,
            created,
            gafs,
            allSignificantWeather,
            allNotamDetails,
            notamRelations,
            // Drop restricted areas whose airspace is already attached to a NOTAM
            restrictedAreas.filter { restrictedArea -> notamAirspacesWithDetailedSuperceded.none { it == restrictedArea.airspace.textId } },
            gpwtPeriods,
            gpwtAltitudeRange,
            locationsWithPoint,
            standardInclusions,
            gpwtStandardInclusions,
            weatherParserIssuesRecorded,
        )
        log.debug("loadInternal Query done millis=${System.currentTimeMillis() - startTime}")
        return loadedRegion
    }

    // Never returns normally; the calling coroutine must be cancelled to stop it. The first pass
    // runs with firstLoad true, so a reload happens even when nothing changed.
    suspend fun updateOnTimer() {
        log.debug("updateOnTimer starting")

        // Run first immediately
        update(true)

        while (true) {
            // Each later check runs five minutes after the previous one finished, not on a fixed
            // clock.
            delay(TimeUnit.MINUTES.toMillis(5))
            log.debug("updateOnTimer delay finished at ${System.currentTimeMillis()}")
            update(false)
        }
    }

    // Unlike the first timer pass, this reloads only when a download happened or a last-modified
    // value changed.
    suspend fun manualUpdate() {
        update(false)
    }

    private suspend fun update(firstLoad: Boolean) {
        log.debug("update starting")
        // Global-database regions are excluded. With nothing left it returns before touching the
        // loading flag.
        val regions = smartBriefRegionProvider.activeRegions.filter { !it.isGlobalDatabase }
        if (regions.isEmpty()) return

        withContext(Dispatchers.Default) {

            // Paired with the false emitted at the end of this block.
            loadingFlow.tryEmit(true)

            var atLeastOneFileUpdated = false

            // Check for updated data
            regions.forEach { region ->
                try {
                    // A failed check for one region emits its message and moves on, so the other
                    // regions are still checked.
                    val updated = downloader.checkForUpdateAndDownload(region)
                    if (updated) {
                        atLeastOneFileUpdated = true
                    }
                } catch (e: Exception) {
                    log.warn("Couldn't get SmartBrief database for region {}", region, e)
                    errorFlow.tryEmit(e.message)
                }
            }

            val oldLastModifiedTimes = sessionLastModifiedFlow.value
            val newLastModifiedTimes = regions.associateWith { downloader.checkLastModified(it) }
            // Compares per region. On the first run the old map is empty, so any region with a
            // non-null value counts as changed, while a null value equals the missing entry and
            // does not.
            val lastModifiedTimesChanged = regions.any { oldLastModifiedTimes[it] != newLastModifiedTimes[it] }

            // Reloads every region, not just the changed ones, whenever any trigger holds.
            if (atLeastOneFileUpdated || firstLoad || lastModifiedTimesChanged) {
                val regionsLoadedOk = mutableListOf<LoadedSmartBriefRegion>()
                val regionsLoadFailed = mutableMapOf<SmartBriefRegion, Exception>()
                regions.forEach { region ->
                    try {
                        // use closes each database once loadInternal has copied its data out.
                        smartBriefStore.openCurrentDb(region).use { smartBriefDb ->
                            log.info("Got database (region=${region.regionCode}, db=${region.dbCode}) with date ${smartBriefDb.createdDateTime()}: $smartBriefDb")
                            regionsLoadedOk += loadInternal(smartBriefDb)
                        }
                    } catch (e: Exception) {
                        log.warn("Error loading SmartBrief DB (region=${region.regionCode}, db=${region.dbCode}) in loadInternal", e)
                        regionsLoadFailed += region to e
                    }
                }

                val updateCompletedTime = Instant.now()
                // When every region fails, the new last-modified values are not stored, so the
                // next check sees a change again and retries. The update time is the newest
                // creation time among the loaded regions.
                if (regionsLoadedOk.isNotEmpty()) {
                    // Only record the new last modified times when at least one database loaded
                    sessionLastModifiedFlow.tryEmit(newLastModifiedTimes)
                    lastDataUpdateTimeFlow.tryEmit(regionsLoadedOk.maxOfOrNull { it.created } ?: updateCompletedTime)
                }

                // Replaced even when no region loaded, which leaves an empty snapshot with the
                // fallback slider interval.
                loadedSmartBriefs = LoadedSmartBriefs(regionsLoadedOk.toList())

                // A time the user already chose is kept; only an unset selection is filled in
                // here.
                if (selectedTime.currentSelection == null) {
                    // If no time is selected, select now, or the default time when now is outside the slider
                    if (!loadedSmartBriefs!!.timeSliderInterval.contains(updateCompletedTime)) {
                        selectedTime.currentSelection = loadedSmartBriefs!!.defaultTimeToSelect
                    } else {
                        selectedTime.currentSelection = updateCompletedTime
                    }
                }

                emitViewModel()

                if (regionsLoadFailed.isNotEmpty()) {
                    log.warn("SmartBrief regions failed to load: ${regionsLoadFailed.keys.map { it.dbCode }}")
                    // Example: one failed region X gives "Regions failed to load [X]:" followed by
                    // a line "X: <message>", or "Unknown error" when the exception has no message.
                    val message = buildString {
                        append("Regions failed to load ${regionsLoadFailed.keys.map { it.dbCode }}:\n")
                        append(regionsLoadFailed.entries.joinToString("\n") {
                            "${it.key.dbCode}: ${it.value.message ?: "Unknown error"}"
                        })
                    }
                    errorFlow.tryEmit(message)
                }
            }

            // Recorded after every check, whether or not anything reloaded.
            lastDataUpdateCheckTimeFlow.tryEmit(Instant.now())

            loadingFlow.tryEmit(false)
        }
    }

    // Builds the details view model for the given ForecastArea. The selectedArea is null if no specific area is selected
    private fun toDetailsViewModel(
        forecastArea: ForecastArea,
        selectedArea: Area? = null,
        standardInclusions: String? = null,
    ): SmartBriefDetailsViewModel {
        // Keeps the significant weather of the forecast area's own region whose line intersects
        // the area polygon. Entries without a line, or whose intersection test throws, are left
        // out. The result is null when no loaded region matches.
        val significantWeatherToShow =
            loadedSmartBriefs?.regions?.firstOrNull { it.region == forecastArea.region }?.significantWeather?.filter {
                try {
                    it.lineString?.intersects(forecastArea.polygon) == true
                } catch (e: TopologyException) {
                    log.warn("Exception checking if significant weather intersects polygon", e)
                    false
                }
            }

        return SmartBriefDetailsViewModel(
            mode = currentMode,
            title = forecastArea.name,
            features = forecastArea.features,
            significantWeather = significantWeatherToShow,
            forecastArea = forecastArea,
            selectedArea = selectedArea,
            standardInclusions = standardInclusions,
        )
    }

    // Scope of the build in flight, replaced by each emitViewModel call.
    private var emitViewModelScope: CoroutineScope? = null

    // Latest value wins, in case this method is called before the previous one is complete
    private fun emitViewModel() {
        // Cancels the previous build so only the newest settings are published. A cancelled build
        // stops at its next suspension point, such as the switch to the main dispatcher, and so
        // never emits.
        emitViewModelScope?.cancel()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        emitViewModelScope = scope

        scope.launch {
            val startTime = System.nanoTime()
            // Nothing is emitted before the first load has stored a snapshot.
            val loadedSmartBriefs = loadedSmartBriefs ?: return@launch

            // Mode and time are read once, so the whole model reflects one consistent setting.
            val mode = currentMode
            // A selection must exist by now, set either by update or by selectTime.
            val selectedTime = (selectedTime.currentSelection
                ?: throw IllegalStateException("Expected selectedTime != null"))

            val allRegionViewModels = when (mode) {
                SmartBriefMode.NOTAM -> ArrayList<SmartBriefRegionViewModel>( loadedSmartBriefs.regions.map {
                    it.notamViewModelForTime(
                        it.region,
                        loadedSmartBriefs.timeSliderInterval,
                        selectedTime,
                        this@SmartBriefSession.enabledNotamTypes
                    )
                })
                SmartBriefMode.GAF -> ArrayList<SmartBriefRegionViewModel>( loadedSmartBriefs.regions.map {
                    it.gafViewModelForTime(it.region, selectedTime)
                })
                SmartBriefMode.GPWT -> ArrayList<SmartBriefRegionViewModel>( loadedSmartBriefs.regions.map {
                    it.gpwtViewModelForTimeAndAltitude(it.region, selectedTime, selectedAltitude)
                })
            }

            log.debug("Emitting ${allRegionViewModels.size} region view models (${allRegionViewModels.map { it.region.dbCode }})")

            // The altitude range spans all regions: the smallest minimum and the largest maximum.
            // Example: (1000, 10000) and (2000, 15000) give (1000, 15000). No regions gives the
            // defaults.
            val model = SmartBriefViewModel(
                allRegionViewModels,
                mode,
                loadedSmartBriefs.timeSliderInterval,
                Pair(
                    loadedSmartBriefs.regions.map { it.gpwtAltitudeRange.first }.minOrNull() ?: DEFAULT_ALTITUDE_MIN,
                    loadedSmartBriefs.regions.map { it.gpwtAltitudeRange.second }.maxOrNull() ?: DEFAULT_ALTITUDE_MAX
                ),
                selectedTime
            )
            // The flow is updated on the main thread.
            withContext(Dispatchers.Main) {
                smartBriefViewModelFlow.tryEmit(model)
                log.debug("emitViewModel done millis=${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)}")
            }

            // The build clears the field and cancels its own scope once it has emitted.
            emitViewModelScope = null
            scope.cancel()
        }
    }

    // Read by the GPWT build on a background thread, hence volatile. It stays null until
    // selectAltitude is called.
    @Volatile
    internal var selectedAltitude: Int? = null
        private set

    fun selectAltitude(altitude: Int) {
        selectedAltitude = altitude
        // Only GPWT view models depend on altitude, so other modes skip the rebuild.
        if (currentMode == SmartBriefMode.GPWT) emitViewModel()
    }

    fun selectTime(instant: Instant) {
        log.debug("selectTime instant=$instant")
        // Stored in the shared SmartBriefSelectedTime, which update also reads before choosing a
        // default.
        selectedTime.currentSelection = instant
        emitViewModel()
    }

    fun clearDetailsViewModel() {
        // Null tells observers to close the details panel.
        detailsViewModelFlow.tryEmit(null)
    }

    fun clearError() {
        // Null tells observers to clear the shown error.
        errorFlow.tryEmit(null)
    }

    /** Map feature tapped. Only relevant to GAF mode. */
    fun featureSelectedFromMap(feature: Feature, touchLocation: Location?) {
        // Returns silently when nothing was emitted, the feature's region is absent, or the
        // region's data is not GAF data.
        val currentRegionViewModels = smartBriefViewModelFlow.value?.regions
        val regionViewModel = currentRegionViewModels?.firstOrNull { it.region == feature.region }
        val gafStandardInclusions = regionViewModel?.standardInclusions ?: ""
        val mappableForecastData = regionViewModel?.mappableForecastData as? MappableGafData
        val gaf = mappableForecastData?.gaf ?: return
        log.debug("featureSelectedFromMap: feature $feature, touchLocation: $touchLocation")
        // Uses the first forecast area with any area whose boundary contains the touch point.
        // Without a touch point or a match, the details show only the tapped feature under the
        // significant-weather title.
        val forecastAreaForFeature = if (touchLocation != null) gaf.forecastAreas.firstOrNull {
            it.areas.any { area -> area.boundary.contains(touchLocation) }
        } else null

        val detailsViewModel = if (forecastAreaForFeature == null) {
            SmartBriefDetailsViewModel(
                mode = currentMode,
                titleResource = R.string.significant_weather,
                features = listOf(feature),
            )
        } else {
            toDetailsViewModel(
                forecastAreaForFeature,
                standardInclusions = gafStandardInclusions
            )
        }
        detailsViewModelFlow.tryEmit(detailsViewModel)
    }

    /** Map subarea tapped, only relevant to GAF mode */
    fun subAreaSelectedFromMap(subArea: SubArea) {
        val currentRegionViewModels = smartBriefViewModelFlow.value?.regions
        val regionViewModel = currentRegionViewModels?.firstOrNull { it.region == subArea.region }
        val gafStandardInclusions = regionViewModel?.standardInclusions ?: ""
        val mappableForecastData = regionViewModel?.mappableForecastData as? MappableGafData
        val gaf = mappableForecastData?.gaf ?: return
        // Tries the boundary lookup built in loadInternal first, then findAreaFromSubArea.
        val selectedArea = gaf.geoPathsToAreas[subArea.boundary] ?: gaf.findAreaFromSubArea(subArea)
        if (selectedArea == null) {
            log.warn("Could not find area for subArea: ${subArea.name}")
            return
        }
        log.debug("areaSelectedFromMap: area ${selectedArea.name}")
        // If no forecast area contains the selected area, null is emitted, which clears the
        // details.
        val forecastAreaForSelectedArea = gaf.forecastAreas.firstOrNull { it.areas.contains(selectedArea) }
        val detailsViewModel = forecastAreaForSelectedArea?.let {
            toDetailsViewModel(it, selectedArea, gafStandardInclusions)
        }
        detailsViewModelFlow.tryEmit(detailsViewModel)
    }

    // Starts in GAF mode. Each change rebuilds the map view model.
    @Volatile private var currentMode = SmartBriefMode.GAF
    fun setMode(mode: SmartBriefMode) {
        currentMode = mode
        emitViewModel()
    }

    // Starts empty, so the location and group NOTAM lists below filter out every NOTAM until
    // setEnabledNotamTypes is called.
    @Volatile private var enabledNotamTypes: EnumSet<NotamDisplayType> = EnumSet.noneOf(NotamDisplayType::class.java)
    fun setEnabledNotamTypes(types: EnumSet<NotamDisplayType>) {
        this.enabledNotamTypes = types
        emitViewModel()
    }

    /**
     * Called when some map feature is tapped and a position on the map is selected.
     * Rather than having separate methods for each of the types that can be tapped, this call provides
     * a common interface that all of those different selectable locations can implement.
     */
    fun locationSelected(
        context: Context,
        location: SelectableLocation,
        observation: NaipsObservation?,
    ) {
        // The observation is passed on in GAF and GPWT modes, whose details list a location's weather
        val hideObservation = currentMode == SmartBriefMode.NOTAM

        // Exhaustive over the selectable location types, and each branch builds a details model
        // for that type.
        val viewModel = when (location) {
            is SmartBriefLocation -> {
                // Selecting a SmartBriefLocation displays the briefing for that location, plus its NOTAMs in NOTAM mode
                SmartBriefDetailsViewModel(
                    mode = currentMode,
                    title = when (currentMode) {
                        SmartBriefMode.GAF, SmartBriefMode.GPWT -> location.name
                        SmartBriefMode.NOTAM -> context.getString(
                            R.string.selected_location_notams_title,
                            location.name
                        )
                    },
                    notams = when (currentMode) {
                        SmartBriefMode.NOTAM -> {
                            // Uses the first region view model whose NOTAM data maps this location
                            // to a group.
                            val notamGroup = smartBriefViewModelFlow.value?.regions?.firstNotNullOfOrNull {
                                (it.mappableForecastData as? MappableNotamData)?.locationNotamGroupMap?.get(location)
                            }
                            // NOTAMs of the group first, then those of the location itself
                            (notamGroup?.details.orEmpty() + location.notams)
                                .distinct() // same NOTAM might appear in both group and location
                                .filter { it.notamDisplayType in enabledNotamTypes }
                                .sortedForDisplay()
                        }
                        else -> null
                    },
                    realtimeObservation = if (hideObservation) null else observation,
                )
            }
            is NotamGroup -> {
                // Selecting a NotamGroup gives the combination
                SmartBriefDetailsViewModel(
                    mode = currentMode,
                    title = context.getString(R.string.notams_and_airspaces),
                    notams = location.details.filter { it.notamDisplayType in enabledNotamTypes }.sortedForDisplay(),
                )
            }
            is NotamPoint -> {
                // Selecting an individual notam point shows that
                SmartBriefDetailsViewModel(
                    mode = currentMode,
                    title = context.getString(R.string.notams_and_airspaces),
                    notams = listOf(location.details),
                )
            }
            is NotamRangeRing -> {
                // Selecting a range ring shows that
                SmartBriefDetailsViewModel(
                    mode = currentMode,
                    title = context.getString(R.string.notams_and_airspaces),
                    notams = listOf(location.details),
                )
            }
            is RestrictedAreaGroup -> {
                // Selecting a restricted area group shows its restricted areas
                SmartBriefDetailsViewModel(
                    mode = currentMode,
                    title = context.getString(R.string.notams_and_airspaces),
                    restrictedAreas = location.restrictedAreas,
                )
            }
        }
        // Replaces whatever details were shown before.
        detailsViewModelFlow.tryEmit(viewModel)
    }

    fun notamSelectedFromMap(notamShape: NotamShape) {
        log.debug("notamSelectedFromMap: notamShape $notamShape")
        detailsViewModelFlow.tryEmit(
            SmartBriefDetailsViewModel(
                mode = currentMode,
                titleResource = R.string.notams_and_airspaces,
                notams = listOf(notamShape.details),
            )
        )
    }

    fun restrictedAreaSelectedFromMap(restrictedArea: RestrictedArea) {
        log.debug("restrictedAreaSelectedFromMap: restrictedArea $restrictedArea")
        detailsViewModelFlow.tryEmit(
            SmartBriefDetailsViewModel(
                mode = currentMode,
                titleResource = R.string.notams_and_airspaces,
                restrictedAreas = listOf(restrictedArea),
            )
        )
    }

    // Lists the significant weather of every loaded region, or an empty list before any load.
    fun significantWeatherSelected(significantWeather: SignificantWeather? = null) = detailsViewModelFlow.tryEmit(
        SmartBriefDetailsViewModel(
            mode = currentMode,
            titleResource = R.string.significant_weather,
            significantWeather = loadedSmartBriefs?.regions?.map { it.significantWeather }?.flatten() ?: listOf()
        )
    )

    // Collects NOTAMs that cannot be placed on the map: those with no or unknown drawing, or
    // without a coordinate.
    fun miscNotamsSelected() = detailsViewModelFlow.tryEmit(
        SmartBriefDetailsViewModel(
            mode = currentMode,
            titleResource = R.string.selected_misc_notams_title,
            notams = loadedSmartBriefs?.regions?.flatMap { it.notams }?.filter {
                it.draw == Draw.NONE || it.draw == Draw.UNKNOWN || it.latitude == null || it.longitude == null
            }?.let {
                it.sortedForDisplay()
            } ?: listOf()
        )
    )

    // Matches NOTAMs against the plan's waypoint codes plus the ARFOR airspaces those waypoints
    // cross. It adds NOTAMs whose location code matches directly, and also NOTAMs whose relation
    // record names a matching location. With no plan, only an empty identifier set is searched.
    fun planNotamsSelected() {
        val plan = flightDirector.plan
        val planWaypoints = plan?.waypoints ?: listOf()
        val allListedNotams = mutableListOf<NotamDetails>()
        val db = ersaDBManager.getUserSelectedDatabase()
        val airspaceIdentifiers = planWaypoints.map { it.code } + db.airspacesIntersectingWaypoints(planWaypoints, NOTAM_AIRSPACE_TYPES).map { it.textId }
        loadedSmartBriefs?.regions?.flatMap { it.notams }?.forEach {
            if (airspaceIdentifiers.contains(it.locationCode)) {
                allListedNotams.add(it)
            }
        }
        // Add the NOTAMs related to any of the plan's locations.
        loadedSmartBriefs?.regions?.flatMap { it.notamRelations }?.forEach { notamRelationRecord ->
            if (airspaceIdentifiers.contains(notamRelationRecord.related_location)) {
                allListedNotams.addAll(loadedSmartBriefs?.regions?.flatMap { it.notams }?.filter { it.id == notamRelationRecord.notam_id }
                    ?: listOf())
            }
        }
        val viewModel = SmartBriefDetailsViewModel(
            mode = currentMode,
            titleResource = R.string.notams_for_plan,
            notams = allListedNotams.sortedForDisplay(),
        )
        detailsViewModelFlow.tryEmit(viewModel)
    }

    // Orders by the user's rating priority, highest first, then by display type in descending enum
    // order, then by location code and id ascending. Example: equal rating and type with codes
    // YBBB and YAAA puts YAAA first.
    private fun List<NotamDetails>.sortedForDisplay() = sortedWith(
        compareByDescending<NotamDetails> { smartBriefSettings.getNotamRating(it).priority }
            .thenByDescending { it.notamDisplayType }
            .thenBy { it.locationCode }
            .thenBy { it.id }
    ).toList()
}
