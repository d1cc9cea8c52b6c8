/*
 * Pairs a current and a next Frequency, either of which may be null.
 */
package com.dalrenex.marvin.airspaces

data class Frequencies(
    val currentFrequency: Frequency?,
    val nextFrequency: Frequency?
)
