package com.dalrenex.marvin.traffic.gdl90

/** A device will be deemed disconnected if we don't hear from it for this many milliseconds */
internal const val DEVICE_TIMEOUT_MILLIS = 2500
/**
 * Receive buffer size in bytes. A longer datagram is truncated to this length by
 * DatagramSocket.receive.
 */
internal const val MAX_PACKET_SIZE = 1536
