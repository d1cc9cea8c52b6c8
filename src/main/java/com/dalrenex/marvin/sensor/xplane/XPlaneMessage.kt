/*
 * Reads a four-byte UTF-8 type code and hands the rest of the buffer to the matching parser;
 * unknown codes keep their remaining bytes.
 */
package com.dalrenex.marvin.sensor.xplane

import okio.Buffer

public sealed class XPlaneMessage {
    companion object {
        fun decode(buffer: Buffer): XPlaneMessage {
            return when (val typeCode: String = buffer.readString(4, Charsets.UTF_8)) {
                "XGPS" -> XGpsMessage.from(buffer)
                "XTRA" -> XTrafficMessage.from(buffer)
                else -> UnhandledXPlaneMessage(typeCode, buffer.readByteArray())
            }
        }
    }
}
