/*
 * Describes an external device by kind, address and optional identity details; defaultFor builds a
 * connected entry of kind "Unknown" from a socket address.
 */
package com.dalrenex.marvin.traffic.gdl90

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress

data class ExternalDeviceInfo(
    val kind: String,
    val address: InetAddress,
    val firstSeenMillis: Long,
    val isConnected: Boolean,
    val details: String?,
    val versionNumber: String? = null,
    val serialNumber: String? = null,
    val packetsReceived: Int = 0,
) {
    /**
     * True only when details starts with this exact uppercase prefix; null details give false.
     */
    val isILevilDevice get() = details?.startsWith("LEVIL AVIATION") ?: false

    companion object {
        fun defaultFor(socketAddress: SocketAddress) = ExternalDeviceInfo(
            kind = "Unknown",
            address = (socketAddress as? InetSocketAddress)?.address
                ?: InetAddress.getByName("0.0.0.0")!!,
            firstSeenMillis = System.currentTimeMillis(),
            isConnected = true,
            details = null,
        )
    }
}
