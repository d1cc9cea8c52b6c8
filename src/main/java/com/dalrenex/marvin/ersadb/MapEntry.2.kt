package com.dalrenex.marvin.ersadb

const val MAP_CONFIG = "maps"
const val MAP_ZIP_CONFIG = "mapzip"
const val MAP_LEGENDS_CONFIG = "legends"

private const val FLIGHT_BAG_TILES_FILE_EXTENSION = "fbtiles"
/**
 * Returns an empty prefix when the config key is absent, never null.
 */
fun ErsaDB.getCdnPrefix(config: String): String = this.getConfig(config) ?: ""
