/*
 * Value object holding two independent connection flags, one for each traffic source.
 */
package com.dalrenex.marvin.traffic

data class TrafficConnectionStatus(
    val ozTrafficConnected: Boolean,
    val externalDeviceConnected: Boolean
)
