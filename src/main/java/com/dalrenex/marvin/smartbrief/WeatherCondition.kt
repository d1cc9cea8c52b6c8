/*
 * Moshi-mapped pair of line lists. Each list is exposed as newline-joined text and as plain text
 * translated on first use.
 */
package com.dalrenex.marvin.smartbrief

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherCondition(
    val surfaceVisibilityWeather: List<String>,
    val cloudIceTurbulence: List<String>
) {
    /**
     * Rebuilt on every access, unlike the lazy plain-text values.
     */
    val cloudIceTurbulenceText
        get() = cloudIceTurbulence.joinToString("\n")

    val cloudIceTurbulencePlainText by lazy {
        cloudIceTurbulenceText.translateTokens()
    }

    val surfaceVisibilityWeatherText
        get() = surfaceVisibilityWeather.joinToString("\n")

    val surfaceVisibilityWeatherPlainText by lazy {
        surfaceVisibilityWeatherText.translateTokens()
    }
}
