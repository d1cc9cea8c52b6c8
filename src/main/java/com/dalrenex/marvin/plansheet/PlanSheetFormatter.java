/*
 * Formats plan-sheet numbers and wind as display text, with the Context used only to load the
 * localized wind pattern.
 */
package com.dalrenex.marvin.plansheet;

import android.content.Context;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.model.Wind;

final class PlanSheetFormatter {

    private final Context mContext;

    PlanSheetFormatter(Context context) {
        mContext = context;
    }

    String formatAltitude(int altitude) {
        // Zero or negative altitudes print as a blank cell rather than a number.
        if (altitude <= 0) {
            return "";
        }
        return String.valueOf(altitude);
    }

    String formatSpeed(float kts) {
        return String.format("%.0f", kts);
    }

    String formatDistance(float nm) {
        return String.format("%.0f", nm);
    }

    String formatDegrees(double value) {
        // NaN prints as "--"; 7.4 prints as "007" followed by a degree sign.
        return Double.isNaN(value) ? "--" : String.format("%03.0f\u02da", value);
    }

    String formatSeconds(int sec) {
        // Integer division drops the leftover seconds, so 119 gives "1".
        return String.valueOf(sec / 60);
    }

    String formatWind(Wind wind) {
        return wind == null ? "" :
                mContext.getString(R.string.direction_degrees_slash_speed,
                        wind.getDirection(), wind.getSpeed());
    }
}
