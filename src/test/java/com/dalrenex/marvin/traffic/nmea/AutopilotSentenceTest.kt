package com.dalrenex.marvin.traffic.nmea

import com.dalrenex.marvin.traffic.gdl90.hdlcEncoder
import com.dalrenex.marvin.traffic.gdl90.iLevilGdl90Encoder
import com.dalrenex.marvin.traffic.gdl90.sendUDP
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The GPRMB steering sentence as the autopilot senders build and send it, read back by a listener.
 */
class AutopilotSentenceTest {

    private fun sendAndReceive(bytes: ByteArray): ByteArray =
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { autopilot ->
            autopilot.soTimeout = 5000
            DatagramSocket().use { sender ->
                sendUDP(sender, InetSocketAddress(InetAddress.getLoopbackAddress(), autopilot.localPort), bytes)
            }
            val packet = DatagramPacket(ByteArray(512), 512)
            autopilot.receive(packet)
            packet.data.copyOf(packet.length)
        }

    @Test
    fun nmeaAutopilotGetsGprmbSentence() {
        val sentence = nmeaWaypointGPRMBSentence('A', -0.25, "YSSY", "YSCB", -35.3069, 149.195, 123.45, 201.3, 110.0, 'V')
        val received = String(sendAndReceive(sentence))
        assertEquals("\$GPRMB,A,0.25,R,YSSY,YSCB,3518.4140,S,14911.7000,E,123.5,201.3,110.0,V,*15\r\n", received)
    }

    @Test
    fun crossTrackAndRangeAreCapped() {
        val sentence = String(nmeaWaypointGPRMBSentence('A', 12.3, "PREV", "YMML", -37.67, 144.84, 1500.0, 5.0, 0.0, 'A'))
        assertEquals("9.99,L,", sentence.split(",").subList(2, 4).joinToString(",") + ",")
        assertEquals("999.9", sentence.split(",")[10])
    }

    @Test
    fun positionMinutesBelowTenKeepTheirLeadingZero() {
        val sentence = String(nmeaWaypointGPRMBSentence('A', 0.0, "PREV", "YSCB", -35.05, 149.1, 10.0, 90.0, 100.0, 'A'))
        assertEquals("3503.0000,S,14906.0000,E", sentence.split(",").subList(6, 10).joinToString(","))
    }

    @Test
    fun iLevilAutopilotGetsFramedSentence() {
        val sentence = nmeaWaypointGPRMBSentence('A', 0.0, "PREV", "YSCB", -35.3069, 149.195, 10.0, 90.0, 100.0, 'A')
        val frame = sendAndReceive(hdlcEncoder(iLevilGdl90Encoder(sentence)).readByteArray())
        assertEquals(0x7E.toByte(), frame.first())
        assertEquals(0x7E.toByte(), frame.last())
        // 'L' 'E', frame type 11, id 9, three zero bytes and the length ahead of the sentence.
        assertArrayEquals(byteArrayOf(0x4C, 0x45, 0x0B, 0x09, 0, 0, 0, sentence.size.toByte()), frame.copyOfRange(1, 9))
        assertArrayEquals(sentence, frame.copyOfRange(9, 9 + sentence.size))
    }
}
