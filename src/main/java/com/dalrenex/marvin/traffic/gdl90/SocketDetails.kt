package com.dalrenex.marvin.traffic.gdl90

/**
 * Internal, so only code in this module, such as the GDL90 socket listeners, can use these ports.
 */
internal enum class SocketDetails(val port: Int) {
    ILEVIL(43211),
    GDL90(4000)
}
