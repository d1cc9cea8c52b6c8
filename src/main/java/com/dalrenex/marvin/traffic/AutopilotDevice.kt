/*
 * Device choices an autopilot setting can hold; ILEVIL is the stored default.
 */
package com.dalrenex.marvin.traffic

enum class AutopilotDevice {
    ILEVIL,
    CUSTOM
}
