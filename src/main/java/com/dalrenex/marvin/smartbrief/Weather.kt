/*
 * Holds one weather report's text with its type, sort order and optional times. It also derives
 * plain text for METAR-like and TAF types.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.WeatherType
import java.time.Instant

data class Weather(
    val sortOrder: Int,
    val type: WeatherType,
    val issuedAt: Instant?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val text: String) {

    /**
     * Agrees with the types for which plainText is non-null.
     */
    val supportsPlainText = when (type) {
        WeatherType.E_AWIS, WeatherType.SPECI, WeatherType.METAR, WeatherType.TAF -> true
        else -> false
    }

    /**
     * Computed once, on first access.
     */
    val plainText : String? by lazy {
        when (type) {
            WeatherType.E_AWIS, WeatherType.SPECI, WeatherType.METAR -> metarPlainText(this)
            WeatherType.TAF -> tafPlainText(this)
            else -> null
        }
    }
}
