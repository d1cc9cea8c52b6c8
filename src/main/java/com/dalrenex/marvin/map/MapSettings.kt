/*
 * Holds the map screen's settings and exposes each one two ways: as a read/write property and as
 * an Observable of its changes. Most values live in the injected small preferences store, so they
 * persist. Screen lock and the active map live only in in-memory relays. On construction it looks
 * up the previously chosen map in the user-selected ErsaDB database using a stored filename and
 * publishes the result. It then writes every later change of the active map back to that stored
 * key.
 */
package com.dalrenex.marvin.map

import android.database.sqlite.SQLiteException

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.util.CoordinateDisplayFormat

import io.reactivex.rxjava3.core.Observable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Setting a delegated property here writes through to its preference or relay. That is why the
 * toggle methods need only flip the property for observers to be notified.
 */
class MapSettings(
    ersaDBManager: ErsaDBManager,
    @SmallPrefs prefs: KxSharedPreferences
) {

    /**
     * Uses the class's simple name as the logger name. The non-null assertion holds because a
     * named class always has one.
     */
    private val log: Logger = LoggerFactory.getLogger(MapSettings::class.simpleName!!)

    /**
     * Has no public accessor. It is read once in init to restore the map and written only by the
     * init subscription. An empty string is the "no map" value.
     */
    private val mapEntryFilenamePref = prefs.get("map.mapEntryFilename", "")

    private val cameraFirstRunPref = prefs.get("map.cameraFirstRun", false)
    var cameraFirstRun by cameraFirstRunPref.propertyDelegate()
    fun cameraFirstRun(): Observable<Boolean> = cameraFirstRunPref.observable

    private val cameraModePref = prefs.get("map.cameraMode", "")
    var cameraMode by cameraModePref.propertyDelegate()
    fun cameraMode(): Observable<String> = cameraModePref.observable

    /**
     * Holds the camera position and zoom packed into one string. The format is set by whoever
     * assigns it, not here.
     */
    private val cameraLocationAndZoomPref = prefs.get("map.cameraLocationAndZoom", "")
    var cameraLocationAndZoom by cameraLocationAndZoomPref.propertyDelegate()
    fun cameraLocationAndZoom(): Observable<String> = cameraLocationAndZoomPref.observable

    /**
     * User setting for the HUD.
     */
    private val showHudPref = prefs.get("map.showHud", true)
    var showHud by showHudPref.propertyDelegate()
    fun showHud(): Observable<Boolean> = showHudPref.observable

    /**
     * User setting for Plan Sequencer.
     */
    private val showPlanSequencerPref = prefs.get("map.showPlanSequencer", true)
    var showPlanSequencer by showPlanSequencerPref.propertyDelegate()
    fun showPlanSequencer(): Observable<Boolean> = showPlanSequencerPref.observable

    /** User setting for crosshairs. */
    private val showCrosshairsPref = prefs.get("map.showCrosshairs", false)
    var showCrosshairs by showCrosshairsPref.propertyDelegate()
    fun showCrosshairs(): Observable<Boolean> = showCrosshairsPref.observable

    /**
     * The extra Class argument lets the store read and write an enum value rather than a
     * primitive. DD_MM_M is used until the user picks another format.
     */
    private val crosshairInfoCoordinateFormatPref =
        prefs.get("map.crosshairInfoCoordinateFormat", CoordinateDisplayFormat.DD_MM_M, CoordinateDisplayFormat::class.java)
    fun crosshairInfoCoordinateFormat(): Observable<CoordinateDisplayFormat> = crosshairInfoCoordinateFormatPref.observable
    var crosshairInfoCoordinateFormat by crosshairInfoCoordinateFormatPref.propertyDelegate()

    /**
     * User setting for runway overlay.
     */
    private val showRunwaysPref = prefs.get("map.showRunways", true)
    var showRunways by showRunwaysPref.propertyDelegate()
    fun showRunways(): Observable<Boolean> = showRunwaysPref.observable

    /**
     * User setting to show the runways of all airports on the flight plan.
     */
    private val showAllPlanRunwaysPref = prefs.get("map.showAllPlanRunways", false)
    var showAllPlanRunways by showAllPlanRunwaysPref.propertyDelegate()
    fun showAllPlanRunways(): Observable<Boolean> = showAllPlanRunwaysPref.observable

    /**
     * User setting for weather colours.
     */
    private val showWeatherColoursPref = prefs.get("map.showWeatherColours", true)
    var showWeatherColours by showWeatherColoursPref.propertyDelegate()
    fun showWeatherColours(): Observable<Boolean> = showWeatherColoursPref.observable

    /**
     * User setting for realtime observations.
     */
    private val allowRealtimeObservationsPref = prefs.get("map.realtimeObservations", false)
    var allowRealtimeObservations by allowRealtimeObservationsPref.propertyDelegate()
    fun allowRealtimeObservations(): Observable<Boolean> = allowRealtimeObservationsPref.observable

    /**
     * Starts as false on every construction and is never persisted, so the screen comes up
     * unlocked.
     */
    private val screenLockRelay = behaviorRelay(false)
    /** Whether the screen is locked.  @see [toggleScreenLocked] */
    var isScreenLocked by screenLockRelay.propertyDelegate()
    /**
     * hide() returns a view that cannot accept values. Callers must go through isScreenLocked or
     * toggleScreenLocked to change the lock.
     */
    fun screenLocked(): Observable<Boolean> = screenLockRelay.hide()

    /**
     * User setting for double-tap.
     */
    private val doubleTapPref = prefs.get("map.doubleTap", true)
    var isDoubleTap by doubleTapPref.propertyDelegate()
    fun doubleTap(): Observable<Boolean> = doubleTapPref.observable

    /**
     * User setting for showing MGRS & UTM coordinates.
     */
    private val showMgrsUtmPref = prefs.get("map.showMgrsUtm", false)
    var showMgrsUtm by showMgrsUtmPref.propertyDelegate()
    fun showMgrsUtm(): Observable<Boolean> = showMgrsUtmPref.observable

    /**
     * Starts empty. init fills it from the database when the restore succeeds.
     */
    private val selectableMapRelay = optionalBehaviorRelay<SelectableMap>(null)
    fun activeMap(): Observable<Optional<SelectableMap>> = selectableMapRelay.hide()
    /**
     * Passing null publishes an empty Optional. The init subscription then stores an empty
     * filename.
     */
    fun setActiveMap(selectableMap: SelectableMap?) = selectableMapRelay.accept(selectableMap.toOptional())

    /**
     * For example, from the default false one call sets true, stores it, and showCrosshairs()
     * emits true.
     */
    fun toggleCrosshairs() {
        showCrosshairs = !showCrosshairs
    }

    fun togglePlanSequencer() {
        showPlanSequencer = !showPlanSequencer
    }

    fun toggleScreenLocked() {
        isScreenLocked = !isScreenLocked
    }

    init {
        // Restore the previously selected map from its stored filename
        try {
            val filename = mapEntryFilenamePref.value
            val mapEntry = ersaDBManager.getUserSelectedDatabase().getCompositeMap(filename)
            // The composite lookup runs first, so a composite found under the stored name wins
            // over a single map of the same name. A composite is published together with its
            // member maps, fetched by its id.
            val selectableMap = when {
                mapEntry != null -> {
                    SelectableMap.Composite(
                        mapEntry,
                        ersaDBManager.getUserSelectedDatabase().getMapsForComposite(mapEntry.id).toListAndClose()
                    )
                }
                else -> ersaDBManager.getUserSelectedDatabase()
                    .getMap(filename)
                    ?.let { mapEntry -> SelectableMap.Single(mapEntry) }
            }
            // Publishes even when both lookups return null, as an empty Optional.
            selectableMapRelay.accept(selectableMap.toOptional())
        } catch (e: SQLiteException) {
            // A selected cycle that is wildly out of date is logged as a warning, not an error.
            // The restore is abandoned in either case.
            if (ersaDBManager.isUserSelectedCycleWildlyOutOfDate()) {
                log.warn("User has very old cycle selected (${ersaDBManager.getUserSelectedCycle()}), unable to load previous map.")
            } else {
                log.error("Database error trying to load previous map. ErsaDB not yet downloaded?", e)
            }
        } catch (e: Exception) {
            log.error("Unable to load previous map. ErsaDB not yet downloaded?", e)
        }

        // Persist the identifier of the selected map whenever it changes
        selectableMapRelay.unbounded().subscribe { selectableMap ->
            mapEntryFilenamePref.value =
                when (val map = selectableMap.value) {
                    is SelectableMap.Single -> map.entry.filename ?: ""
                    is SelectableMap.Composite -> map.entry.textId
                    else -> ""
                }
        }
    }
}
