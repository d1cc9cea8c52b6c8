/*
 * Turns an authenticated packet's decompressed payload into one header and the messages that
 * follow it. A short or cut-off payload throws EOFException.
 */
package com.dalrenex.marvin.traffic.oztraffic

import java.io.EOFException

internal data class OzTrafficEnvelope(val header: OzTrafficHeader, val messages: List<OzTrafficMessage>) {
    companion object {
        @Throws(EOFException::class)
        fun readFrom(packet: AuthenticatedOzTrafficPacket): OzTrafficEnvelope {
            val payload = packet.decompressedPayload()
            val header = OzTrafficHeader.readFrom(payload)
            val messages = mutableListOf<OzTrafficMessage>()
            // Each message reader consumes its own bytes, and the loop stops once the buffer is
            // drained.
            while (payload.size > 0L) {
                messages.add(OzTrafficMessage.readFrom(payload))
            }
            return OzTrafficEnvelope(header, messages)
        }
    }
}
