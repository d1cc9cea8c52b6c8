/*
 * Event carrying an airfield code, optional region and record id.
 */
package com.dalrenex.marvin.app.maps.waypoint

import com.dalrenex.marvin.ersadb.OriginDbRegion

data class DoubleTapAirfieldEvent(val airfieldCode: String, val airfieldRegion: OriginDbRegion?, val wptRecordId: Long)
