/*
 * Declares a dedupe precision constant and helpers returning the first non-null activation
 * airspace id.
 */
package com.dalrenex.marvin.smartbrief.database

const val NOTAM_DEDUPE_COORDINATE_PRECISION = 4

fun List<ActivationRecord>.getAirspaceId(): String? = firstNotNullOfOrNull { it.airspace_id }
val List<ActivationRecord>.airspaceId: String? @JvmName("airspaceIdOf") get() = getAirspaceId()
