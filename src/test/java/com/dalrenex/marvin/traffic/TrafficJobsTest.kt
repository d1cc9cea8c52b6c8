package com.dalrenex.marvin.traffic

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.HostedMarvinApplication
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.flighthistory.ActiveFlightService
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.traffic.gdl90.IcaoAddress
import com.dalrenex.marvin.traffic.oztraffic.AuthenticatedOzTrafficPacket
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficAircraftPositionStruct
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficEnvelope
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficHeader
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPoint
import com.dalrenex.marvin.traffic.oztraffic.PositionReportMessage
import com.dalrenex.marvin.traffic.oztraffic.SourceType
import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import com.dalrenex.marvin.traffic.oztraffic.TrafficReportMessage
import com.dalrenex.marvin.traffic.oztraffic.Vendor
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.UUID
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.Gdl90DeviceStub
import stubs.server.TrafficRelayStub
import stubs.server.XPlaneStub

/**
 * Signed in as SignedInMarvinApplication stores it, with the device whose GUID and traffic key sign traffic
 * packets; location was allowed on an earlier run.
 */
class TrafficMarvinApplication : HostedMarvinApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        getSharedPreferences("marvin", Context.MODE_PRIVATE).edit().putInt("eula.acceptedVersion", 4).commit()
        SharedPreferencesModule().encryptedSharedPreferences(this).edit().putString("subscription.lastValidJsonResponse",
            SignedInMarvinApplication.storedAnswer().dropLast(1) + ",\"device\":" + TrafficJobsTest.DEVICE + "}").commit()
        super.onCreate()
    }
}

