/*
 * Builds the rows of the basic briefing list for the current flight plan and rebuilds them
 * whenever the plan changes or the user picks another database. listItems joins both triggers on
 * the io scheduler and passes the current plan and database to planToBriefListItems. That method
 * turns airport waypoints into aerodrome rows and runs one airspace query over the waypoints. The
 * result is then split into chart, QNH area and NOTAM rows, and the chart rows need a blocking
 * call to the GAF service. With no plan, only the pre-flight and NZ NOTAM rows can appear.
 */
package com.dalrenex.marvin.briefing.basicbrief

import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.briefing.gaf.GafApi
import com.dalrenex.marvin.briefing.gaf.GafEntry
import com.dalrenex.marvin.briefing.gaf.gafEntries
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ersadb.ActiveRegionProvider
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.ersadb.AirspaceType
import com.dalrenex.marvin.ersadb.CacheId
import com.dalrenex.marvin.ersadb.DownloadInfo
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.ersadb.EntryOrigin
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.VersionInfo
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.logging.threadName
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.preflight.isPreFlightFeatureEnabled
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Airspace types looked up for the plan's waypoints; qnhItems, notamItems and chartItems each
 * filter the shared result down to their own types.
 */
private val WEATHER_BRIEF_AIRSPACE_TYPES = listOf(
    AirspaceType.GAF,
    AirspaceType.GPWT,
    AirspaceType.ARFOR,
    AirspaceType.NZ_AAW,
    AirspaceType.NZ_BRIEF,
)

