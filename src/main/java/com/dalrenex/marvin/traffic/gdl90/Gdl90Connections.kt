/*
 * Bridges an external GDL90 receiver into the app's traffic pipeline: it starts the socket only
 * while the GDL90 preference is on and something collects positions, and asks Wi-Fi to join the
 * user's chosen device network. Socket callbacks flow through one listener, which updates
 * per-address device info and dispatches each message by type. Ownship reports feed two altitude
 * fields that later traffic reports read to correct traffic altitude toward MSL. Results leave
 * through two flows: a hot stream of traffic positions and a state flow of device info keyed by
 * socket address.
 */
package com.dalrenex.marvin.traffic.gdl90

import android.content.Context
import android.location.Location
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.kotlin.GlobalIoScope
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.getMslAltitudeIfAvailable
import com.dalrenex.marvin.sensor.tryAddMslAltitude
import com.dalrenex.marvin.traffic.ExternalDeviceSSID
import com.dalrenex.marvin.traffic.Gdl90Enabled
import com.dalrenex.marvin.traffic.ReceivedPosition
import com.dalrenex.marvin.traffic.TrafficSource
import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import com.dalrenex.marvin.util.Conversions
import com.tfcporciuncula.flow.Preference
import java.net.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The two preferences and the collector count together drive both the socket lifecycle and the
 * Wi-Fi network request set up in init.
 */
