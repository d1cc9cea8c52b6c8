/*
 * An NzNotam weather entry whose label is resolved from its string resource id.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.content.res.Resources

import androidx.annotation.StringRes

data class NzNotamWeatherItem(@StringRes val nameResId: Int) : WeatherItem() {
    override fun name(resources: Resources): String = resources.getString(nameResId)
}
