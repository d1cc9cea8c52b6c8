/*
 * A weather entry for a downloadable chart, labelled with its stored name without any resource
 * lookup.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.content.res.Resources

import com.dalrenex.marvin.ersadb.DownloadableEntry

data class ChartWeatherItem(
        val name: String,
        val downloadableEntry: DownloadableEntry
) : WeatherItem() {
    override fun name(resources: Resources): String = name
}
