/*
 * Runs a UDP traffic client. A send coroutine batches own-aircraft positions, taken once a second,
 * into position reports and adds a navigation plan when one is due. A receive coroutine
 * authenticates, decodes and dispatches incoming packets. startIfStopped opens one socket that
 * both loops share. stop cancels both loops, closes the socket and stores the sequence number. The
 * needToSendPlan flag and currentPlanIndex are shared by the route subscription, the receive path
 * and the send loop, so a route change or an incoming plan request puts a plan in the next send
 * round.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.kotlin.GlobalIoScope
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.subscriptions.Identifiers
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.traffic.TrafficSettings
import com.dalrenex.marvin.util.Conversions
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.Buffer
import org.slf4j.LoggerFactory

/**
 * Size of the receive buffer; the socket cuts off any datagram longer than this.
 */
private const val MAX_PACKET_SIZE = 1536

/**
 * Zero positions become UNKNOWN, whose NaN coordinates encode as the 0xFFFFFF field sentinel.
 */
private fun Position.toOzTrafficPoint() =
    if (isNonZero) {
        OzTrafficPoint(latitude, longitude)
    } else {
        OzTrafficPoint.UNKNOWN
    }

class OzTrafficPeer(
    private val airborneStatusStateMachine: AirborneStatusStateMachine,
    private val subscriptionManager: SubscriptionManager,
    private val myAircraft: MyAircraft,
    private val trafficSettings: TrafficSettings,
    private val identifiers: Identifiers,
    private val flightDirector: FlightDirector
) {
    private val log = LoggerFactory.getLogger(OzTrafficPeer::class.simpleName!!)

    /**
     * Goes up on every active-route change and is stamped into both plan and position messages.
     */
    private val currentPlanIndex = AtomicInteger()

    private var socket: DatagramSocket? = null

    private var sendJob: Job? = null
    private var receiveJob: Job? = null

    /**
     * Set by start, route changes and incoming PlanRequestMessage; cleared atomically by the send
     * loop when it adds a plan.
     */
    private val needToSendPlan = AtomicBoolean()

    /**
     * Goes up once per sent packet; it is seeded from and saved back to TrafficSettings so the
     * count carries over across restarts.
     */
    private val sequenceNumber = AtomicInteger()

    /**
     * Counters readable from outside. The received counter counts every datagram, even ones later
     * dropped for a missing guid or bad HMAC.
     */
    val sentPacketsCounter = AtomicInteger()
    val receivedPacketsCounter = AtomicInteger()
    val badHmacReceivedPacketsCounter = AtomicInteger()

    /**
     * Copy-on-write, so listeners can be added or removed while the receive coroutine is
     * iterating.
     */
    private val receivedMessageListeners = CopyOnWriteArrayList<(OzTrafficHeader, OzTrafficMessage) -> Unit>()

    private var activeRouteDisposable: Disposable? = null

    fun addReceivedMessageListener(listener: (OzTrafficHeader, OzTrafficMessage) -> Unit) {
        receivedMessageListeners.add(listener)
    }

    fun removeReceivedMessageListener(listener: (OzTrafficHeader, OzTrafficMessage) -> Unit) {
        receivedMessageListeners.remove(listener)
    }

    /**
     * sendJob being null is what marks the peer as stopped. The receive coroutine takes the socket
     * as it stands at launch, so it keeps that instance even after the field changes.
     */
    fun startIfStopped() {
        if (sendJob == null) {
            socket = DatagramSocket().apply { soTimeout = 0 }  // No timeout. But will close() cause recv() to throw?
            sequenceNumber.set(trafficSettings.sequenceNumber)
            sendJob = GlobalIoScope.launch(block = ::sendLoop)
            receiveJob = GlobalIoScope.launch {
                receiveLoop(this, socket!!)
            }

            // Forces a plan into the first send round, even before any route event arrives.
            needToSendPlan.set(true)
            // Each active route emitted moves the plan index on and queues a fresh plan.
            activeRouteDisposable = flightDirector.activeRoute().subscribe {
                log.debug("New active route, incrementing currentPlanIndex")
                currentPlanIndex.incrementAndGet()
                needToSendPlan.set(true)
            }
        }
    }

    /**
     * Cancelling alone does not unblock a pending receive; closing the socket below is what ends
     * it. A zero sequence is not saved, so an earlier stored value is kept.
     */
    fun stop() {
        sendJob?.cancel()
        sendJob = null
        receiveJob?.cancel()
        receiveJob = null

        val seq = sequenceNumber.get()
        if (seq != 0) {
            trafficSettings.sequenceNumber = seq
        }

        socket?.close()
        socket = null

        activeRouteDisposable?.dispose()
        activeRouteDisposable = null
    }


    /**
     * Gathers positions once a second until it has five entries, then sends one packet. The first
     * round starts with two UNKNOWN placeholders, so the first packet goes out after about three
     * ticks. Later rounds start empty and take about five seconds. Ticks with no usable fix add
     * nothing, which stretches the round.
     */
    private suspend fun sendLoop(scope: CoroutineScope) {
        val positions = mutableListOf<Position>().apply { repeat(2) { add(Position.UNKNOWN) } }
        var nextSendTime = System.currentTimeMillis()

        while (scope.isActive) {
            try {
                // Deadlines advance in fixed 1000 ms steps. If the loop is behind, for example at
                // 1300 ms with a 1000 ms deadline (delay -300), the deadline resets to now, so the
                // next one is 2300 ms. Missed ticks are skipped, not burst.
                while (positions.size < 5) {
                    // Wait until the next deadline, one second after the previous one
                    val delay = nextSendTime - System.currentTimeMillis()
                    if (delay >= 0) {
                        delay(delay)
                    } else {
                        nextSendTime = System.currentTimeMillis()
                        log.debug("Moving send deadline forward requiredDelay was {}", delay)
                    }

                    myAircraft.lastPosition?.takeIf { it.isNonZero }?.let {
                        positions.add(it)
                    }
                    nextSendTime += 1000
                }

                // Read once so the plan and the position report in the same packet carry the same
                // index.
                val currentPlanIndex = currentPlanIndex.get()

                val messagesToSend = mutableListOf<OzTrafficMessage>()

                // getAndSet clears the flag and reads it in one step. A request that arrives after
                // this point sets it again and is served in the next round.
                if (needToSendPlan.getAndSet(false)) {
                    messagesToSend.add(buildCurrentPlanMessage(currentPlanIndex))
                    log.debug("sendLoop: needToSendPlan so sending plan")
                }

                // After the inner loop this always holds five entries. Reversing puts the newest
                // fix first and the start-up placeholders last.
                if (positions.isNotEmpty()) {
                    log.trace("sendLoop: sending PositionReport")
                    // Newest position first
                    messagesToSend.add(buildPositionReport(positions.reversed(), currentPlanIndex))
                }

                if (messagesToSend.isNotEmpty()) {
                    sendMessages(messagesToSend)
                }
            } catch (e: CancellationException) {
                // The loop condition decides whether to stop
            } catch (e: Exception) {
                log.warn("sendLoop threw", e)
                // Pushes the next deadline back five seconds after a failure, for example a
                // malformed device guid passed to UUID.fromString.
                nextSendTime += 5000
            }
            // Runs after success and after failure, so each round gathers a fresh set of five.
            positions.clear()
        }
    }

    /**
     * Speed, altitude, heading, vertical rate and accuracy come from the newest non-zero position
     * only. Flags and the point list use all five.
     */
    private fun buildPositionReport(positions: List<Position>, currentPlanIndex: Int): PositionReportMessage {
        if (positions.size != 5) throw IllegalArgumentException("Must have same number of locations as message holds")

        val isAirborne = airborneStatusStateMachine.isAirborne()

        // Find the newest valid position
        val latestPosition = positions.firstOrNull { it.isNonZero }

        val speedMetersPerSecond = latestPosition?.groundSpeed ?: 0.0
        val altitudeMsl = latestPosition?.mslAltitudeWithFallback ?: 0.0
        val headingTrue = latestPosition?.bestTrackingEstimateTrue
        val callsign = trafficSettings.callsignToBroadcast

        // Broadcast stationary at zero speed
        val speedKnots = if (speedMetersPerSecond >= 0) Conversions.metersPerSecondToKnots(speedMetersPerSecond).toInt() else 0
        // Negative MSL altitudes are sent as zero.
        val altitudeHundredsOfFeet = Conversions.metersToHundredFeet(altitudeMsl).toInt().let { if (it < 0) 0 else it }
        // A missing track is sent as 0xFFFF, the same value as NO_INT_DATA.
        val headingTrueDegrees = headingTrue?.toInt() ?: 0xFFFF
        // Feet per minute are scaled to hundreds and clamped to a signed byte. 1249 ft/min becomes
        // 12, -20000 ft/min becomes -127, and a missing rate becomes 0xFF.
        val verticalRateHundredFeetPerMinute = latestPosition?.verticalSpeed?.let {
            (Conversions.metersPerSecondToFeetPerMinute(it) / 100.0).roundToInt().coerceIn(-127, 127).toByte()
        } ?: 0xFF.toByte()
        // Takes the square root of horizontalAccuracy. 400 becomes 20 feet, and results of 255 or
        // more, or a missing value, are sent as 0xFF.
        val horizontalAccuracyFeet = latestPosition?.horizontalAccuracy?.let { sqrt(it).toInt() } ?: 0xFF
        val horizontalAccuracyRadiusFeetByte = if (horizontalAccuracyFeet < 0xFF) horizontalAccuracyFeet.toByte() else 0xFF.toByte()
        val verticalAccuracyFeetByte = 0xFF.toByte()

        // Not currently used
        val trueAirspeedKts = 0xFF.toByte()

        var flags = 0
        if (isAirborne) flags = flags or PositionReportMessage.Companion.Flags.AIRBORNE.bits
        // One simulated position among the five marks the whole report simulated.
        if (positions.isNotEmpty() && positions.any { it.isSimulated }) flags = flags or PositionReportMessage.Companion.Flags.SIMULATED.bits

        // On the ground, points are rounded to whole degrees; UNKNOWN stays NaN.
        val trafficPointPositions = positions.map { it.toOzTrafficPoint() }
            // Reduce precision for aircraft that aren't airborne
            .map { point -> point.takeIf { isAirborne } ?: point.roundedOff() }

        return PositionReportMessage(
            trafficPointPositions,
            callsign,
            currentPlanIndex,
            altitudeHundredsOfFeet,
            headingTrueDegrees,
            speedKnots,
            verticalRateHundredFeetPerMinute,
            trueAirspeedKts,
            horizontalAccuracyRadiusFeetByte,
            verticalAccuracyFeetByte,
            flags
        )
    }

    /**
     * Sends nothing and returns quietly when there is no device guid or traffic key. Every packet
     * that is built uses a new sequence number, even if it is never sent.
     */
    private fun sendMessages(messages: List<OzTrafficMessage>) {
        val clientId =
            subscriptionManager.validDeviceGuid?.let(UUID::fromString) ?:
                return
        val clientKey = subscriptionManager.deviceTrafficKey?.let { TrafficKey.fromServerString(it) } ?: return

        val sourceType =
            if (identifiers.isLargeDevice) SourceType.TABLET_GPS
            else SourceType.PHONE_GPS

        // The timestamp is in whole Unix seconds.
        val header = OzTrafficHeader(
                sequenceNumber.incrementAndGet(),
                System.currentTimeMillis() / 1000,
                clientKey,
                Vendor.RWY.encoded,
                sourceType.encoded
            )

        val trafficPacket =
            AuthenticatedOzTrafficPacket.fromHeaderAndMessages(header, messages, clientId)
        val bytes = trafficPacket.asByteArray()


        log.trace(
            "sendMessage seq={} source={} count={} bytes={} messages={}",
            header.sequence,
            header.source,
            messages.size,
            bytes.size,
            messages
        )

        val socketAddress = trafficSettings.getTrafficServerSocketAddress()
        // Send errors are only logged at trace level, so one lost datagram does not disturb the
        // send loop.
        if (!socketAddress.isUnresolved) {
            try {
                val datagram = DatagramPacket(bytes, bytes.size, socketAddress)
                socket?.send(datagram)
                sentPacketsCounter.incrementAndGet()
            } catch (e: Exception) {
                log.trace("error sending packet", e)
            }
        }
    }

    /**
     * With no plan, a submit message with an empty waypoint list is still sent.
     */
    private fun buildCurrentPlanMessage(currentPlanIndex: Int): NavigationPlanSubmitMessage {
        val activeRoute = flightDirector.plan?.let { route ->
            route.waypoints
        }

        val waypoints = activeRoute?.map {
            OzTrafficPoint(
                latitude = it.latitude,
                longitude = it.longitude
            )
        } ?: emptyList()

        return NavigationPlanSubmitMessage(trafficSettings.callsignToBroadcast, currentPlanIndex, waypoints)
    }

    /**
     * Runs on its own coroutine and uses whatever socket the peer holds at send time.
     */
    fun requestPlanForAircraft(trafficKey: TrafficKey) {
        GlobalIoScope.launch {
            val planReqMessage = PlanRequestMessage(listOf(trafficKey))
            sendMessages(listOf(planReqMessage))
        }
    }

    /**
     * Reuses one byte array, datagram and Buffer for every packet. The Buffer is cleared and
     * refilled with exactly datagram.length bytes each time. Packets are only parsed once a device
     * guid exists, because that guid is both the HMAC identity and the decoding key.
     */
    private fun receiveLoop(scope: CoroutineScope, socket: DatagramSocket) {
        log.trace("receiveLoop: Starting")
        try {
            val byteBuf = ByteArray(MAX_PACKET_SIZE)
            val datagram = DatagramPacket(byteBuf, byteBuf.size)
            val buf = Buffer()

            while (scope.isActive) {
                try {
                    socket.receive(datagram)
                    receivedPacketsCounter.incrementAndGet()
                    buf.clear()
                    buf.write(datagram.data, 0, datagram.length)

                    val guid = subscriptionManager.validDeviceGuid
                    if (guid != null) {
                        val packet = AuthenticatedOzTrafficPacket.unwrapFromDatagram(buf)

                        val clientKey = UUID.fromString(guid)
                        // The envelope is decoded only after the HMAC matches this device's guid.
                        if (packet.isAuthenticatedForGuid(clientKey)) {
                            val envelope = OzTrafficEnvelope.readFrom(packet)
                            val packetOzTrafficHeader = envelope.header
                            val packetMessages = envelope.messages
                            log.trace(
                                "receiveLoop: Got valid packet seq={} count={} content={}",
                                packetOzTrafficHeader.sequence,
                                packetMessages.size,
                                packetMessages
                            )
                            for (message in packetMessages) {
                                handleReceivedMessage(packetOzTrafficHeader, message)
                            }
                        } else {
                            val e = InvalidHmacException("Traffic datagram has bad HMAC")
                            log.warn("receiveLoop: Ignoring received traffic packet with bad HMAC", e)
                            badHmacReceivedPacketsCounter.incrementAndGet()
                        }
                    }
                } catch (e: IOException) {
                    // Closing the socket in stop makes a blocked receive throw SocketException,
                    // which ends the loop once the job is inactive. A truncated packet's
                    // EOFException also arrives here and is only logged.
                    if (scope.isActive) log.debug("receiveLoop: caught exception", e)
                    else break
                } catch (e: Exception) {
                    // Any other failure skips that packet without stopping the loop.
                    log.warn("receiveLoop: unexpected exception", e)
                }
            }
        } finally {
            log.trace("receiveLoop: Exiting")
        }
    }

    /**
     * Plan requests are handled here and never reach listeners. Listeners run on the receive
     * coroutine, and one that throws does not stop the others.
     */
    private fun handleReceivedMessage(
        header: OzTrafficHeader,
        message: OzTrafficMessage
    ) {
        when (message) {
            is PlanRequestMessage -> needToSendPlan.set(true)
            else -> receivedMessageListeners.forEach {
                try {
                    it(header, message)
                } catch (e: Throwable) {
                    log.warn("Received message listener threw", e)
                }
            }
        }
    }
}
