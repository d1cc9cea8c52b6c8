/*
 * Defines the selectable fuel units, each with a stored code, a display name and an abbreviation
 * resource, and converts stored legacy code strings back into a unit.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.kotlin.getEntries
import com.dalrenex.marvin.ui.Named

enum class FuelUnit(val code: String, @StringRes override val nameResId: Int,
                    @StringRes val abbreviationResId: Int) : Named {
    LITRE("litres", R.string.litres, R.string.litres_short),
    GALLON("gallons", R.string.gallons, R.string.gallons_short),
    POUND("lbs", R.string.pounds, R.string.pounds_short),
    KILOGRAM("kg", R.string.kilogram, R.string.kilogram_short),
    IMPERIAL_GALLON("imp_gallons", R.string.imperial_gallons, R.string.imperial_gallons_short);
    companion object {
        /**
         * Matches the receiver against each unit's code ignoring case, so "KG" gives KILOGRAM; any
         * unmatched string falls back to LITRE rather than failing.
         */
        @JvmStatic
        fun String.parseLegacyFuelUnit() : FuelUnit {
            return FuelUnit::class.getEntries().find { it.code.equals(this, ignoreCase = true) } ?: LITRE
        }
    }
}
