package com.dalrenex.marvin.app.maps.hud

import android.widget.TextView
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat

/**
 * updateBox has a default no-op body, so a box only overrides it when it shows values derived from
 * the predicted location, which may be null.
 */
interface HudBoxItemView {

    /**
     * Get a list views that should be tinted according to the current map position
     *
     * @return a list of TextView to update
     */
    fun getPositionTintableTextViews(): List<TextView>

    /**
     * Get a list views that should be scaled to fit according to their value
     *
     * @return a map of TextView to update
     */
    fun getScaleableTextViews(): Map<TextView, Int>

    /**
     * Update the box based on predicted position
     *
     * @param location predicted location of the aircraft
     */
    fun updateBox(currentPosition: Position, location: Location?, coordinateFormat: CoordinateFormat) {
        // NoOp
    }

}
