/*
 * Maps a one-byte source code to a SourceType; any byte without a matching entry, including -128,
 * yields UNKNOWN.
 */
package com.dalrenex.marvin.traffic.oztraffic

enum class SourceType(val encoded: Byte) {
    MIXED(0),
    TABLET_GPS(1),
    PHONE_GPS(2),
    ADSB(3),
    UNKNOWN(Byte.MIN_VALUE);

    companion object {
        fun fromEncoded(encoded: Byte): SourceType {
            return values().firstOrNull { it.encoded == encoded } ?: UNKNOWN
        }
    }
}
