/*
 * Event carrying an airfield code and one of its documents.
 */
package com.dalrenex.marvin.app.maps.waypoint

import com.dalrenex.marvin.app.airfields.AirfieldDocument

data class DoubleTapAirfieldDocumentEvent(val airfieldCode: String, val document: AirfieldDocument)
