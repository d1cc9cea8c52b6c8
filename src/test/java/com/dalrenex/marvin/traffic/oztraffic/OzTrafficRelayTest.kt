package com.dalrenex.marvin.traffic.oztraffic

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.UUID
import com.dalrenex.marvin.traffic.TrafficSource
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.TrafficRelayStub

/**
 * Position reports, traffic reports and plans as the app codes them, through the traffic relay.
 */
class OzTrafficRelayTest {

    private val relay = TrafficRelayStub()
    private val port = relay.start(0)

    private inner class Peer(val key: String) {
        val guid: UUID = UUID.randomUUID()
        val socket = DatagramSocket().apply { soTimeout = 3000 }
        init {
            relay.register(key, guid)
        }

        fun send(vararg messages: OzTrafficMessage) {
            val header = OzTrafficHeader(1, System.currentTimeMillis() / 1000, TrafficKey.fromServerString(key),
                Vendor.RWY.encoded, SourceType.PHONE_GPS.encoded)
            val bytes = AuthenticatedOzTrafficPacket.fromHeaderAndMessages(header, messages.toList(), guid).asByteArray()
            socket.send(DatagramPacket(bytes, bytes.size, InetAddress.getLoopbackAddress(), port))
        }

        fun report(lat: Double, lon: Double, callsign: String) = send(
            PositionReportMessage(List(5) { OzTrafficPoint(lat, lon) }, callsign, 1, 45, 90, 110, 0, 0, 0, 0,
                PositionReportMessage.Companion.Flags.AIRBORNE.bits)
        )

        fun receive(): List<OzTrafficMessage> {
            val datagram = DatagramPacket(ByteArray(1536), 1536)
            socket.receive(datagram)
            val packet = AuthenticatedOzTrafficPacket.unwrapFromDatagram(Buffer().write(datagram.data, 0, datagram.length))
            assertTrue(packet.isAuthenticatedForGuid(guid))
            // A reply meant for another device fails the check.
            assertFalse(packet.isAuthenticatedForGuid(UUID.randomUUID()))
            val payload = packet.decompressedPayload()
            assertEquals(TrafficKey.fromServerString(key), OzTrafficHeader.readFrom(payload).trafficKey)
            return buildList { while (payload.size > 0L) add(OzTrafficMessage.readFrom(payload)) }
        }
    }

    @After
    fun stop() = relay.close()

    @Test
    fun peersNearEachOtherSeeEachOther() {
        val sydney = Peer("SYD01")
        val bankstown = Peer("BWU02")
        val perth = Peer("PER03")
        sydney.report(-33.95, 151.18, "VH-SYD  ")
        assertEquals(emptyList<OzTrafficAircraftPositionStruct>(), (sydney.receive().single() as TrafficReportMessage).positions)
        perth.report(-31.94, 115.97, "VH-PER  ")
        perth.receive()
        bankstown.report(-33.92, 150.99, "VH-BWU  ")

        val seen = (bankstown.receive().single() as TrafficReportMessage).positions.single()
        assertEquals(TrafficKey.fromServerString("SYD01"), seen.trafficKey)
        assertEquals("VH-SYD  ", seen.registration)
        assertEquals(-33.95, seen.latitude, 1e-4)
        assertEquals(45, seen.flightLevel)
        assertTrue(seen.isAirborne())
        assertEquals(TrafficSource.OZ_TRAFFIC, seen.toReceivedPosition().source)
    }

    @Test
    fun submittedPlanIsSentToWhoeverAsks() {
        val sydney = Peer("SYD01")
        val bankstown = Peer("BWU02")
        val plan = listOf(OzTrafficPoint(-33.95, 151.18), OzTrafficPoint(-35.31, 149.19))
        sydney.send(NavigationPlanSubmitMessage("VH-SYD  ", 1, plan))
        bankstown.send(PlanRequestMessage(listOf(TrafficKey.fromServerString("SYD01"))))

        val message = bankstown.receive().single() as NavigationPlanMessage
        assertEquals(TrafficKey.fromServerString("SYD01"), message.trafficKey)
        assertEquals(-35.31, message.planPoints[1].latitude, 1e-4)
        assertEquals(149.19, message.planPoints[1].longitude, 1e-4)
    }
}
