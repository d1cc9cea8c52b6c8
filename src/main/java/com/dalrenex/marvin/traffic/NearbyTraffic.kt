/*
 * Gathers nearby aircraft positions from three feeds (an OzTraffic peer, GDL90 connections and an
 * X-Plane socket) into shared concurrent maps keyed by TrafficKey, and uses payload-free relays to
 * tell observers when to re-read them. Listening runs only while both the lifecycle-driven active
 * flag and the send-position setting are true. updateState wires or unwires the listeners and owns
 * a coroutine scope that collects GDL90 positions and runs a once-per-second loop that prunes
 * stale entries and sends autopilot commands. Navigation plans are requested from the peer and
 * arrive later as separate messages. The status observables poll per-source reception times every
 * second.
 */
package com.dalrenex.marvin.traffic

import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.android.LifecycleStartedDwellingListener
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.sensor.xplane.XPlaneMessage
import com.dalrenex.marvin.sensor.xplane.XPlaneSocket
import com.dalrenex.marvin.sensor.xplane.XTrafficMessage
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections
import com.dalrenex.marvin.traffic.gdl90.ILevilAutopilotSender
import com.dalrenex.marvin.traffic.nmea.NmeaSentenceSender
import com.dalrenex.marvin.traffic.oztraffic.NavigationPlanMessage
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficHeader
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficMessage
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPeer
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPoint
import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import com.dalrenex.marvin.traffic.oztraffic.TrafficReportMessage
import com.tfcporciuncula.flow.Preference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.time.Duration
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import org.slf4j.LoggerFactory

