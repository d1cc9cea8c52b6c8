/*
 * Maps each traffic data vendor to a one-byte code, and fromEncoded turns any unmatched byte into
 * UNKNOWN.
 */
package com.dalrenex.marvin.traffic.oztraffic

enum class Vendor(val encoded: Byte) {
    DALRENEX_EFB(0),
    RWY(1),
    ADSB_FEEDER(2),
    TRAFFIC_SERVER(3),
    UNKNOWN(-128);

    companion object {
        fun fromEncoded(encoded: Byte) = entries.find { it.encoded == encoded } ?: UNKNOWN
    }
}
