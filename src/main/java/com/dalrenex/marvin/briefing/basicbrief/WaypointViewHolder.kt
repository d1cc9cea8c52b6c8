/*
 * A view holder for waypoint rows that wraps an AirfieldEntryView.
 */
package com.dalrenex.marvin.briefing.basicbrief

import com.dalrenex.marvin.app.airfields.AirfieldEntryView

class WaypointViewHolder(val airfieldEntryView: AirfieldEntryView) : BasicBriefViewHolder(airfieldEntryView)
