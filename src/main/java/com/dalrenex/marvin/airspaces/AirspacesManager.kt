/*
 * Keeps a NearbyAirspaces value current from the aircraft's position and the user-selected ERSA
 * database, but only while a lifecycle owner is started. The lifecycle listener flips `active`.
 * Turning it on subscribes a chain that pairs each database with each position. On the io
 * scheduler, the chain projects points ahead along the track. It reuses the last airspace list
 * when those points fit the previous query box from the same database, and otherwise queries an
 * enlarged box, then picks the best containing airspace. Results go into a relay that
 * nearbyAirspaces() exposes, and turning `active` off disposes the chain.
 */
package com.dalrenex.marvin.airspaces

import androidx.lifecycle.LifecycleOwner
import com.dalrenex.android.LifecycleStartedDwellingListener
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.map.osmdroid.increaseQueryBoxByScaleSafely
import com.dalrenex.marvin.map.osmdroid.isWithin
import com.dalrenex.marvin.map.osmdroid.normalizeLat
import com.dalrenex.marvin.map.osmdroid.normalizeLon
import com.dalrenex.marvin.map.osmdroid.toGeoBoundingBox
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.Position
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.properties.Delegates
import org.osmdroid.util.BoundingBox
import org.slf4j.LoggerFactory

/**
 * Enlarges the queried box beyond the projected points so that later positions can fall inside it
 * and reuse the cached list.
 */
private const val QUERY_BOX_SCALE = 2f

