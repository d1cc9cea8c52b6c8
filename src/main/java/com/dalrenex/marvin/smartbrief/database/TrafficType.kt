/*
 * Each constant's code equals its name, except UNKNOWN, whose code is null.
 */
package com.dalrenex.marvin.smartbrief.database

enum class TrafficType(val code: String?) {
    IFR("IFR"),
    VFR("VFR"),
    BOTH("BOTH"),
    UNKNOWN(null),
}
