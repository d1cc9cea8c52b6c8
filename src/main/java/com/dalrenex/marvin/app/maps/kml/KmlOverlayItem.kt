/*
 * List row for one KML file, tagged by its file's preference key.
 */
package com.dalrenex.marvin.app.maps.kml

internal data class KmlOverlayItem(
    val file: KmlFile,
    val description: String?,
    val isDownloading: Boolean,
    val isEnabled: Boolean,
) : KmlSelectionListItem(file.prefKey)