class NearbyTraffic(
    private val ozTrafficPeer: OzTrafficPeer,
    private val gdl90Connections: Gdl90Connections,
    trafficSettings: TrafficSettings,
    private val xPlaneSocket: XPlaneSocket,
    private val iLevilAutopilotSender: ILevilAutopilotSender,
    private val nmeaSentenceSender: NmeaSentenceSender,
    private val autopilotSettings: AutopilotSettings,
    @Gdl90Enabled private val gdl90EnabledPref: Preference<Boolean>,
) {

    private val log = LoggerFactory.getLogger(NearbyTraffic::class.simpleName!!)

    /**
     * Written by the GDL90 collector, the OzTraffic and X-Plane listeners and the prune loop. A
     * ConcurrentHashMap lets the prune loop iterate and remove entries while these writers keep
     * putting.
     */
    internal val trafficPositions = ConcurrentHashMap<TrafficKey, ReceivedPosition>()
    /**
     * Plans are dropped only when their aircraft's position goes stale, not when listening stops.
     */
    private val trafficPlans = ConcurrentHashMap<TrafficKey, List<OzTrafficPoint>>()

    private val selectedKeyRelay = optionalBehaviorRelay<TrafficKey>(null)
    private val isTrafficEmphasisedRelay = BehaviorRelay.createDefault(false)
    private val visibleGdl90CountRelay = BehaviorRelay.createDefault(0)
    /**
     * Carries no data; observers re-read positions whenever it fires.
     */
    internal val positionUpdatesRelay = publishRelay<Unit>()
    private val planUpdatesRelay = publishRelay<Unit>()

    /**
     * Holds the time of the latest message per source for the status observables; it is cleared on
     * stop, so every source then reads as disconnected.
     */
    internal val lastReceptionTimes = ConcurrentHashMap<TrafficSource, Instant>()

    /**
     * Kept in a field so the object added in updateState is the same one removed when listening
     * stops.
     */
    private val receivedMessageListener = ::handleReceivedOzTrafficMessage

    private val receivedXPlaneMessageListener = object : XPlaneSocket.Listener {
        override fun messageReceived(address: SocketAddress, message: XPlaneMessage) {
            handleReceivedXPlaneMessage(address, message)
        }
    }

    /**
     * Forwards the boolean the lifecycle listener reports straight to setActive.
     */
    private val lifecycleListener =
        LifecycleStartedDwellingListener { setActive(it) }

    private var active = false
    private var sendPositionEnabled = false

    private var runningScope: CoroutineScope? = null

    val positions: Map<TrafficKey, ReceivedPosition>
        get() = trafficPositions
    val plans: Map<TrafficKey, List<OzTrafficPoint>>
        get() = trafficPlans
    val selectedKey: Observable<Optional<TrafficKey>>
        get() = selectedKeyRelay
    fun isTrafficEmphasised(): Observable<Boolean> = isTrafficEmphasisedRelay
    var isTrafficEmphasised: Boolean
        /**
         * The relay was created with a default, so value is present here.
         */
        @JvmName("isTrafficEmphasisedNow") get() = isTrafficEmphasisedRelay.value!!
        @JvmName("setTrafficEmphasisedNow") set(value) = setTrafficEmphasised(value)
    fun setTrafficEmphasised(emphasised: Boolean) {
        isTrafficEmphasisedRelay.accept(emphasised)
    }

    val visibleGdl90Count: Observable<Int>
        get() = visibleGdl90CountRelay
    val positionUpdates: Observable<Unit>
        get() = positionUpdatesRelay
    val planUpdates: Observable<Unit>
        get() = planUpdatesRelay

    /**
     * Each emission of the send-position setting is applied on the main thread and then
     * re-evaluates whether to listen.
     */
    init {
        trafficSettings.sendPosition()
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe {
                sendPositionEnabled = it
                updateState()
            }
    }

    fun registerUntilStop(lifecycleOwner: LifecycleOwner) =
        lifecycleListener.registerUntilStop(lifecycleOwner)

    /**
     * Runs whenever either flag changes. Start and stop must alternate, because a start refuses to
     * run while a scope is still held.
     */
    private fun updateState() {
        val startListening = active && sendPositionEnabled
        if (startListening) {
            ozTrafficPeer.addReceivedMessageListener(receivedMessageListener)
            ozTrafficPeer.startIfStopped()
            xPlaneSocket.addListener(receivedXPlaneMessageListener)

            // A second start without an intervening stop throws IllegalStateException here instead
            // of leaking a second scope.
            check(runningScope == null)
            val scope = CoroutineScope(Dispatchers.IO)
            // map is used only for its side effects. put returns null just for a key not yet in
            // the map, so the visible count is recomputed only when a new aircraft appears, not on
            // every update.
            gdl90Connections.receivedPositions
                .map { position ->
                    if (trafficPositions.put(position.trafficKey, position) == null) {
                        updateVisibleGdl90Count()
                    }
                    lastReceptionTimes[TrafficSource.EXTERNAL_DEVICE] = Instant.now()
                    positionUpdatesRelay.accept(Unit)
                }
                .launchIn(scope)
            // Repeats every second until the scope is cancelled; delay is the suspension point
            // where cancellation ends the loop.
            scope.launch {
                while (isActive) {
                    removeStalePositions()
                    if (shouldSendAutopilotCommands()) {
                        sendAutopilotCommand()
                    }
                    delay(1000L)
                }
            }
            runningScope = scope
        } else {
            // Cancelling the scope stops both the GDL90 collection and the tick loop. Positions
            // and reception times are cleared, and a final signal lets observers see the empty
            // map.
            runningScope?.cancel()
            runningScope = null

            ozTrafficPeer.stop()
            ozTrafficPeer.removeReceivedMessageListener(receivedMessageListener)
            xPlaneSocket.removeListener(receivedXPlaneMessageListener)
            trafficPositions.clear()
            lastReceptionTimes.clear()
            positionUpdatesRelay.accept(Unit)
        }
    }

    /**
     * Repeated values are ignored, so updateState runs only on real transitions.
     */
    fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            updateState()
        }
    }

    /**
     * Commands go out only when the autopilot setting and the GDL90 preference are both on.
     */
    private fun shouldSendAutopilotCommands() =
        autopilotSettings.isEnabled && gdl90EnabledPref.get()

    /**
     * For ILEVIL, sends to every device in the current connDevFlow snapshot that is connected and
     * flagged as iLevil. For CUSTOM, sends only when customDeviceAddress is non-empty, addressed
     * by hostname and port. Exceptions are logged rather than thrown, so a failed send does not
     * cancel the tick loop.
     */
    private fun sendAutopilotCommand() {
        try {
            when (autopilotSettings.selectedDevice) {
                AutopilotDevice.ILEVIL -> {
                    gdl90Connections.connDevFlow.value
                        .filter { it.value.isConnected && it.value.isILevilDevice }
                        .forEach { iLevilAutopilotSender.sendAutopilot(it.value.address) }
                }
                AutopilotDevice.CUSTOM -> {
                    if (autopilotSettings.customDeviceAddress.isNotEmpty())
                        nmeaSentenceSender.sendAutopilot(InetSocketAddress(
                            autopilotSettings.customDeviceHostname,
                            autopilotSettings.customDevicePort))
                }
            }
        } catch (e: Exception) {
            log.warn("sendAutopilot threw", e)
        }
    }

    /**
     * Removes stale positions together with any plan stored for the same key. Stale entries are
     * also tested for paleness before removal.
     */
    private fun removeStalePositions() {
        var removed = 0
        var anyPale = false
        val it = trafficPositions.iterator()
        var aircraftWithPlanRemoved = 0
        while (it.hasNext()) {
            val position = it.next().value
            if (position.isStale) {
                it.remove()
                removed++

                if (trafficPlans.containsKey(position.trafficKey)) {
                    trafficPlans.remove(position.trafficKey)
                    aircraftWithPlanRemoved++
                }
            }
            if (position.isPale) {
                anyPale = true
            }
        }

        // Signals when anything was removed or any entry is pale, so observers redraw every second
        // while a pale entry exists.
        if (removed > 0 || anyPale) {
            log.trace("updateVisibleCount removed={}", removed)
            updateVisibleGdl90Count()
            positionUpdatesRelay.accept(Unit)
        }
        // Plan observers are told only when a removed aircraft actually had a plan.
        if (aircraftWithPlanRemoved > 0) {
            planUpdatesRelay.accept(Unit)
        }
    }

    /**
     * Counts only non-pale EXTERNAL_DEVICE entries. For example, three GDL90 entries with one
     * pale, plus two simulator entries, gives 2.
     */
    internal fun updateVisibleGdl90Count() {
        visibleGdl90CountRelay.accept(
            trafficPositions.count {
                it.value.source == TrafficSource.EXTERNAL_DEVICE && !it.value.isPale
            }
        )
    }

    /**
     * Reports and plans are handled; any other message type is only logged.
     */
    internal fun handleReceivedOzTrafficMessage(header: OzTrafficHeader, message: OzTrafficMessage) {
        log.trace("handleReceivedMessage: header={} message={}", header, message)
        when (message) {
            is TrafficReportMessage -> {
                handleOzTrafficReport(header.trafficKey, message)
            }
            is NavigationPlanMessage -> {
                handleNavigationPlanMessage(message)
            }
            else -> {
                log.trace("Received unhandled message type={}", message.msgType)
            }
        }
    }

    /**
     * Skips the entry whose key matches the header's key. Each other entry overwrites whatever is
     * stored under its key, whichever source put it there.
     */
    private fun handleOzTrafficReport(
        key: TrafficKey,
        message: TrafficReportMessage
    ) {
        for (position in message.positions) {
            val offerKey = position.trafficKey
            if (offerKey == key) {
                continue
            }
            // A plan is requested for an unseen aircraft or when its plan index changes. For
            // example, stored index 3 and incoming index 4 triggers a request, while 3 and 3 does
            // not.
            val existingPosition = trafficPositions[offerKey]
            if (existingPosition == null) {
                requestPlan(offerKey)
            } else if (position.currentPlanIndex != existingPosition.currentPlanIndex) {
                requestPlan(offerKey)
            }
            trafficPositions[offerKey] = position.toReceivedPosition()
        }
        // One reception time and one signal per report, however many positions it held, including
        // zero.
        lastReceptionTimes[TrafficSource.OZ_TRAFFIC] = Instant.now()
        positionUpdatesRelay.accept(Unit)
    }

    /**
     * Replaces any earlier plan for this key wholesale and signals plan observers.
     */
    private fun handleNavigationPlanMessage(message: NavigationPlanMessage) {
        log.trace("Got NavigationPlanMessage for trafficKey={}", message.trafficKey)
        trafficPlans[message.trafficKey] = message.planPoints
        planUpdatesRelay.accept(Unit)
    }

    /**
     * Passing null clears the selection. A non-null key always triggers a fresh plan request, even
     * if a plan is already stored.
     */
    fun setSelected(key: TrafficKey?) {
        selectedKeyRelay.accept(key.toOptional())
        if (key != null) {
            requestPlan(key)
        }
    }

    private fun requestPlan(key: TrafficKey) {
        ozTrafficPeer.requestPlanForAircraft(key)
    }

    /**
     * Only airborne X-Plane traffic is stored. A ground message leaves any existing entry in place
     * until it goes stale.
     */
    private fun handleReceivedXPlaneMessage(address: SocketAddress, message: XPlaneMessage) {
        log.trace("handleReceivedXPlaneMessage: address={} message={}", address, message)
        when (message) {
            is XTrafficMessage -> {
                if (message.isAirborne) {
                    val key = TrafficKey.fromXPlaneAddress(message.address)
                    // Altitude is stored in hundreds of feet, so 4520 ft becomes 45.2 and rounds
                    // to 45. Speeds and heading are rounded to whole numbers.
                    trafficPositions[key] = ReceivedPosition(
                        receivedAtMillis = System.currentTimeMillis(),
                        source = TrafficSource.SIMULATOR,
                        trafficKey = key,
                        currentPlanIndex = null,
                        latitude = message.latitude,
                        longitude = message.longitude,
                        mslAltitudeHundredFeet = (message.geometricAltitudeFeet / 100).roundToInt(),
                        trueTrack = message.heading.roundToInt(),
                        callsign = message.callsign,
                        groundSpeed = message.velocityKnots.roundToInt(),
                        verticalSpeed = message.verticalSpeed.roundToInt(),
                    )
                    // It doesn't count toward visible Gdl90/ADS-B, log it separately
                    lastReceptionTimes[TrafficSource.SIMULATOR] = Instant.now()
                    positionUpdatesRelay.accept(Unit)
                }
            }
            else -> Unit
        }
    }

    /**
     * Emits immediately, then every second. OzTraffic counts as connected if its last message is
     * at most 12 whole seconds old, and the external device if at most 3. Simulator traffic is not
     * part of this status.
     */
    fun connectionStatus(): Observable<TrafficConnectionStatus> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map {
                val now = Instant.now()
                val oztrafficActive = lastReceptionTimes[TrafficSource.OZ_TRAFFIC]
                    ?.let { time -> Duration.between(time, now).seconds <= 12 }
                    ?: false
                val transponderActive =
                    lastReceptionTimes[TrafficSource.EXTERNAL_DEVICE]
                        ?.let { time -> Duration.between(time, now).seconds <= 3 }
                    ?: false
                TrafficConnectionStatus(
                    ozTrafficConnected = oztrafficActive,
                    externalDeviceConnected = transponderActive,
                )
            }

    /**
     * Each age is truncated to whole seconds and then rounded down to a multiple of 5. For
     * example, 13 s becomes 10 and is shown as "< 15s". A line appears only while the bucket is
     * under 60, so 59 s shows "< 60s" and 60 s shows nothing.
     */
    fun connectionStatusText(): Observable<String> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map {
                val now = Instant.now()
                buildString {
                    val ozTrafficSecondsAgo =
                        lastReceptionTimes[TrafficSource.OZ_TRAFFIC]
                            ?.let { time -> Duration.between(time, now).seconds / 5 * 5 }
                    if (ozTrafficSecondsAgo != null && ozTrafficSecondsAgo < 60) {
                        append("DalreNex traffic last updated < ${ozTrafficSecondsAgo + 5}s ago")
                        appendLine()
                    }
                    val externalDeviceSecondsAgo =
                        lastReceptionTimes[TrafficSource.EXTERNAL_DEVICE]
                            ?.let { time -> Duration.between(time, now).seconds / 5 * 5 }
                    if (externalDeviceSecondsAgo != null && externalDeviceSecondsAgo < 60) {
                        // The count shown is the last value the GDL90 count relay received. Its
                        // leading space is removed by the final trim only when this is the first
                        // line.
                        append(" ${visibleGdl90CountRelay.value} ADS-B aircraft visible, last updated < ${externalDeviceSecondsAgo + 5}s ago")
                        appendLine()
                    }
                    val xPlaneSecondsAgo =
                        lastReceptionTimes[TrafficSource.SIMULATOR]
                            ?.let { time -> Duration.between(time, now).seconds / 5 * 5 }
                    if (xPlaneSecondsAgo != null && xPlaneSecondsAgo < 60) {
                        append("Simulator traffic last updated < ${xPlaneSecondsAgo + 5}s ago")
                        appendLine()
                    }
                    // With no recent source at all, the text falls back to a fixed message. The
                    // trim also drops the trailing newline.
                    if (isEmpty()) {
                        append("No traffic connection")
                    }
                }.trim()
            }
}
