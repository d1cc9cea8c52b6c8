package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.marvin.sensor.Position

private const val MAX_PACKET_SIZE = 1536

/**
 * Positions failing isNonZero become UNKNOWN, which encodes as the 0xFFFFFF no-data field.
 */
private fun Position.toOzTrafficPoint() =
    if (isNonZero()) {
        OzTrafficPoint(latitude, longitude)
    } else {
        OzTrafficPoint.UNKNOWN
    }
