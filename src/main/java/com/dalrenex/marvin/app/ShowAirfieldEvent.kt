package com.dalrenex.marvin.app

import com.dalrenex.marvin.ersadb.OriginDbRegion

/**
 * An event to indicate the airfield detail page should be opened.
 */
data class ShowAirfieldEvent(
    /**
     * The airfield's code
     */
    val airfieldCode: String,

    /**
     * The region of the airfield if known
     */
    val airfieldRegion: OriginDbRegion?,

    /**
     * The waypoint record ID.
     */
    val wptRecordId: Long
)