class Gdl90Connections(
    private val context: Context,
    private val gdl90Socket: Gdl90Socket,
    internal val connectivity: Connectivity,
    @Gdl90Enabled private val gdl90EnabledPref: Preference<Boolean>,
    @ExternalDeviceSSID private val externalDeviceSSIDPref: Preference<String>,
) {
    private val log: Logger = LoggerFactory.getLogger(Gdl90Connections::class.simpleName!!)

    /**
     * One listener instance is added and removed by identity, so the same object must be used for
     * both calls; connection events only toggle isConnected, creating a default entry for an
     * unknown address.
     */
    private val gdl90Listener = object : Gdl90Socket.Listener {
        override fun deviceConnected(address: SocketAddress) {
            log.trace("deviceConnected address={}", address)
            updateDeviceInfo(address) {
                it.copy(isConnected = true)
            }
        }

        override fun deviceDisconnected(address: SocketAddress) {
            log.trace("deviceDisconnected address={}", address)
            updateDeviceInfo(address) {
                it.copy(isConnected = false)
            }
        }

        override fun messageReceived(address: SocketAddress, message: Gdl90Message) {
            handleReceivedGdl90Message(address, message)
        }
    }

    /**
     * True while at least one collector is subscribed to receivedPositions; it is set by the
     * onStart and onCompletion hooks below.
     */
    private val activeState = MutableStateFlow(false)

    init {
        gdl90EnabledPref.asFlow()
            .combine(activeState) { gdl90Enabled, active ->
                gdl90Enabled && active
            }
            .onEach { requested ->
                log.debug("changing state onRequested={}", requested)
                if (requested) {
                    // The listener is added before the socket starts so no early callback is
                    // missed, and the socket is stopped before the listener is removed.
                    gdl90Socket.addListener(gdl90Listener)
                    gdl90Socket.startIfStopped()
                } else {
                    gdl90Socket.stop()
                    gdl90Socket.removeListener(gdl90Listener)
                }
            }
            .launchIn(GlobalIoScope)

        // Request Wi-Fi to connect to the SSID the user selected if it is present.
        combine(
            gdl90EnabledPref.asFlow(),
            activeState,
            externalDeviceSSIDPref.asFlow().flatMapLatest { ssidPref ->
                connectivity.networkChanges().map {
                    // An empty SSID is never considered available, so no network request is made
                    // when the user has picked none.
                    Pair(
                        ssidPref,
                        ssidPref.isNotEmpty() &&
                                connectivity.wifiScanResults
                                    .any { result -> result.SSID == ssidPref }
                    )
                }.asFlow()
            },
            connectivity.networkChanges().asFlow().map {
                // The active network is part of the combined value so that distinctUntilChanged
                // lets a network switch through even when the other inputs are unchanged.
                connectivity.getActiveNetwork()
            }
        ) { gdl90Enabled, active, ssidPair, network ->
            Triple(gdl90Enabled && active, ssidPair, network)
        }.distinctUntilChanged()
            .debounce(1_000)
            .onEach { triple ->
                val (requested, ssidPair, _) = triple
                val (desiredSsid, ssidAvailable) = ssidPair

                // if GDL90 is requested, Wi-Fi is enabled,
                // we have an SSID we're trying to connect to that's available:
                if (requested && desiredSsid.isNotEmpty() && connectivity.isWifiEnabled() &&
                    ssidAvailable
                ) {
                    // If we're not already connected to the right network:
                    val currentWifiSsid = connectivity.currentWifiSsid?.replace("\"", "")
                    // Double quotes are stripped from the reported SSID first, because Android
                    // reports it quoted while the preference holds the bare name.
                    if (currentWifiSsid != desiredSsid) {
                        // then ask to switch to the user-selected network.
                        log.debug("User selected network: $desiredSsid, but we're connected to $currentWifiSsid, sending request.")
                        // Runs only after the inputs have been quiet for one second, because of
                        // the debounce above, so rapid network flapping produces a single request.
                        connectivity.connectToSsid(desiredSsid)
                    } else {
                        // or do nothing if we're already on the right one.
                        log.debug("Already connected to user selected network: $desiredSsid.")
                    }
                } else {
                    // or if GDL90 isn't requested, Wi-Fi is off or the user device has disappeared,
                    log.debug(
                        "GDL90 requested: $requested, " +
                                "Wi-Fi enabled: ${connectivity.isWifiEnabled()}, " +
                                "user device SSID: $desiredSsid, " +
                                "is available: $ssidAvailable, removing network request."
                    )
                    // remove that network request.
                    connectivity.clearNetworkRequest()
                }
            }
            .launchIn(GlobalIoScope)
    }

    /**
     * Counts current collectors of receivedPositions, so that the first subscribe and the last
     * unsubscribe toggle activeState exactly once.
     */
    private val activeCollectorCount = AtomicInteger()


    /**
     * With replay 0, positions emitted while nobody collects are discarded, and when a slow
     * collector fills the 64-slot buffer, tryEmit fails and that position is dropped.
     */
    private val receivedPositionChannel = MutableSharedFlow<ReceivedPosition>(
        replay = 0,
        extraBufferCapacity = 64
    )

    /**
     * Example: the first collector moves the count from 0 to 1 and sets active; a second goes from
     * 1 to 2; cancelling both goes 2 to 1, then 1 to 0, clearing active.
     */
    val receivedPositions: Flow<ReceivedPosition> =
        receivedPositionChannel.onStart {
            if (activeCollectorCount.getAndIncrement() == 0) {
                activeState.value = true
            }
        }.onCompletion {
            if (activeCollectorCount.decrementAndGet() == 0) {
                activeState.value = false
            }
        }

    /**
     * Written by ownship messages and read by later traffic reports on the socket's callback
     * thread; null means the value is unknown or rejected, which disables the MSL correction.
     */
    private var ownshipPressureAltitudeFt: Int? = null
    private var ownshipWgsAltitudeFt: Int? = null

    /**
     * Every message, whatever its type, first increments the packet count for its address.
     */
    private fun handleReceivedGdl90Message(address: SocketAddress, message: Gdl90Message) {
        updateDeviceInfo(address) {
            it.copy(packetsReceived = it.packetsReceived + 1)
        }

        when (message) {
            is Gdl90TrafficReport -> {
                // Local copies make the null checks below hold for the whole calculation and give
                // one consistent snapshot of the ownship fields.
                val currentRelativeWgsAltitude = ownshipWgsAltitudeFt
                val currentRelativePressureAltitude = ownshipPressureAltitudeFt
                // The correction is used only when the traffic pressure altitude and both ownship
                // altitudes are known, and the ownship's geometric and pressure altitudes differ
                // by less than 1500 ft.
                val pressureAltitudeFt = message.pressureAltitudeFt
                // convert the traffic's pressure altitude to MSL using the difference between
                // the ownship's geometric and pressure altitudes.
                val mslAltitude =
                    if (pressureAltitudeFt != null && currentRelativeWgsAltitude != null &&
                        currentRelativePressureAltitude != null && abs(
                            currentRelativeWgsAltitude -
                                    currentRelativePressureAltitude
                        ) < 1500
                    ) {
                        // Example: ownship pressure 5000 ft, ownship WGS 5200 ft, traffic pressure
                        // 6000 ft gives a relative 1000 ft and a traffic WGS altitude of 6200 ft.
                        val relativeAltitudeFt =
                            pressureAltitudeFt - currentRelativePressureAltitude
                        val trueTrafficAltitudeFt = currentRelativeWgsAltitude +
                                relativeAltitudeFt
                        // The WGS altitude is placed in a Location in metres so tryAddMslAltitude
                        // can derive MSL; if none is available the result is null, and the MSL
                        // value is truncated to whole feet.
                        val trueTrafficLocation = Location("gdl90-msl")

                        trueTrafficLocation.latitude = message.latitude
                        trueTrafficLocation.longitude = message.longitude
                        trueTrafficLocation.altitude = Conversions.feetToMeters(trueTrafficAltitudeFt.toDouble())
                        trueTrafficLocation.tryAddMslAltitude(context)

                        trueTrafficLocation.getMslAltitudeIfAvailable()
                            ?.let { Conversions.metersToFeet(it).toInt() }
                    } else null
                // Falls back to the uncorrected pressure altitude, and stays null when the report
                // carries none.
                val altitudeFt = mslAltitude ?: pressureAltitudeFt
                // Magnetic headings are converted to true using the traffic's own position; true
                // track and true heading pass through unchanged.
                val trackOrHeading = when (message.trackOrHeadingType) {
                    AdsbTrackOrHeadingType.NOT_VALID -> null
                    AdsbTrackOrHeadingType.TRUE_TRACK -> message.trackOrHeading
                    AdsbTrackOrHeadingType.TRUE_HEADING -> message.trackOrHeading
                    AdsbTrackOrHeadingType.MAGNETIC_HEADING -> LatLong.toTrue(
                        message.latitude,
                        message.longitude,
                        message.trackOrHeading
                    )
                }
                // The tryEmit result is ignored, so a full buffer silently drops this report;
                // altitude is integer-divided by 100, so 6250 ft becomes 62 and -150 ft becomes
                // -1.
                receivedPositionChannel.tryEmit(
                    ReceivedPosition(
                        receivedAtMillis = System.currentTimeMillis(),
                        source = TrafficSource.EXTERNAL_DEVICE,
                        trafficKey = TrafficKey.fromAdsbAddress(message.address),
                        null,
                        latitude = message.latitude,
                        longitude = message.longitude,
                        mslAltitudeHundredFeet = altitudeFt?.div(100),
                        trueTrack = trackOrHeading?.roundToInt(),
                        callsign = message.callsign ?: "ADS-B",
                        groundSpeed = message.horizontalVelocity,
                        verticalSpeed = message.verticalVelocity
                    )
                )
            }
            is Gdl90OwnshipReport -> {
                // Overwritten on every ownship report, including with null, which turns off the
                // correction until a valid value arrives.
                ownshipPressureAltitudeFt = message.pressureAltitudeFt
            }
            is Gdl90OwnshipGeometricAltitude -> {
                val verticalFigureOfMeritMeters = message.verticalFigureOfMeritMeters
                // Geometric altitude is kept only without a vertical warning and with a known
                // vertical figure of merit under 1000 m; otherwise it is cleared.
                ownshipWgsAltitudeFt = if (!message.verticalWarning && verticalFigureOfMeritMeters != null && verticalFigureOfMeritMeters < 1000) {
                    message.wgsAltitudeFt
                } else null
            }
            is Gdl90DeviceIdMessage -> {
                val current = connectedDevices[address] ?: ExternalDeviceInfo.defaultFor(address)
                if (current.details != message.longName) {
                    updateDeviceInfo(address) {
                        // The serial number is replaced as well and becomes null when the message
                        // carries none.
                        it.copy(
                            details = message.longName,
                            serialNumber = message.serialNumber?.toString()
                        )
                    }
                }
            }
            is Gdl90StratuxHeartbeat -> {
                val current = connectedDevices[address] ?: ExternalDeviceInfo.defaultFor(address)
                if (current.kind != "Stratux") {
                    // Only kind changes here; the other device fields are kept.
                    updateDeviceInfo(address) {
                        it.copy(
                            kind = "Stratux"
                        )
                    }
                }
            }
            is Gdl90UavionixIdMessage -> {
                val current = connectedDevices[address] ?: ExternalDeviceInfo.defaultFor(address)
                if (current.kind != "uAvionix") {
                    // Kind, version and serial are set together, so the entry is rewritten only
                    // when the stored kind differs.
                    updateDeviceInfo(address) {
                        it.copy(
                            kind = "uAvionix",
                            versionNumber = message.versionHumanReadable,
                            serialNumber = message.serialHumanReadable,
                        )
                    }
                }
            }
            is UnhandledGdl90Message, is Gdl90Heartbeat, is Gdl90AhrsMessage -> { /* ignore */
            }
        }
    }

    /**
     * Holds an immutable snapshot map that is replaced, never mutated, so each change reaches
     * connDevFlow collectors as a new value.
     */
    private val connDev = MutableStateFlow<Map<SocketAddress, ExternalDeviceInfo>>(emptyMap())

    val connDevFlow: StateFlow<Map<SocketAddress, ExternalDeviceInfo>> = connDev
    private val connectedDevices = ConcurrentHashMap<SocketAddress, ExternalDeviceInfo>()

    /**
     * Copies the current map, applies the function to the existing entry or a default for the
     * address, then publishes the new map; returning null removes the address, and the default
     * identity function just ensures an entry exists.
     */
    private fun updateDeviceInfo(
        address: SocketAddress,
        function: (ExternalDeviceInfo) -> ExternalDeviceInfo? = { it },
    ) {
        val map = connDev.value.toMutableMap()
        val updated = function.invoke(map[address] ?: ExternalDeviceInfo.defaultFor(address))
        if (updated != null) {
            map.put(address, updated)
        } else {
            map.remove(address)
        }
        connDev.value = map
    }
}
