/*
 * Holds one flight plan, its active waypoint and a mode, publishes them through Rx relays, and
 * turns aircraft positions into navigation status. Throttled positions drive
 * dispatchFlightStatusUpdate, which runs a Task that first sequences waypoints in checkPassage and
 * then builds a FlightStatusEvent with chained per-waypoint ETAs. The editing methods change the
 * plan and active waypoint, and most of them save through UserPlans and push a fresh ActiveRoute.
 * Subscriptions made in init persist the plan id and mode to preferences, and loadState reads them
 * back. Plan edits and deletions reported by UserPlans are applied on the main thread.
 */
package com.dalrenex.marvin.app.flightdirector

import android.os.Binder

import com.jakewharton.rxrelay3.BehaviorRelay
import com.lorlano.concurrent.Task
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.flightdirector.FlightDirector.Mode.ACTIVE_DIRECT
import com.dalrenex.marvin.app.flightdirector.FlightDirector.Mode.ACTIVE_PLAN
import com.dalrenex.marvin.app.flightdirector.FlightDirector.Mode.INACTIVE
import com.dalrenex.marvin.app.flightdirector.FlightDirector.Mode.PLANNER
import com.dalrenex.marvin.app.settings.plans.PlanNotFoundException
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.app.settings.plans.UserPlans.UserPlanEvent.PlanChangedEvent
import com.dalrenex.marvin.app.settings.plans.UserPlans.UserPlanEvent.PlanDeleteEvent
import com.dalrenex.marvin.app.settings.profiles.ProfileManager
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.sensor.AircraftIconShape
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.sensor.Position

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.Date
import java.util.EnumSet
import java.util.concurrent.TimeUnit

import kotlin.math.sin

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Knots-to-m/s factor: dividing a speed in m/s by it gives knots, e.g. 15.5 / 0.5144 ≈ 30.1 kt,
 * just over the 30-knot threshold used below.
 */
private const val MPS_TO_KT = 0.5144445f

/**
 * Because it subclasses Binder, an instance is itself an IBinder and can be returned to clients of
 * a local bound service.
 */
