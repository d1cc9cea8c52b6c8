/*
 * The header kinds of a TAF, taken from the PROV, AMD and COR markers.
 */
package com.dalrenex.marvin.smartbrief.taf

enum class Type {
    TAF,
    AMENDMENT,
    CORRECTION,
    PROVISIONAL,
}
