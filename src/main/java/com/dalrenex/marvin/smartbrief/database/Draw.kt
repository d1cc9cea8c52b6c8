package com.dalrenex.marvin.smartbrief.database

/**
 * Defines how the NOTAM is visually represented on the map.
 */
enum class Draw(val code: Int) {
    NONE(0),
    POINT(1),
    SHAPE(2),
    ALL(3),
    /**
     * This is the fallback when a stored draw code matches nothing else.
     */
    UNKNOWN(-1)
}
