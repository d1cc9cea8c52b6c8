/*
 * Header row in the KML list, tagged by its own title.
 */
package com.dalrenex.marvin.app.maps.kml

internal data class KmlOverlaySection(val title: String) : KmlSelectionListItem(title)
