/*
 * Pairs an identifying code string with an AirfieldFile as one immutable event value.
 */
package com.dalrenex.marvin.app.maps.waypoint

import com.dalrenex.marvin.ersadb.AirfieldFile

data class DoubleTapAirfieldFileEvent(
    val code: String,
    val file: AirfieldFile,
)
