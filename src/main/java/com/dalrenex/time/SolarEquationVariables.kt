package com.dalrenex.time

import java.time.Instant
import java.util.Calendar
import kotlin.math.asin
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin

private const val MILLIS_PER_DAY = 86_400_000.0

/** Julian date of the Unix epoch, 1970-01-01T00:00Z. */
private const val JULIAN_DATE_UNIX_EPOCH = 2440587.5

/** Julian date of J2000.0 plus the equation's 0.0009 day correction. */
private const val J2000 = 2451545.0009

/** Sun altitude at sunrise and sunset: the disc's upper edge on the horizon, with refraction. */
private const val SUNRISE_SUNSET_ALTITUDE = -0.833

/** Sun altitude at the start and end of civil twilight. */
private const val CIVIL_TWILIGHT_ALTITUDE = -6.0

/** Obliquity of the ecliptic, in degrees. */
private const val OBLIQUITY = 23.44

/**
 * Intermediate values used by the solar equations.
 */
private class SolarEquationVariables(
    val cycle: Double,
    val mean: Double,
    val lambda: Double,
    val jTransit: Double,
    val delta: Double
)

/**
 * Sunrise and sunset, in that order, on the solar day nearest the calendar's time at the given
 * point. Empty when the sun stays above or below the horizon all day.
 */
fun getSunriseSunset(calendar: Calendar, latitude: Double, longitude: Double): Array<Instant> =
    getSolarTimes(calendar, latitude, longitude, SUNRISE_SUNSET_ALTITUDE)

/**
 * First light and last light (start and end of civil twilight, sun 6° below the horizon), in that
 * order. Empty when there is no such moment that day.
 */
fun getCivilTwilight(calendar: Calendar, latitude: Double, longitude: Double): Array<Instant> =
    getSolarTimes(calendar, latitude, longitude, CIVIL_TWILIGHT_ALTITUDE)

private fun getSolarTimes(calendar: Calendar, latitude: Double, longitude: Double, altitude: Double): Array<Instant> {
    val julianDate = calendar.timeInMillis / MILLIS_PER_DAY + JULIAN_DATE_UNIX_EPOCH
    val variables = computeSolarEquationVariables(julianDate, longitude)

    val latitudeRadians = Math.toRadians(latitude)
    val cosHourAngle = (sin(Math.toRadians(altitude)) - sin(latitudeRadians) * sin(variables.delta)) /
        (cos(latitudeRadians) * cos(variables.delta))
    // Outside -1..1 the sun never crosses this altitude: polar day or polar night.
    if (cosHourAngle < -1.0 || cosHourAngle > 1.0) {
        return emptyArray()
    }
    val hourAngle = Math.toDegrees(acos(cosHourAngle))

    val jSet = J2000 + (hourAngle - longitude) / 360.0 + variables.cycle +
        0.0053 * sin(variables.mean) - 0.0069 * sin(2.0 * variables.lambda)
    val jRise = variables.jTransit - (jSet - variables.jTransit)

    return arrayOf(julianDateToInstant(jRise), julianDateToInstant(jSet))
}

/**
 * The sunrise equation's terms for the solar day nearest [julianDate]. Longitude is east positive;
 * the angles held are in radians.
 */
private fun computeSolarEquationVariables(julianDate: Double, longitude: Double): SolarEquationVariables {
    val cycle = Math.round(julianDate - J2000 + longitude / 360.0).toDouble()
    val approximateNoon = J2000 - longitude / 360.0 + cycle
    val mean = Math.toRadians((357.5291 + 0.98560028 * (approximateNoon - 2451545.0)) % 360.0)
    val center = 1.9148 * sin(mean) + 0.0200 * sin(2.0 * mean) + 0.0003 * sin(3.0 * mean)
    val lambda = Math.toRadians((Math.toDegrees(mean) + center + 180.0 + 102.9372) % 360.0)
    val jTransit = approximateNoon + 0.0053 * sin(mean) - 0.0069 * sin(2.0 * lambda)
    val delta = asin(sin(lambda) * sin(Math.toRadians(OBLIQUITY)))
    return SolarEquationVariables(cycle, mean, lambda, jTransit, delta)
}

private fun julianDateToInstant(julianDate: Double): Instant =
    Instant.ofEpochMilli(((julianDate - JULIAN_DATE_UNIX_EPOCH) * MILLIS_PER_DAY).roundToLong())
