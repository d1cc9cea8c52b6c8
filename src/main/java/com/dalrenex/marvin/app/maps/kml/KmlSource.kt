package com.dalrenex.marvin.app.maps.kml

import java.io.InputStream

/**
 * The stream is held open, not read; copies share the same stream instance.
 */
internal data class KmlSource(
    val name: String,
    val prefKey: String,
    val fileSize: Long,
    val inputStream: InputStream,
)