class BasicBriefController(
    private val ersaDBManager: ErsaDBManager,
    private val subscriptionManager: SubscriptionManager,
    private val activeRegionProvider: ActiveRegionProvider,
    private val flightDirector: FlightDirector,
    private val gafApi: GafApi,
) {
    private val log: Logger = LoggerFactory.getLogger(BasicBriefController::class.simpleName!!)

    // startWithItem(Unit) gives the plan trigger a value at once, so combineLatest emits its first
    // list as soon as the database stream emits. The plan is read from flightDirector when the
    // rows are built, not taken from the event, so each rebuild sees the latest plan.
    fun listItems(): Observable<List<BriefListItem>> =
        Observable.combineLatest(
            flightDirector.planChanges()
                .observeOn(Schedulers.io()).startWithItem(Unit),
            ersaDBManager.userSelectedDatabase()
                .observeOn(Schedulers.io()),
            BiFunction { _: Unit, ersaDB: ErsaDB ->
                val plan = flightDirector.plan
                planToBriefListItems(plan, ersaDB, isPreFlightFeatureEnabled(activeRegionProvider))
            }
        )

    private fun planToBriefListItems(
        plan: Plan?,
        db: ErsaDB,
        isWdsAvailable: Boolean,
    ): List<BriefListItem> {
        log.trace("planToBriefListItems thread: ${threadName}")
        // With a plan, aerodromes come first and weather second, and each header is added only
        // when its section has rows.
        return if (plan != null) {
            val waypoints = plan.waypoints
            val airfieldItems = planWaypointsToItems(waypoints)
            val preLaunchStartTime = System.currentTimeMillis()
            val airspacesForWaypoints = db.airspacesIntersectingWaypoints(waypoints, WEATHER_BRIEF_AIRSPACE_TYPES)
            val qnhAreaMessageItems = qnhItems(airspacesForWaypoints)
            val notamItems = notamItems(airspacesForWaypoints)
            // Weather rows keep this order: charts, QNH areas, NOTAMs, then the pre-flight row and
            // the NZ NOTAM row when they apply.
            val weatherItems = chartItems(airspacesForWaypoints).toMutableList<WeatherItem>().apply {
                addAll(qnhAreaMessageItems)
                if (notamItems.isNotEmpty()) {
                    addAll(notamItems)
                }
            }
            if (isWdsAvailable) {
                weatherItems.add(PreFlightWeatherItem(R.string.pre_flight_briefing, true))
            }
            if (activeRegionProvider.isRegionActive("nz")) {
                weatherItems.add(NzNotamWeatherItem(R.string.nz_notam_briefing))
            }
            // The timing covers the airspace query, the GAF fetch and building the weather rows,
            // but not the aerodrome rows.
            val postLaunchTime = System.currentTimeMillis()
            log.debug("planToBriefListItems took ${postLaunchTime - preLaunchStartTime}ms")

            ArrayList<BriefListItem>().apply {
                if (airfieldItems.isNotEmpty()) {
                    add(HeaderItem(R.string.basic_brief_aerodromes_in_plan))
                    addAll(airfieldItems)
                }
                if (weatherItems.isNotEmpty()) {
                    add(HeaderItem(R.string.basic_brief_weather_in_plan))
                    addAll(weatherItems)
                }
            }
        } else {
            // Without a plan the list has at most two rows and no headers.
            val itemList = ArrayList<BriefListItem>()
            if (isWdsAvailable) {
                itemList.add(PreFlightWeatherItem(R.string.pre_flight_briefing, false))
            }
            if (activeRegionProvider.isRegionActive("nz")) {
                itemList.add(NzNotamWeatherItem(R.string.nz_notam_briefing))
            }
            itemList.toList()
        }
    }

    // Only airport waypoints with both a name and a code become rows, which is why the !! below
    // cannot throw.
    private fun planWaypointsToItems(waypoints: List<Waypoint>): List<AirfieldItem> =
        waypoints
            .filter { it.type == WaypointEntry.Type.APT && it.name != null && it.code != null }
            .map { AirfieldItem(it.name!!, it.code!!, it.recordId, it.waypointID) }

    // ARFOR airspaces whose textId parses as an integer become QNH rows, and a textId such as
    // "abc" is dropped. The LinkedHashSet collapses equal rows when several waypoints lie in the
    // same area, and the result is sorted by name.
    private fun qnhItems(waypointAirspaces: Collection<AirspaceEntry>): List<QnhAreaWeatherItem> =
        waypointAirspaces
            .filter { it.type == AirspaceType.ARFOR.dbValue }
            .mapNotNullTo(LinkedHashSet()) { entry ->
                val areaNumber = entry.textId.toIntOrNull()
                if (areaNumber != null) {
                    QnhAreaWeatherItem(entry.name, areaNumber)
                } else {
                    null
                }
            }
            .sortedBy { it.name }


    // NZ_BRIEF airspaces become NOTAM rows whose link is the textId, and an empty textId is
    // skipped. Equal rows are collapsed and the rest sorted by name, as in qnhItems.
    private fun notamItems(waypointAirspaces: Collection<AirspaceEntry>): List<NotamItem> =
        waypointAirspaces
            .filter { it.type == AirspaceType.NZ_BRIEF.dbValue }
            .mapNotNullTo(LinkedHashSet()) { entry ->
                val link = entry.textId
                if (link.isNotEmpty()) {
                    NotamItem(entry.name, link)
                } else {
                    null
                }
            }
            .sortedBy { it.name }

    private fun chartItems(waypointAirspaces: Collection<AirspaceEntry>): List<ChartWeatherItem> {
        val weatherItems = waypointAirspaces
            .filter { it.type == AirspaceType.GAF.dbValue || it.type == AirspaceType.GPWT.dbValue }
        // Returning early avoids calling the GAF service when no waypoint lies in a GAF or GPWT
        // airspace.
        if (weatherItems.isEmpty()) {
            return emptyList()
        }
        // Keeps the last space-separated word of each name, so "GAF AREA 20" becomes "20", and the
        // set sends each area only once.
        val airspaceNames = weatherItems.map { item -> item.name.substringAfterLast(' ') }.toSet()
        log.debug("Calling gaf with params $airspaceNames")
        // runBlocking holds the current io thread until the service answers. An exception thrown
        // here escapes the combiner and ends the listItems stream with an error.
        val gafEntries = runBlocking { gafApi.gaf(airspaceNames) }
        log.debug("gaf got result $gafEntries")

        return gafEntries.gafEntries
            .map { ChartWeatherItem(it.name, downloadableEntryForChart(it)) }
            .sortedBy { it.name }
    }

    // The chart URL built from the GAF key is both the cache id and the download path, so equal
    // keys map to the same cache entry. expires is the current time in seconds plus 86400, so at
    // 1,000,000 s it is 1,086,400.
    private fun downloadableEntryForChart(gaf: GafEntry): DownloadableEntry {
        val keyFromGaf = gaf.key
        val url = "https://naips/charts?key=${keyFromGaf}&res=HI"

        return DownloadableEntry(
            id = CacheId(EntryOrigin.CHARTS, url),
            version = VersionInfo(),
            download = DownloadInfo(
                cdnSource = null,
                cdnPrefix = null,
                cdnPath = url,
                expires = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).plus(86400), // 1 day
            )
        )
    }
}
