/*
 * Pairs an annotation type string with an optional value, nothing more.
 */
package com.dalrenex.marvin.ersadb

data class WaypointAnnotation (
    val type: String,
    val value: String?
)
