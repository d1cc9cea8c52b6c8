/*
 * A NOTAM weather entry labelled by formatting its name with notam_item_format; code is only
 * carried.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.content.res.Resources

import com.dalrenex.marvin.core.R

data class NotamItem(
        val name: String,
        val code: String
) : WeatherItem() {
    override fun name(resources: Resources): String = resources.getString(R.string.notam_item_format, name)
}
