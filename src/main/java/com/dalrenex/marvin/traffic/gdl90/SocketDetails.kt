package com.dalrenex.marvin.traffic.gdl90

/**
 * Private to this file, so only code in this file can use these ports.
 */
private enum class SocketDetails(val port: Int) {
    ILEVIL(43211),
    GDL90(4000)
}
