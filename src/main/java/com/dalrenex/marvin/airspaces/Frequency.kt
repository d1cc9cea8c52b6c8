/*
 * Immutable frequency entry that holds a display id and its value as text.
 */
package com.dalrenex.marvin.airspaces

data class Frequency(val displayId: String, val value: String)
