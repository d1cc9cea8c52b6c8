package com.dalrenex.marvin.app.maps.kml

/**
 * Base for list rows; each subclass supplies the tag that keys its row.
 */
sealed class KmlSelectionListItem(val tag: String)
