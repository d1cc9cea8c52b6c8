package com.dalrenex.marvin.smartbrief

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaDetails(val freezeLevel: String, val conditions: List<WeatherCondition>) {
    /**
     * The freeze level with its tokens translated to plain text.
     */
    val freezeLevelPlainText: String by lazy { freezeLevel.translateTokens() }
}