class FlightDirector(
        @SmallPrefs private val prefs: KxSharedPreferences,
        private val ersaDBManager: ErsaDBManager,
        private val profileManager: ProfileManager,
        private val userPlans: UserPlans,
        private val myAircraft: MyAircraft,
        private val myAircraftSettings: MyAircraftSettings) : Binder() {

    private val log: Logger = LoggerFactory.getLogger(FlightDirector::class.simpleName!!)
    /**
     * While true, checkPassage will not sequence until the track is within 45° of the bearing to
     * the active waypoint. It is set after manual activation and after each advance, so that one
     * passage does not skip several waypoints.
     */
    private var autoSuspendSequence = false
    var isStateLoaded = false
        private set
    /**
     * Set just before a status Task starts and cleared when call finishes or in onFailure; while
     * it is set, new positions produce no update.
     */
    private var processing = false
    /**
     * True while this class is saving its own plan edit; reloadPlan does not dispatch a route
     * change while it is set.
     */
    private var updatingPlan = false
    /**
     * Armed by activatePlan; the next status update above 30 knots stamps the first waypoint's ATD
     * again and clears it.
     */
    private var setAtdOnDeparture = false
    /**
     * Wall-clock milliseconds of the last received position; it is shown in toString.
     */
    private var lastUpdate: Long = 0
    /**
     * Plan index chosen by a direct activateWaypoint. Every other activation, sequencing and
     * cancel reset it to -1.
     */
    var directToIndex = -1
        private set
    /**
     * -1 means unset; activeRoute trims only when the value is a valid index.
     */
    private var directToStartingIndex = -1 // first plan index of the route while flying direct

    /**
     * Latest throttled position, null until the first fix. Most methods return early or report
     * zeros while it is null.
     */
    private var lastPosition: Position? = null
    /**
     * Synthetic waypoint at the spot where a direct-to began. activeRoute prepends it, and
     * crossTrackError uses it as the start of the leg.
     */
    var directFrom: Waypoint? = null
        private set

    private val activeWaypointRelay = optionalBehaviorRelay<Waypoint>(null)

    /**
     * Backed by the relay, so each assignment emits and restarts the position subscription set up
     * in init.
     */
    var activeWaypoint: Waypoint? by optionalPropertyDelegate(activeWaypointRelay)
        private set

    /**
     * A behavior relay, so a new subscriber gets the last status or cancel event at once.
     */
    private val flightStatusEvents: BehaviorRelay<FlightStatusEvent> = behaviorRelay()

    private val activeRouteRelay = behaviorRelay(ActiveRoute.EMPTY_ROUTE)
    private val planRelay = optionalBehaviorRelay<Plan>(null)

    /**
     * Assigning emits on planRelay, which both persists the id and restarts the position stream.
     */
    var plan: Plan? by optionalPropertyDelegate(planRelay)
        private set

    private val planId: KxPreference<String> = prefs["flightDirector.planId", ""]
    private val modeRelay = behaviorRelay(INACTIVE)

    /**
     * Backed by modeRelay, so each assignment reaches mode() subscribers and, through init, the
     * preference.
     */
    private var mode: Mode by propertyDelegate(modeRelay)
    private val modePref = prefs["flightDirector.mode", INACTIVE.prefValue]

    init {
        // skip(1) drops the relay's initial null; without it, constructing the director would
        // delete the stored id before loadState could read it.
        planRelay.map { it.value?.id.toOptional() }
                .distinctUntilChanged()
                .skip(1)
                .unbounded()
                .subscribe { p -> p.value?.also { planId.value = it } ?: planId.delete() }

        // skip(1) likewise keeps the initial INACTIVE from overwriting the stored mode.
        modeRelay.distinctUntilChanged()
                .skip(1)
                .unbounded()
                .subscribe { modePref.value = it.prefValue }

        // Each change of plan id or active waypoint switches to a fresh position subscription.
        // throttleFirst passes the first position in each 500 ms window, and handling moves to the
        // io scheduler.
        Observable
                .merge(planRelay.map { it.value?.id.toOptional() }.distinctUntilChanged(),
                        activeWaypointRelay.distinctUntilChanged())
                .switchMap {
                    myAircraft.currentPosition().throttleFirst(500, TimeUnit.MILLISECONDS)
                }
                .observeOn(Schedulers.io())
                .unbounded()
                .subscribe {
                    lastPosition = it
                    lastUpdate = System.currentTimeMillis()
                    // Dispatch reads lastPosition, so the field is written first.
                    dispatchFlightStatusUpdate()
                }

        // Skips the profiles current at construction, then reacts only when the pair of aircraft
        // and pilot ids changes, applying the new profiles to a copy of the plan. loadPlan writes
        // the same ids back to profileManager, and the id-based filter drops any re-emission that
        // causes.
        combineLatest(profileManager.activeAircraftProfile(), profileManager.activePilotProfile())
                .skip(1)
                .distinctUntilChanged()
                .distinctUntilChanged { (aircraft, pilot) -> aircraft.value?.id to pilot.value?.id }
                .observeOn(Schedulers.io())
                .unbounded()
                .subscribe {
                    val aircraft = it.first
                    val pilot = it.second
                    plan?.also { p ->
                        val newPlan = p.copy(
                                aircraftProfileId = aircraft.value?.id,
                                pilotProfileId = pilot.value?.id,
                                aircraftProfile = aircraft.value,
                                pilotProfile = pilot.value
                        )
                        loadPlan(newPlan)
                    }
                }

        // Plan edits and deletions coming from UserPlans are handled on the main thread.
        userPlans.planChanges()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .unbounded()
                .subscribe {
                    when (it) {
                        is PlanChangedEvent -> onPlanChange(it)
                        is PlanDeleteEvent -> onPlanDelete(it)
                    }
                }
    }

    fun plan(): Observable<Optional<Plan>> = planRelay
    /**
     * Skips the current value, so it emits only on later changes to the plan.
     */
    fun planChanges(): Observable<Unit> = planRelay.skip(1).distinctUntilChanged().map {  }.observeOn(AndroidSchedulers.mainThread())
    fun mode(): Observable<Mode> = modeRelay.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    fun activeRoute(): Observable<ActiveRoute> = activeRouteRelay.distinctUntilChanged()
    fun userVisiblePlan(): Observable<Boolean> = mode().map { it == PLANNER || it == ACTIVE_DIRECT || it == ACTIVE_PLAN }
    fun flightActive(): Observable<Boolean> = mode().map { it.flightActive }
    fun flightDirect(): Observable<Boolean> = mode().map { it == ACTIVE_DIRECT }
    fun flightPlanning(): Observable<Boolean> = mode().map { it == PLANNER }
    /**
     * hide() exposes the relay read-only, so callers cannot push events into it.
     */
    fun flightStatusEvents(): Observable<FlightStatusEvent> = flightStatusEvents.hide()

    /**
     * Acts only when the changed plan is the one loaded; an IOException is logged rather than
     * passed on.
     */
    private fun onPlanChange(event: PlanChangedEvent) {
        plan?.also {
            if (it.id == event.id) {
                try {
                    reloadPlan(event.newPlan)
                } catch (e: IOException) {
                    log.error("Error reloading plan {} in response to change", event.id, e)
                }
            }
        }
    }

    /**
     * Deleting the loaded plan cancels the flight; other deletions are ignored.
     */
    private fun onPlanDelete(event: PlanDeleteEvent) {
        plan?.also {
            if (it.id == event.id) {
                cancel()
            }
        }
    }

    /**
     * Runs on the io scheduler for each throttled position. Without a plan nothing happens, and
     * while a Task is running the position is dropped.
     */
    @Synchronized
    private fun dispatchFlightStatusUpdate() {
        val p = lastPosition
        val localPlan = plan ?: return

        if (processing) {
            return
        }

        try {
            // Reliably set ATD when the aircraft first takes off
            val waypoints = localPlan.waypoints
            val groundSpeedMps =
                    p?.groundSpeed
            // E.g. 16 m/s / 0.5144 ≈ 31.1 kt > 30, so the first waypoint's ATD is re-stamped, the
            // flag is cleared and the plan is saved.
            if (waypoints.iterator().hasNext() && setAtdOnDeparture) {
                if (groundSpeedMps != null && groundSpeedMps / MPS_TO_KT > 30) {
                    waypoints.iterator().next().atd = Date()
                    setAtdOnDeparture = false
                    recalculateAndSave()
                }
            }
        } catch (ex: Exception) {
            log.error("dispatchFlightStatusUpdate threw", ex)
            return
        }
        val activeWpt = activeWaypoint
        if (activeWpt == null) {
            log.error("no active waypoint")
            return
        }
        // Set only after all early returns, so a skipped update cannot leave the flag stuck.
        processing = true

        // The event that call builds is published in onSuccess, and onFailure clears processing so
        // later positions are processed again.
        object : Task<FlightStatusEvent>() {
            @Throws(InterruptedException::class)
            override fun call(): FlightStatusEvent {
                // activeWpt was captured before this call, so an advance made here shows up only
                // in the next update.
                checkPassage()
                val position = p
                val groundSpeedMps = position?.groundSpeed
                val groundSpeedKnots = if (null != groundSpeedMps) groundSpeedMps.toFloat() / MPS_TO_KT else 0.0f
                var time = System.currentTimeMillis()
                var nextWpt: Waypoint = activeWpt
                var isActive = true
                val flightStatus = try {
                    // Chains ETAs from the active waypoint to the end of the plan. The first leg
                    // is timed from the live position when there is one, and later legs use the
                    // plan's estimate. E.g. with a first leg of 600 s and a 5 min delay, the ETA
                    // is now+600 s and the next leg starts from now+900 s.
                    while (true) {
                        val secs = when {
                            isActive && position != null -> nextWpt.getEnrouteTimeEstimateSecs(position, groundSpeedKnots)
                            else -> localPlan.getEnrouteTimeEstimateSecs(nextWpt, groundSpeedKnots)
                        }
                        time += 1000L * secs
                        nextWpt.eta = Date(time)
                        // The delay is added after this waypoint's ETA, so it shifts only the
                        // waypoints that follow.
                        time += nextWpt.delayMinutes * 1000L * 60
                        val wpt = localPlan.getNextWaypoint(nextWpt)
                        // At the last waypoint getNextWaypoint returns null and the loop stops;
                        // waypoints before the active one keep their ETAs.
                        nextWpt = wpt ?: nextWpt
                        if (wpt == null) {
                            break
                        }
                        isActive = false
                    }

                    // The per-waypoint list starts empty and is filled in below. dtk is the
                    // magnetic bearing to the active waypoint, trk is the magnetic track, and
                    // ata/atd are left null.
                    FlightStatusEvent(emptyList(),
                            activeWpt,
                            localPlan.getPreviousWaypoint(activeWpt),
                            localPlan.getNextWaypoint(activeWpt),
                            getNextLanding(),
                            getNextLandingEta(groundSpeedKnots),
                            when (position) {
                                null -> 0
                                else -> activeWpt.getEnrouteTimeEstimateSecs(position, groundSpeedKnots)
                            }
                            ,
                            activeWpt.eta,
                            when (position) {
                                null -> 0.0f
                                else -> activeWpt.location.distanceTo(position)
                            },
                            when (position) {
                                null -> 0.0f
                                else -> activeWpt.magneticBearingFrom(position)
                            },
                            groundSpeedKnots,
                            when (position) {
                                null -> 0.0f
                                else -> position.trackingMagnetic?.toFloat() ?: 0.0f
                            },
                            null, null,
                            isHeadingTo,
                            mode)
                } catch (ex: NullPointerException) {
                    log.error("error creating flight status event (probably thread issue)")
                    // call declares only InterruptedException, so a null dereference while
                    // building the event is rethrown as that.
                    throw InterruptedException()
                }

                val statuses = mutableListOf<WaypointStatus>()
                for (wpt in localPlan.waypoints) {
                    // Only the active waypoint gets live distance and time from the position;
                    // every other entry uses its plan leg.
                    val dtg = when {
                        position != null && wpt == activeWpt -> flightStatus.dtg
                        else -> localPlan.getDistanceFromPrevious(wpt)
                    }
                    val ete =  when {
                        position != null && wpt == activeWpt -> wpt.getEnrouteTimeEstimateSecs(position, flightStatus.groundSpeedKnots)
                        else -> localPlan.getEnrouteTimeEstimateSecs(wpt, flightStatus.groundSpeedKnots)
                    }

                    statuses.add(
                            WaypointStatus(wpt.id,
                                    wpt.waypointID,
                                    wpt.code,
                                    flightStatus.groundSpeedKnots,
                                    dtg,
                                    ete,
                                    wpt.eta,
                                    localPlan.getTrackMagnetic(wpt),
                                    wpt.ata,
                                    wpt.atd
                            ))
                }

                val result = flightStatus.copy(waypoints = statuses.toList())
                // Cleared before returning, so the next position can start a new Task.
                processing = false
                return result
            }

            override fun onSuccess(flightStatusEvent: FlightStatusEvent) {
                flightStatusEvents.accept(flightStatusEvent)
            }

            override fun onFailure(e: Throwable) {
                processing = false
                log.error(e.message)
                super.onFailure(e)
            }
        }.execute()
    }

    val isFlightActive: Boolean
        get() = mode.flightActive

    val isFlightDirect: Boolean
        get() = mode === ACTIVE_DIRECT

    val isPlanning: Boolean
        get() = mode === PLANNER

    /**
     * The raw groundSpeed of the last position, not converted to knots; 0 without a position.
     */
    val lastSpeed: Double
        get() = lastPosition?.groundSpeed ?: 0.0

    fun hasUserVisiblePlan(): Boolean =
            mode === PLANNER || mode === ACTIVE_DIRECT || mode === ACTIVE_PLAN

    @Synchronized
    fun activatePlan() = activatePlan(false)

    /**
     * Does nothing for an empty plan. Otherwise it restarts at the first waypoint, stamps its ATD
     * and arms the departure re-stamp, and with advance moves on to the second waypoint when there
     * is one.
     */
    @Synchronized
    private fun activatePlan(advance: Boolean) {
        plan?.also {
            if (it.waypoints.isEmpty()) {
                return
            }

            directToIndex = -1
            directToStartingIndex = -1

            activeWaypoint = it.waypoints.iterator().next()
            activeWaypoint!!.atd = Date()
            setAtdOnDeparture = true // ATD is set again once the aircraft takes off

            if (advance) {
                it.getNextWaypoint(activeWaypoint)?.also { wpt ->
                    activeWaypoint = wpt
                }
            } else {
                autoSuspendSequence = false
            }

            // The route is dispatched again after the mode change, because activeRoute is empty
            // while the mode is INACTIVE.
            recalculateAndSave()
            mode = ACTIVE_PLAN
            dispatchActiveRouteChange()
        }

    }

    /**
     * Needs both a position and a plan, and ignores an index past the end. A direct activation
     * records the current position as directFrom and trims the route, e.g. direct to index 2 of 5
     * gives [directFrom, wp2, wp3, wp4]. The mode is left unchanged.
     */
    @Synchronized
    fun activateWaypoint(wpt: Waypoint, direct: Boolean) {
        lastPosition?.also { position ->
            plan?.also { p ->
                if (p.waypoints.size <= wpt.index) {
                    return
                }

                activeWaypoint = p.waypoints[wpt.index]
                if (direct) {
                    directFrom = Waypoint.directFrom(position)
                    directToIndex = wpt.index
                    directToStartingIndex = wpt.index
                } else {
                    directFrom = null
                    directToIndex = -1
                    directToStartingIndex = -1
                }

                // Sequencing waits until the aircraft has turned towards the new target.
                autoSuspendSequence = true
                dispatchActiveRouteChange()

            }
        }
    }

    fun setDirectTo(to: WaypointEntry) {
        setDirectTo(Waypoint.fromWaypointEntry(to))
    }

    /**
     * Does nothing without a position or an open database. Helicopters also match HLS and use a
     * smaller search radius.
     */
    fun setDirectTo(to: Waypoint) {
        val position = lastPosition ?: return
        val db = ersaDBManager.userSelectedDatabase
        if (!db.isOpen)
            return

        val heli = myAircraftSettings.iconShape === AircraftIconShape.HELICOPTER
        val subtypes: EnumSet<WaypointEntry.Subtype> = EnumSet.of(WaypointEntry.Subtype.AD, WaypointEntry.Subtype.ALA)
        if (heli) subtypes.add(WaypointEntry.Subtype.HLS)
        val radius = if (heli) 0.1 else 0.5
        val close =
               db.closestWaypointOfType(null, WaypointEntry.Type.APT, subtypes, position, radius)
        // Near an airfield, the current plan is replaced: the first addWaypointToPlan creates a
        // PLANNER plan holding that airfield, and the second appends the target, which then
        // becomes active.
        if (close != null) {
            cancel()
            addWaypointToPlan(close, -1)
            addWaypointToPlan(to, -1)
            activeWaypoint = plan!!.waypoints.last()
            return
        }
        // Otherwise a two-point plan from the current position is built in ACTIVE_DIRECT mode.
        // This path does not save the plan.
        directFrom = Waypoint.directFrom(position)
        plan = Plan.newPlanFrom(profileManager, *arrayOf(directFrom!!, to))
        activeWaypoint = plan!!.waypoints.last()

        mode = ACTIVE_DIRECT

        dispatchActiveRouteChange()
    }

    val isDirectToPossible: Boolean
        get() = null != lastPosition

    /**
     * Installs the plan and pushes its profile ids to profileManager, then picks the active
     * waypoint by speed.
     */
    @Synchronized
    @Throws(Exception::class)
    fun loadPlan(newPlan: Plan) {
        plan = newPlan
        newPlan.aircraftProfileId?.also {
            profileManager.activeAircraftId = it
        }

        newPlan.pilotProfileId?.also {
            profileManager.activePilotId = it
        }

        var nearestWpt: Waypoint? = null
        directFrom = null

        val location = lastPosition
        val groundSpeedMps = location?.groundSpeed

        when {
            // In flight (above 30 knots), the nearest waypoint is active if the aircraft heads
            // within 90° of it or it is the last one; otherwise the next one is active. E.g.
            // passing abeam B while heading away makes C active. An empty plan leaves the active
            // waypoint as it was.
            location != null && groundSpeedMps != null && groundSpeedMps / MPS_TO_KT > 30 -> {
                for (wpt in newPlan.waypoints) {
                    if (null == nearestWpt ||
                            wpt.location.distanceTo(location) < nearestWpt.location.distanceTo(location)) {
                        nearestWpt = wpt
                    }
                }

                if (nearestWpt != null) {
                    val nextWpt = newPlan.getNextWaypoint(nearestWpt)
                    activeWaypoint = when {
                        isHeadingTo(nearestWpt) || nextWpt == null -> nearestWpt
                        else -> nextWpt
                    }
                }
                mode = ACTIVE_PLAN
            }
            else -> {
                // On the ground the plan is treated as not flown: all ATA/ATD are cleared and the
                // first waypoint is active.
                for (wpt in newPlan.waypoints) {
                    wpt.atd = null
                    wpt.ata = null
                }
                activeWaypoint = newPlan.waypoints[0]
                mode = PLANNER
            }
        }

        recalculateAndSave()
        dispatchActiveRouteChange()
    }

    /**
     * Does nothing without a plan or waypoints. Failures are logged, not thrown.
     */
    fun recalculateAndSave() {
        val currentPlan = plan ?: return

        val planWaypoints = currentPlan.waypoints
        if (planWaypoints.isEmpty()) {
            return
        }

        try {
            updatingPlan = true
            // Only the saved copy carries the updated totals; the plan property is not replaced
            // here.
            val p = with(Plan) { currentPlan.withUpdatedTotals() }
            userPlans.save(p)
            dispatchActiveRouteChange()
        } catch (e: Exception) {
            log.error("recalculate", e)
        } finally {
            updatingPlan = false
        }
    }

    @Synchronized
    fun removeWaypointFromPlan(wpt: Waypoint) {
        val currentPlan = plan ?: return

        val planWaypoints = currentPlan.waypoints
        val removeIndex = planWaypoints.indexOf(wpt)
        // indexOf returns -1 for a waypoint that is not in the plan, which this check rejects.
        if (removeIndex < 0 || removeIndex >= planWaypoints.size) {
            log.error("Invalid waypoint index {}, not removing", removeIndex)
            return
        }

        val newPlan: Plan = currentPlan.removeWaypoint(wpt)
        val newWaypoints = newPlan.waypoints
        var currentIndex = when (activeWaypoint) {
            null -> 0
            else -> activeWaypoint!!.index
        }
        var newIndex = 0
        if (mode === ACTIVE_PLAN) {
            // In ACTIVE_PLAN the active index shifts down when an earlier waypoint is removed or
            // the active one was last. E.g. active 3, remove 1 → 2; active 4 of 5, remove 4 → 3.
            if (removeIndex < currentIndex || currentIndex == newWaypoints.size) {
                --currentIndex
            }

            if (currentIndex >= 0) newIndex = currentIndex
            activeWaypoint = newWaypoints[newIndex]
        }

        // Outside ACTIVE_PLAN newIndex stays 0, so the first remaining waypoint becomes active.
        activeWaypoint = newWaypoints[newIndex]

        try {
            plan = newPlan
            recalculateAndSave()
        } catch (e: Exception) {
            log.error("Error recalculating", e)
        }
    }

    @Synchronized
    fun addWaypointToPlan(waypoint: WaypointEntry, index: Int) {
        val wpt = Waypoint.fromWaypointEntry(waypoint)
        addWaypointToPlan(wpt, index)
    }

    /**
     * The meaning of index is left to Plan.addWaypoint; setDirectTo passes -1. A save failure is
     * logged, and the route is still dispatched.
     */
    @Synchronized
    fun addWaypointToPlan(waypoint: Waypoint, index: Int) {
        try {
            var newPlan: Plan
            updatingPlan = true
            val currentPlan = plan
            newPlan = when {
                currentPlan != null -> {
                    val p = currentPlan.addWaypoint(waypoint, index)
                    plan = p
                    // A direct-to plan that gains a waypoint becomes an active plan, restarting at
                    // its first waypoint.
                    if (currentPlan !== p && mode === ACTIVE_DIRECT) {
                        activatePlan(false)
                    }

                    p
                }
                else -> {
                    // Without a plan, a new PLANNER plan is started from this waypoint.
                    val p = Plan.newPlanFrom(profileManager, waypoint)
                    plan = p
                    activeWaypoint = p.waypoints[0]
                    autoSuspendSequence = true
                    mode = PLANNER
                    p
                }
            }

            try {
                userPlans.save(newPlan)
            } catch (ex: Exception) {
                log.error("Unable to save plan", ex)
            }
            dispatchActiveRouteChange()
        } finally {
            updatingPlan = false
        }
    }

    @Synchronized
    fun replaceWaypointInPlan(waypoint: Waypoint) {
        try {
            val currentPlan = plan
            updatingPlan = true
            if (currentPlan != null) {
                val p = currentPlan.replaceWaypoint(waypoint, waypoint.index)
                val activeWpt = activeWaypoint
                if (activeWpt != null) {
                    if (activeWpt.index == waypoint.index) {
                        activeWaypoint = waypoint
                    }
                }

                try {
                    plan = p
                    userPlans.save(p)
                } catch (e: Exception) {
                    log.error("Exception in save during replaceWaypointInPlan", e)
                }

                dispatchActiveRouteChange()
            }
        } finally {
            updatingPlan = false
        }
    }

    @Synchronized
    @Throws(IOException::class)
    private fun reloadPlan(plan: Plan) {
        val currentPlan = this.plan ?: return
        val route = plan.waypoints ?: return
        val currentIndex = when (activeWaypoint) {
            null -> 0
            else -> activeWaypoint!!.index
        }

        // The old active index is clamped to the new route: index 5 on a 4-waypoint route becomes
        // 3.
        activeWaypoint = route[if (currentIndex > route.size - 1) route.size - 1 else currentIndex]

        this.plan = plan

        if (!updatingPlan) {
            dispatchActiveRouteChange()
        }
    }

    private fun dispatchActiveRouteChange() {
        // Pushes a fresh snapshot of the activeRoute getter; activeRoute() filters out consecutive
        // equal routes.
        activeRouteRelay.accept(activeRoute)
    }

    /**
     * Clears plan, waypoint, direct state and mode, then emits a cancel event and an empty route.
     * Clearing the plan also deletes the stored plan id through the init subscription.
     */
    fun cancel() {
        plan = null
        activeWaypoint = null
        directFrom = null
        mode = INACTIVE
        val flightStatusEvent = FlightStatusEvent.cancelEvent(mode)
        directToIndex = -1
        directToStartingIndex = -1
        flightStatusEvents.accept(flightStatusEvent)
        dispatchActiveRouteChange()
    }

    val dtg: Float
        get() = when {
            lastPosition != null && activeWaypoint != null -> activeWaypoint!!.location.distanceTo(lastPosition!!)
            else -> 0f
        }

    /**
     * Returns 0 without a speed and -1 below 1 knot. Otherwise distance divided by knots gives
     * hours, times 3600, e.g. 60 at 120 knots → 1800.
     */
    val ete: Int
        get() {
            val groundSpeed = lastPosition?.groundSpeed ?: return 0
            val groundSpeedKnots = groundSpeed / MPS_TO_KT
            return if (groundSpeedKnots < 1.0) -1 else (dtg / groundSpeedKnots * 3600).toInt()
        }

    val eta: Date?
        get() {
            val location = lastPosition
            val groundSpeed = location?.groundSpeed
            // Uses the raw speed below 1 for null, then adds ete seconds to now.
            return if (null == groundSpeed || groundSpeed < 1) null else Date(System.currentTimeMillis() + 1000L * ete)
        }

    /**
     * Walks forward from the active waypoint to the first landing one; if there is none, the last
     * waypoint is returned.
     */
    private fun getNextLanding(): Waypoint? {
        var wpt: Waypoint = activeWaypoint ?: return null
        val p = plan ?: return null
        while (true) {
            if (wpt.isLanding) break
            val nextWpt = p.getNextWaypoint(wpt) ?: break
            wpt = nextWpt
        }
        return wpt
    }

    /**
     * Starts from the ETA of the active waypoint and adds each later leg's plan estimate up to the
     * first landing. E.g. legs of 600 s and 900 s give eta+1500 s; if the active waypoint is
     * itself a landing, the result is eta.
     */
    private fun getNextLandingEta(groundSpeedKnots: Float): Date? {
        val eta = eta ?: return null
        var wpt = activeWaypoint ?: return null
        val p = plan ?: return null
        var time = eta.time
        while (!wpt.isLanding) {
            val nextWpt = p.getNextWaypoint(wpt) ?: break
            wpt = nextWpt
            time += p.getEnrouteTimeEstimateSecs(wpt, groundSpeedKnots) * 1000L
            if (wpt.isLanding) {
                break
            }
        }
        return Date(time)
    }

    val directTrack: Float
        get() {
            return if (lastPosition != null && activeWaypoint != null) {
                activeWaypoint!!.magneticBearingFrom(lastPosition!!)
            } else 0f

        }

    /**
     * The sine of the angle between the leg course and the bearing from the leg start to the
     * aircraft, times the distance from the leg start. Positive means right of course. E.g. course
     * 090, bearing 100, distance 10 → sin 10° × 10 ≈ 1.74.
     */
    val crossTrackError: Double?
        get() {
            val currentPosition = lastPosition ?: return null
            val p = plan
            val activeWpt = activeWaypoint
            if (activeWpt == null || Mode.INACTIVE === mode) {
                return null
            }
            // The leg into the active waypoint starts at the previous waypoint of the plan, or, when
            // flying direct, at the recorded direct origin.
            var nextWpt = directFrom
            if (p == null) {
                return null
            }

            if (nextWpt == null) {
                nextWpt = p.getPreviousWaypoint(activeWpt) ?: return null
            }

            val nextWptLocation = nextWpt.location
            // Kotlin's % keeps the sign of the dividend, so -30 stays -30 and the check below
            // turns it into 330.
            var bearing = (nextWptLocation.initialBearingTo(currentPosition) - p.getTrueInitialBearing(activeWpt)) % 360.0

            if (bearing < 0) {
                bearing += 360.0
            }

            if (bearing >= 360) {
                bearing -= 360.0
            }

            val dme = nextWptLocation.distanceTo(currentPosition)
            return sin(bearing * (Math.PI / 180.0)) * dme
        }

    val trueDirectTrack: Float
        get() {
            return if (lastPosition != null && activeWaypoint != null) {
                activeWaypoint!!.trueBearingFrom(lastPosition!!)
            } else 0f
        }

    /**
     * Absolute difference between the true track and the true bearing to wpt, folded into 0–180.
     * E.g. track 350, bearing 10 → 340 → 20. A missing track or position counts as 0.
     */
    private fun angleDifferenceToWaypoint( wpt: Waypoint): Float =
            (Math.abs((lastPosition?.tracking?.toFloat() ?: 0.0f) - (lastPosition?.let { wpt.trueBearingFrom(it) }
                    ?: 0.0f)) % 360.0f).let {
                when {
                    it > 180.0f -> 360.0f - it
                    else -> it
                }
            }

    /**
     * Same fold, but against the plan's magnetic track for the leg into wpt; 0 without a plan.
     */
    private fun angleDifferenceToTrack(wpt: Waypoint): Float {
        return plan?.let {
            (Math.abs((lastPosition?.tracking?.toFloat() ?: 0.0f) - it.getTrackMagnetic(wpt)) % 360.0f).let { angle ->
                when {
                    angle > 180.0f -> 360.0f - angle
                    else -> angle
                }
            }
        } ?: 0.0f
    }

    /**
     * A missing plan file clears the stored id and carries on; other errors, including an unknown
     * mode string, propagate. The stored mode then overrides the one loadPlan chose, or becomes
     * INACTIVE without a plan.
     */
    @Throws(Exception::class)
    fun loadState() {
        val planId = planId.value
        val mode = Mode.fromPrefValue(modePref.value)

        if (planId.isNotEmpty()) {
            try {
                loadPlan(userPlans.getPlan(planId))
            } catch (x: PlanNotFoundException) {
                this.planId.delete()
                log.warn("Plan file doesn't exist, clearing preference.", x)
            }
        }
        this.mode = if (plan == null) INACTIVE else mode
        isStateLoaded = true
    }

    /**
     * Works on a copy of the waypoints, trimmed to directToStartingIndex when that is valid and
     * there is more than one waypoint, with directFrom prepended when set. Empty when there is no
     * plan or the mode is INACTIVE.
     */
    val activeRoute: ActiveRoute
        get() {
            return if (plan != null && mode !== INACTIVE) {
                val waypoints = plan!!.waypoints
                var ret: MutableList<Waypoint> = ArrayList(waypoints)
                // When flying direct to a plan waypoint, the route starts at that waypoint.
                val size = ret.size
                if (directToStartingIndex in 0 until size && size > 1) {
                    ret = ret.subList(directToStartingIndex, size)
                }
                if (directFrom != null) {
                    ret.add(0, directFrom!!)
                }
                ActiveRoute(ret)
            } else ActiveRoute.EMPTY_ROUTE
        }

    /**
     * Decides whether the aircraft has passed the active waypoint. It never sequences in
     * ACTIVE_DIRECT, and only within 10 of the active waypoint.
     */
    private fun checkPassage() {
        val activeWpt = activeWaypoint
        val position = lastPosition
        val plan = plan
        val mode = mode

        if (position == null || activeWpt == null) {
            return
        }
        if (plan == null || mode === INACTIVE) {
            return
        }

        if (ACTIVE_DIRECT === mode) {
            return
        }

        val distanceToActiveWpt = activeWpt.location.distanceTo(position)
        val distanceToActive = distanceToActiveWpt.toDouble()
        if (distanceToActive > 10) {
            return
        }

        // We need to be turned towards next waypoint before checking for passage
        val angleDiff = angleDifferenceToWaypoint(activeWpt)

        if (autoSuspendSequence) {
            if (angleDiff > 45.0f) {
                log.debug("Aborting sequencing: have not yet turned towards next waypoint (angle = {})", angleDiff)
                return
            }
            autoSuspendSequence = false
        }

        var advance = false

        val nextWpt = plan.getNextWaypoint(activeWpt)
        if (nextWpt != null) {
            // We detect passage if we have passed the waypoint,
            if (angleDiff > 90.0f) {
                log.debug("Sequencing: Next waypoint behind us (angle difference = {})", angleDiff)
                advance = true
            } else {
                val angleToNextWpt = angleDifferenceToTrack(nextWpt)

                // or if we anticipate passing it
                val turnTimeEstimate = angleToNextWpt / 3.0f
                val groundSpeedKnots = (position.groundSpeed?.toFloat()?.div(MPS_TO_KT)
                        ?: 0.0f).toFloat()
                val eteSecs = activeWpt.getEnrouteTimeEstimateSecs(
                        position, groundSpeedKnots).toFloat()
                if (turnTimeEstimate.toDouble() > eteSecs * 1.15) {
                    log.debug("Sequencing: Turn anticipation: " + angleDiff.toString() + " degree turn in " +
                            turnTimeEstimate.toString() + " seconds with " + eteSecs.toString() + " ETE")
                    advance = true
                }
            }
        }

        if (plan.getPreviousWaypoint(activeWpt) == null) {
            // We also advance from the start, if close
            if (distanceToActive < 1) {
                log.debug("Sequencing: Start of plan and close to first waypoint (distanceToActive = {})", distanceToActiveWpt)
                advance = true
            }
        }

        // And we advance if we are close to the waypoint but no longer heading towards it.
        if (!isHeadingTo && distanceToActive < 2.0) {
            log.debug("Sequencing: not heading to current and close (distanceToActive = {})", distanceToActiveWpt)
            advance = true
        }

        // At the last waypoint only ATA is set. Otherwise the leg is closed and saved, the next
        // waypoint gets its ATD, and sequencing is suspended until the aircraft has turned.
        if (advance) {
            activeWpt.ata = Date()
            if (nextWpt != null) {
                /* We'll set auto suspend here and have angle awareness resume
                 * it. This prevents some skipping. */
                autoSuspendSequence = true
                if (ACTIVE_DIRECT !== mode) {
                    activeWpt.atd = activeWpt.ata
                    try {
                        userPlans.save(plan)
                    } catch (e: Exception) {
                        log.error("Can't save updated plan " + plan.id, e)
                    }
                }

                nextWpt.atd = Date()
                activeWaypoint = nextWpt
                directToIndex = -1
            }
        }
    }

    /**
     * True when the track is within 90° of the bearing to the active waypoint.
     */
    private val isHeadingTo: Boolean
        get() {
            return if (activeWaypoint != null && isHeadingTo(activeWaypoint!!)) {
                true
            } else false

        }

    private fun isHeadingTo( wpt: Waypoint): Boolean = angleDifferenceToWaypoint(wpt) < 90.0f

    /**
     * Codes of the airfield waypoints that have a code, in plan order; empty without a plan.
     */
    val airfieldCodesInCurrentPlan: List<String>
        get() = ArrayList<String>().apply {
            plan?.also {
                for (wpt in it.waypoints) {
                    if (wpt.isAirfield) {
                        wpt.code?.also { code ->
                            add(code)
                        }
                    }
                }
            }
        }

    override fun toString(): String = "FlightDirector{" +
                "\nmode=" + mode +
                "\nautoSuspendSequence=" + autoSuspendSequence +
                "\nstateLoaded=" + isStateLoaded +
                "\nprocessing=" + processing +
                "\nupdatingPlan=" + updatingPlan +
                "\nsetAtdOnDeparture=" + setAtdOnDeparture +
                "\nlastUpdate=" + lastUpdate +
                "\ndirectToIndex=" + directToIndex +
                "\nlastPosition=" + lastPosition +
                "\ndirectFrom=" + directFrom +
                "\nactiveWaypoint=" + activeWaypoint +
                "\nplan=" + plan +
                "}"

    /**
     * flightActive is true only for ACTIVE_PLAN and ACTIVE_DIRECT; prefValue is the string stored
     * in preferences.
     */
    enum class Mode(val flightActive: Boolean, val prefValue: String) {
        INACTIVE(false, "inactive"),
        PLANNER(false, "planner"),
        ACTIVE_PLAN(true, "active_plan"),
        ACTIVE_DIRECT(true, "active_direct");

        companion object {
            /**
             * An unknown string throws IllegalArgumentException.
             */
            fun fromPrefValue(value: String): Mode =
                    entries.firstOrNull { it.prefValue == value } ?: throw IllegalArgumentException("No Mode with value $value")
        }
    }
}