class AirspacesManager(
    myAircraft: MyAircraft,
    private val ersaDBManager: ErsaDBManager
) {
    fun registerUntilStop(lifecycleOwner: LifecycleOwner) {
        lifecycleListener.registerUntilStop(lifecycleOwner)
    }

    fun nearbyAirspaces(): Observable<Optional<NearbyAirspaces>> =
        nearbyAirspacesCache.hide()

    @Suppress("MemberVisibilityCanBePrivate")
    private val log = LoggerFactory.getLogger(this::class.simpleName!!)
    /**
     * Turning active on or off is the only thing that starts or stops the airspace subscription.
     */
    private val lifecycleListener =
        LifecycleStartedDwellingListener { active = it }
    private var airspacesDisposable: Disposable? = null
    /**
     * The database the cached list came from, compared by identity so that selecting another
     * database forces a new query even inside the old box.
     */
    private var airspacesDb: ErsaDB? = null

    /**
     * Starts empty, and the nearbyAirspaces property reads and writes through it, so the property
     * and subscribers see one value.
     */
    private val nearbyAirspacesCache = optionalBehaviorRelay<NearbyAirspaces>(null)
    var nearbyAirspaces: NearbyAirspaces? by optionalPropertyDelegate(nearbyAirspacesCache)
        private set

    /**
     * Acts only on a real change, so repeating the same value never stacks a second subscription
     * or disposes twice.
     */
    private var active: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (log.isInfoEnabled) log.info("Set active=${newValue}")
            if (newValue) {
                // switchMap drops the position stream tied to a previously selected database once
                // a new one is emitted.
                airspacesDisposable = ersaDBManager.userSelectedDatabase()
                    .switchMap { db ->
                        myAircraft.currentPosition().map { Pair(db, it) }
                    }
                    .observeOn(Schedulers.io())
                    .map { (db, current) -> try {
                        // A zero position yields NONE without querying, since toBoundingBox
                        // rejects zero positions.
                        if (current.isZero) {
                            return@map NONE
                        }
                        // Converts a compass track to a math angle. Track 0 (north) gives π/2, so
                        // sin=1 and cos=0, and the 46 points step latitude by 0.05 up to 2.25
                        // degrees ahead. Track 90 steps longitude instead, and with no track only
                        // the current position is used.
                        val positions = current.bestTrackingEstimateTrue?.let { track ->
                            val radians = (90 - track) / 180.0 * PI
                            val sinegment = sin(radians) * 0.05
                            val cosegment = cos(radians) * 0.05
                            (0..45).map { multiplier ->
                                current.copy(
                                    latitude = current.latitude + sinegment * multiplier,
                                    longitude = current.longitude + cosegment * multiplier
                                )
                            }
                        } ?: listOf(current)
                        if (log.isTraceEnabled) log.trace("Positions for hit testing: " + positions.joinToString(prefix="LINESTRING (", postfix=")") { "${it.longitude} ${it.latitude}" })

                        val oldNearbyAirspaces = nearbyAirspaces

                        val currentPositionsBoundingBox = positions.toBoundingBox()
                        var queryBoundingBox = oldNearbyAirspaces?.queryBoundingBox
                        // The cached list is reused only if there was a previous result, it came
                        // from this same database, and every projected point lies inside the
                        // previous query box.
                        val nearbyAirspaces = if (
                            oldNearbyAirspaces != null
                            && db === airspacesDb
                            && currentPositionsBoundingBox.isWithin(queryBoundingBox!!)
                        ) {
                            oldNearbyAirspaces.nearbyAirspaces
                        } else {
                            queryBoundingBox =
                                currentPositionsBoundingBox.increaseQueryBoxByScaleSafely(
                                    QUERY_BOX_SCALE
                                )
                            // airspacesDb is set only after the query returns, so a failed query
                            // leaves the next call still querying.
                            getAirspaces(db, queryBoundingBox!!.toGeoBoundingBox()).also { airspacesDb = db }
                        }
                        // positions.first() is the current position (multiplier 0 or the lone
                        // entry), so the best airspace is judged where the aircraft is, not ahead.
                        val bestAirspace = nearbyAirspaces.bestAirspace(positions.first())
                        NearbyAirspaces(current, queryBoundingBox, bestAirspace, nearbyAirspaces).toOptional()
                        } catch (e: Exception) {
                            // Catching here turns a failed lookup into NONE for this position and
                            // keeps the subscription alive for the next one.
                            if (log.isErrorEnabled) log.error("Exception retrieving airspaces.", e)
                            NONE
                        }
                    }
                    .onErrorReturn {
                        // Reached for errors outside the map body; the stream then ends with NONE.
                        if (log.isErrorEnabled) log.error("Exception retrieving airspaces.", it)
                        NONE
                    }
                    .filterNotNull()
                    .subscribe {
                        nearbyAirspaces = it
                    }
            } else {
                airspacesDisposable?.dispose()
                airspacesDisposable = null
            }
        }
    }

    private fun List<LatLong>.toBoundingBox(): BoundingBox {
        check(all { it.isNonZero }) { "Positions should have locations" }
        check(isNotEmpty()) { "Positions should not be empty" }
        // A single point gets a box 0.000001 degrees wide, so north and south, and east and west,
        // differ.
        if (size == 1) {
            val position = first()
            val latitude = position.latitude
            val longitude = position.longitude
            val precision = 0.000001
            return BoundingBox(
                (latitude + precision).normalizeLat(), // North
                (longitude + precision).normalizeLon(), // East
                latitude.normalizeLat(), // South
                longitude.normalizeLon() // West
            )
        }
        return BoundingBox(
            (maxOf { it.latitude }).normalizeLat(), // North
            (maxOf { it.longitude }).normalizeLon(), // East
            (minOf { it.latitude }).normalizeLat(), // South
            (minOf { it.longitude }).normalizeLon() // West
        )
    }

    /**
     * A closed database yields an empty list, and entries whose geo path lookup returns null are
     * dropped.
     */
    fun getAirspaces(db: ErsaDB, boundingBox: GeoBoundingBox): List<Airspace> {
        if (!db.isOpen) {
            return emptyList()
        }
        val entries = db.airspaceEntriesWithBoundingBoxesIntersecting(boundingBox).toListAndClose()
        return entries.mapNotNull { entry ->
            db.getAirspaceGeoPath(entry.textId)?.let { geoPath ->
                Airspace(entry, geoPath)
            }
        }
    }

    // Of the airspaces containing the position, picks the one with the smallest bounding box area.
    internal fun List<Airspace>.bestAirspace(position: Position): Airspace? =
        this.filter { (entry, boundary) ->
            !position.isZero
                    && position.mslAltitudeWithFallback?.let { altitude ->
                boundary.contains(position)
                        && altitude > entry.lowerLimitAltitudeMeters
                        && altitude < entry.upperLimitAltitudeMeters
            } == true
        }.minByOrNull { (entry, _) ->
            val boundingBox = entry.boundingBox
            // Compares spans in degrees rather than true area: for example 0.5 × 1.0 = 0.5 wins
            // over 1.0 × 1.0. A position without an altitude, or at exactly a limit, matches no
            // airspace.
            boundingBox.latitudeSpan * boundingBox.longitudeSpan
        }
}
