/*
 * The base for weather list entries; each subclass builds its label using the given Resources.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.content.res.Resources

abstract class WeatherItem : BriefListItem() {
    abstract fun name(resources: Resources): String
}
