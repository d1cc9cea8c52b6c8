/*
 * Identifies an X-Plane location source by its network address.
 */
package com.dalrenex.marvin.sensor

import java.net.InetAddress

data class XPlaneSource(val address: InetAddress) : LocationSource() {
    override fun toString(): String {
        return "X-Plane (${address.hostAddress})"
    }
}
