/*
 * Shows an error snackbar on the given view, built from a string resource that has the airport
 * list filled in.
 */
package com.dalrenex.marvin.smartbrief

import android.view.View
import com.dalrenex.marvin.ui.showErrorSnackbar

internal class SmartBriefWeatherErrorSnackbar(
    private val fragment: SmartBriefFragment,
    private val view: View,
) {
    suspend operator fun invoke(airports: List<String>) {
        view.showErrorSnackbar(
            fragment.resources.getString(
                R.string.error_rendering_significant_weather,
                airports.joinToString(", "),
            ),
        )
    }
}