/**
 * The traffic jobs as the program runs them in flight: ActiveFlightService (started while airborne) registers
 * MyAircraft and NearbyTraffic from the app's component. The stored sign-in answer carries the device GUID and
 * traffic key that sign the traffic packets; the traffic server is the relay stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TrafficMarvinApplication::class)
class TrafficJobsTest {

    companion object {
        private const val GUID = "0f8fad5b-d9cb-469f-a165-70867728950e"
        const val DEVICE = """{"id":1,"guid":"$GUID","guidExpires":"2099-01-01T00:00:00Z","trafficKey":"SYD01"}"""

        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            SignedInMarvinApplication.products = listOf("au:base:au")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val relay = TrafficRelayStub()
    private var relayPort = 0
    private var service: ServiceController<ActiveFlightService>? = null

    @Before
    fun setUp() {
        relayPort = relay.start(0)
        relay.register("SYD01", UUID.fromString(GUID))
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit()
            .putString("traffic.hostname", "127.0.0.1").putInt("traffic.port", relayPort)
            .putBoolean("traffic.sendPosition", true).putString("traffic.defaultCallsign", "VH-APP").commit()
    }

    @After
    fun tearDown() {
        // The traffic sources stop 4 s after the last lifecycle stops, freeing their ports.
        service?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        relay.close()
    }

    /** Airborne at 120 kt, the flight service starts and joins the position and traffic sources. */
    private fun startFlight(): ActiveFlightService {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = Robolectric.buildService(ActiveFlightService::class.java).create()
        service = controller
        controller.get().airborneStatus.update(120, System.currentTimeMillis())
        controller.startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    /** A phone GPS fix, by default over Sydney at 120 kt; updates are asked for at most once a second. */
    private fun phoneFix(lat: Double = -33.95, lon: Double = 151.18, knots: Float = 120f, track: Float = 0f) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            altitude = 600.0
            speed = knots / 1.943844f
            bearing = track
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** Another aircraft on the relay, signing its packets with its own GUID. */
    private inner class Peer(val key: String) {
        val guid: UUID = UUID.randomUUID().also { relay.register(key, it) }
        val socket = DatagramSocket().apply { soTimeout = 500 }

        fun report(lat: Double, lon: Double): List<OzTrafficAircraftPositionStruct> {
            val header = OzTrafficHeader(1, System.currentTimeMillis() / 1000, TrafficKey.fromServerString(key),
                Vendor.RWY.encoded, SourceType.PHONE_GPS.encoded)
            val report = PositionReportMessage(List(5) { OzTrafficPoint(lat, lon) }, "VH-$key", 1, 45, 90, 110, 0, 0,
                0, 0, PositionReportMessage.Companion.Flags.AIRBORNE.bits)
            val bytes = AuthenticatedOzTrafficPacket.fromHeaderAndMessages(header, listOf(report), guid).asByteArray()
            socket.send(DatagramPacket(bytes, bytes.size, InetAddress.getLoopbackAddress(), relayPort))
            val datagram = DatagramPacket(ByteArray(1536), 1536)
            try {
                socket.receive(datagram)
            } catch (e: SocketTimeoutException) {
                return emptyList()
            }
            val packet = AuthenticatedOzTrafficPacket.unwrapFromDatagram(Buffer().write(datagram.data, 0, datagram.length))
            return OzTrafficEnvelope.readFrom(packet).messages.filterIsInstance<TrafficReportMessage>().flatMap { it.positions }
        }
    }

    @Test
    fun ownPositionAndCallsignGoToTheRelayAndNearbyTrafficComesBack() {
        val flight = startFlight()
        val bankstown = Peer("BWU02")
        val perth = Peer("PER03")
        var seenByBankstown: OzTrafficAircraftPositionStruct? = null
        assertTrue(waitUntil {
            phoneFix()
            perth.report(-31.94, 115.97)
            seenByBankstown = bankstown.report(-33.92, 150.99).firstOrNull { it.trafficKey == TrafficKey.fromServerString("SYD01") }
            seenByBankstown != null && TrafficKey.fromServerString("BWU02") in flight.nearbyTraffic.positions
        })
        assertEquals("VH-APP  ", seenByBankstown!!.registration)
        assertEquals(-33.95, seenByBankstown!!.latitude, 1e-4)
        assertTrue(seenByBankstown!!.isAirborne())
        val bankstown2 = flight.nearbyTraffic.positions.getValue(TrafficKey.fromServerString("BWU02"))
        assertEquals(TrafficSource.OZ_TRAFFIC, bankstown2.source)
        assertEquals(-33.92, bankstown2.latitude, 1e-4)
        // Perth is far beyond the relay's range, so it never reaches the map.
        assertFalse(TrafficKey.fromServerString("PER03") in flight.nearbyTraffic.positions)
    }

    @Test
    fun wifiReceiverTrafficReachesTheMapAndBrokenFramesAreDropped() {
        val flight = startFlight()
        Gdl90DeviceStub(4000).use { device ->
            DatagramSocket().use { noise ->
                // A frame whose checksum does not match is dropped by the HDLC decoder.
                val broken = byteArrayOf(0x7E, 0x14, 0, 0x7C, 0x12, 0x34, 1, 2, 3, 0x7E)
                assertTrue(waitUntil {
                    noise.send(DatagramPacket(broken, broken.size, InetAddress.getLoopbackAddress(), 4000))
                    device.heartbeat()
                    device.ownship(0x7C0001, -33.95, 151.18, 2000, "VH-APP")
                    device.traffic(0x7C1234, -33.8, 151.3, 3500, 90.0, 120, 640, "QFA12")
                    device.traffic(0x7C5678, -33.7, 151.1, 5000, 45.0, 250, -1280, "VOZ34")
                    flight.nearbyTraffic.positions.values.count { it.source == TrafficSource.EXTERNAL_DEVICE } == 2
                })
            }
        }
        val qantas = flight.nearbyTraffic.positions.getValue(TrafficKey.fromAdsbAddress(IcaoAddress(0, 0x7C1234)))
        assertEquals("QFA12", qantas.callsign?.trim())
        assertEquals(35, qantas.mslAltitudeHundredFeet)
        assertEquals(2, flight.nearbyTraffic.visibleGdl90Count.blockingFirst())
    }

    @Test
    fun simulatorGivesOwnPositionAndAirborneTrafficOnly() {
        val flight = startFlight()
        XPlaneStub(49002).use { xPlane ->
            assertTrue(waitUntil {
                xPlane.gps(-27.38, 153.12, 1500.0, 90.0, 60.0)
                // Ground traffic is sent first and ignored; airborne traffic is kept.
                xPlane.traffic(2, -27.39, 153.11, 0.0, 0.0, false, 10.0, 5.0, "GND2")
                xPlane.traffic(1, -27.30, 153.10, 3000.0, 500.0, true, 180.0, 120.0, "XPL1")
                flight.myAircraft.lastPosition.isSimulated && TrafficKey.fromXPlaneAddress(1) in flight.nearbyTraffic.positions
            })
        }
        assertEquals(153.12, flight.myAircraft.lastPosition.longitude, 1e-6)
        val simulated = flight.nearbyTraffic.positions.getValue(TrafficKey.fromXPlaneAddress(1))
        assertEquals(TrafficSource.SIMULATOR, simulated.source)
        assertEquals(30, simulated.mslAltitudeHundredFeet)
        assertFalse(TrafficKey.fromXPlaneAddress(2) in flight.nearbyTraffic.positions)
    }

    @Test
    fun autopilotGetsSteeringToTheActiveWaypoint() {
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { autopilot ->
            autopilot.soTimeout = 15_000
            app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit().putBoolean("autopilot.enabled", true)
                .putString("autopilot.selectedDevice", AutopilotDevice.CUSTOM.name)
                .putString("autopilot.customDeviceAddress", "127.0.0.1:${autopilot.localPort}").commit()
            val flight = startFlight()
            flight.flightDirector.loadPlan(Plan("plan-1", listOf(
                Waypoint(code = "YSSY", latitude = -33.946, longitude = 151.177, index = 0),
                Waypoint(code = "YSCB", latitude = -35.307, longitude = 149.195, index = 1),
                Waypoint(code = "YMML", latitude = -37.67, longitude = 144.84, index = 2),
            )))
            flight.flightDirector.activatePlan()
            ShadowLooper.idleMainLooper()
            fun sentence(): String {
                val packet = DatagramPacket(ByteArray(512), 512)
                autopilot.receive(packet)
                return String(packet.data, 0, packet.length)
            }
            val first = sentence()
            assertTrue(first, first.startsWith("\$GPRMB,A,"))
            assertEquals("YSSY", first.split(",")[5])
            // On the leg to YSCB, 3.7 nm past YSSY at 100 kt: no cross-track error, closing at 100 kt.
            var fields = listOf<String>()
            assertTrue(waitUntil {
                phoneFix(-33.9862, 151.12, knots = 100f, track = 230f)
                fields = sentence().split(",")
                fields[5] == "YSCB"
            })
            assertEquals("0.00", fields[2])
            assertEquals("100.0", fields[12])
        }
    }
}
