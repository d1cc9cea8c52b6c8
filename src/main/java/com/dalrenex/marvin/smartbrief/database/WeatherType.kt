/*
 * Weather report kinds with their stored codes; UNKNOWN has no code.
 */
package com.dalrenex.marvin.smartbrief.database

enum class WeatherType(val code: String?) {
    SIGMET("SIGMET"),
    AIRMET("AIRMET"),
    E_AWIS("eAWIS"),
    ATIS("ATIS"),
    SPECI("SPECI"),
    METAR("METAR"),
    TTF("TTF"),
    TAF("TAF"),
    RAIM("RAIM"),
    WARNING("WARNING"),
    AREA_QNH("AREA_QNH"),
    UNKNOWN(null)
}
