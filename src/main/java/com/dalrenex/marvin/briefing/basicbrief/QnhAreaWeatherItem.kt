/*
 * A weather entry for a numbered QNH area, labelled with its stored name.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.content.res.Resources

data class QnhAreaWeatherItem(
        val name: String,
        val qnhArea: Int
) : WeatherItem() {
    override fun name(resources: Resources): String = name
}
