/*
 * Enumerates three kinds of traffic source, with no data attached to any.
 */
package com.dalrenex.marvin.traffic

enum class TrafficSource {
    OZ_TRAFFIC,
    EXTERNAL_DEVICE,
    SIMULATOR
}
