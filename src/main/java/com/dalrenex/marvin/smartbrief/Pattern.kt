/*
 * Names two pattern kinds, COLD_FRONT and TROUGH, as enum constants.
 */
package com.dalrenex.marvin.smartbrief

enum class Pattern {
    COLD_FRONT,
    TROUGH
}
