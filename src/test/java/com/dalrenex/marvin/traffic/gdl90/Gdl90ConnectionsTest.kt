package com.dalrenex.marvin.traffic.gdl90

import android.app.Application
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.dalrenex.marvin.app.Permissions
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.traffic.ReceivedPosition
import com.dalrenex.marvin.traffic.TrafficSource
import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import com.tfcporciuncula.flow.FlowSharedPreferences
import java.net.DatagramSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Gdl90DeviceStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Gdl90ConnectionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("small", 0)
    private val flowPrefs = FlowSharedPreferences(prefs)

    private fun connections() = Gdl90Connections(
        app,
        Gdl90Socket(),
        Connectivity(
            app,
            app.getSystemService(ConnectivityManager::class.java),
            Permissions(app, prefs),
            app.getSystemService(WifiManager::class.java),
            DatagramSocket()
        ),
        flowPrefs.getBoolean("gdl90.enabled", defaultValue = true),
        flowPrefs.getString("externalDevice.ssid", defaultValue = "")
    )

    /** Collects [count] traffic positions while the device stand-in sends [frames] every 100 ms. */
    private fun receive(count: Int, frames: Gdl90DeviceStub.() -> Unit): List<ReceivedPosition> = runBlocking {
        val connections = connections()
        Gdl90DeviceStub(4000).use { device ->
            withTimeout(20_000) {
                val sender = launch {
                    while (true) {
                        device.frames()
                        delay(100)
                    }
                }
                connections.receivedPositions.take(count).toList().also { sender.cancel() }
            }
        }
    }

    @Test
    fun wifiReceiverTrafficArrivesAsPositions() {
        val positions = receive(2) {
            heartbeat()
            ownship(0x7C0001, -33.9, 151.2, 2000, "VH-OWN")
            traffic(0x7C1234, -33.8, 151.3, 3500, 90.0, 120, 640, "QFA12")
            traffic(0x7C5678, -33.7, 151.1, 5000, 270.0, 250, -1280, "VOZ34")
        }.associateBy { it.callsign }

        val qantas = positions.getValue("QFA12")
        assertEquals(TrafficKey.fromAdsbAddress(IcaoAddress(0, 0x7C1234)), qantas.trafficKey)
        assertEquals(TrafficSource.EXTERNAL_DEVICE, qantas.source)
        assertEquals(-33.8, qantas.latitude, 1e-4)
        assertEquals(151.3, qantas.longitude, 1e-4)
        assertEquals(35, qantas.mslAltitudeHundredFeet)
        assertEquals(90, qantas.trueTrack)
        assertEquals(120, qantas.groundSpeed)
        assertEquals(640, qantas.verticalSpeed)
        assertEquals(-1280, positions.getValue("VOZ34").verticalSpeed)
        // The track byte is unsigned: 270 degrees is sent as 0xC0.
        assertEquals(270, positions.getValue("VOZ34").trueTrack)
    }

    @Test
    fun unreliableGeometricAltitudeLeavesPressureAltitude() {
        // A vertical figure of merit of 1000 m or more is not trusted, so the traffic keeps its
        // pressure altitude rather than one corrected by ownship's WGS altitude.
        val position = receive(1) {
            ownship(0x7C0001, -33.9, 151.2, 2000, "VH-OWN")
            ownshipGeometricAltitude(2500, 1500)
            traffic(0x7C1234, -33.8, 151.3, 3500, 90.0, 120, 0, "QFA12")
        }.single()
        assertEquals(35, position.mslAltitudeHundredFeet)
    }

    @Test
    fun aHeartbeatCarriesSecondsSinceMidnightWithBit16InStatusTwo() {
        // 23:59:59 UTC is 86399 s, 0x1517F: bit 16 in status 2 (with UTC OK), then 0x7F, 0x51.
        val heartbeat = Gdl90Message.decode(Buffer().write(byteArrayOf(0x00, 0x81.toByte(), 0x81.toByte(), 0x7F, 0x51, 0x00, 0x00)))
        assertEquals(Gdl90Heartbeat(86399, 0, 0, gpsPositionValid = true, utcOk = true), heartbeat)
    }

    @Test
    fun deviceIsListedWithItsPacketCount() = runBlocking {
        val connections = connections()
        Gdl90DeviceStub(4000).use { device ->
            withTimeout(20_000) {
                val collector = launch { connections.receivedPositions.first() }
                while (connections.connDevFlow.value.values.none { it.packetsReceived >= 3 }) {
                    device.heartbeat()
                    delay(100)
                }
                collector.cancel()
            }
        }
        val info = connections.connDevFlow.value.values.single()
        assertTrue(info.isConnected)
        assertEquals("127.0.0.1", info.address.hostAddress)
    }
}
