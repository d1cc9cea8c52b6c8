/*
 * Maps the two sartime reference points, arrival and departure, to a short code and a string
 * resource for the display name; fromCode turns a code back into its constant.
 */
package com.dalrenex.marvin.naips.model;

import androidx.annotation.StringRes;

import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ui.Named;

@SuppressWarnings("unused")
public enum SartimeForType implements Named {
    ARRIVAL("ARR", R.string.file_plan_sartime_for_arrival),
    DEPARTURE("DEP", R.string.file_plan_sartime_for_departure);

    private final String mCode;
    private final int mNameResId;

    SartimeForType(String code, @StringRes int nameResId) {
        mCode = code;
        mNameResId = nameResId;
    }

    /**
     * Linear, case-sensitive scan over both constants: "ARR" gives ARRIVAL, while "arr", null or
     * any other text throws IllegalArgumentException rather than returning null.
     */
    public static SartimeForType fromCode(String code) {
        for (SartimeForType type : SartimeForType.values()) {
            if (type.mCode.equals(code)) return type;
        }

        throw new IllegalArgumentException("Unknown code: " + code);
    }

    public String getCode() {
        return mCode;
    }

    @Override
    @StringRes
    public int getNameResId() {
        return mNameResId;
    }
}
