/*
 * Reads one message-type byte and hands the rest of the buffer to that type's decoder, which
 * consumes only its own bytes. This lets an envelope hold several messages back to back.
 */
package com.dalrenex.marvin.traffic.oztraffic

import java.io.EOFException
import okio.Buffer

sealed class OzTrafficMessage(val msgType: Byte) {
    abstract fun writeTo(buffer: Buffer)

    companion object {
        @Throws(EOFException::class)
        fun readFrom(content: Buffer): OzTrafficMessage {
            val msgType = content.readByte()

            return when (msgType.toInt()) {
                // EmptyMessage is tested first, so its type wins if it equals any literal below.
                EmptyMessage.msgType.toInt() -> EmptyMessage

                1 -> PositionReportMessage.readFrom(content)

                6 -> NavigationPlanMessage.readFrom(content)

                2 -> NavigationPlanSubmitMessage.readFrom(content)

                10 ->
                    NavigationPlanSubmitExtendedMessage.readFrom(content)

                3 -> PlanRequestMessage.readFrom(content)

                5 -> TrafficReportMessage.readFrom(content)

                else -> {
                    // An unknown type has no length to go by, so it takes every remaining byte.
                    // Any messages after it are absorbed, and the envelope loop then ends.
                    val payload = content.readByteArray()
                    UnknownMessage(msgType, payload)
                }
            }
        }
    }
}
