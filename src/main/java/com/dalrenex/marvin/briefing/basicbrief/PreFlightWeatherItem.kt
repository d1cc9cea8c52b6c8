/*
 * A pre-flight weather entry labelled from a string resource; forPlan is carried but not read
 * here.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.content.res.Resources

import androidx.annotation.StringRes

data class PreFlightWeatherItem(
        @StringRes val nameResId: Int,
        val forPlan: Boolean
) : WeatherItem() {
    override fun name(resources: Resources): String = resources.getString(nameResId)
}
