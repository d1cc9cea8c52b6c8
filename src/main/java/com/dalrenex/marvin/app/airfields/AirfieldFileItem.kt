/*
 * Pairs an airfield file with the name of its source.
 */
package com.dalrenex.marvin.app.airfields

import com.dalrenex.marvin.ersadb.AirfieldFile

internal data class AirfieldFileItem(
    val file: AirfieldFile,
    val sourceName: String
)
