/*
 * Serializes as its single type byte, 0, with no body.
 */
package com.dalrenex.marvin.traffic.oztraffic

import okio.Buffer

object EmptyMessage : OzTrafficMessage(0) {
    override fun writeTo(buffer: Buffer) {
        buffer.writeByte(msgType.toInt())
    }
}
