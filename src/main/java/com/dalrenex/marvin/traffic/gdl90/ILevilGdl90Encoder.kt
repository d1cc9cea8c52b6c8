package com.dalrenex.marvin.traffic.gdl90

import com.dalrenex.ext.okio.writeMedium
import okio.Buffer
import org.slf4j.LoggerFactory
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

private val log = LoggerFactory.getLogger("com.dalrenex.marvin.traffic.gdl90")

/**
 * Send failures are logged, not thrown, so callers never see them.
 */
fun sendUDP(socket: DatagramSocket, socketAddress: InetSocketAddress, sendData: ByteArray) {
    try {
        socket.send(DatagramPacket(sendData, sendData.size, socketAddress))
    } catch (e: IOException) {
        log.error("Exception sending NMEA datagram", e)
    }
}

/**
 * Wraps a NMEA payload in an iLevil GDL-90 frame (without the 7E delimiters)
 */
fun iLevilGdl90Encoder(payload: ByteArray): Buffer =
    Buffer().apply {
        val payloadSize = payload.size
        writeByte(0x4c) // L
        writeByte(0x45) // E
        writeByte(0x0B) // Frame type 11
        writeByte(0x09) // Frame ID 9
        writeMedium(0)
        // The length takes one byte. writeByte keeps only the low 8 bits of payloadSize.
        writeByte(payloadSize)
        write(payload)
    }
