package com.dalrenex.marvin.briefing

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Key names used for this activity's extras.
 */
private const val EXTRA_AIRFIELD_DETAILS = "airfieldDetails"
private const val EXTRA_FULL_AREA_CODE = "fullAreaCode"
private const val EXTRA_NOTAM_CODE = "notamCode"
private const val EXTRA_SHOW_CHARTS_BUTTON = "showChartsButton"
private const val EXTRA_SHOW_PRE_FLIGHT_BUTTON = "showPreFlightButton"

/**
 * Day of month then 24-hour time in UTC, e.g. "05 1430".
 */
private val UTC_DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("dd HHmm", Locale.ROOT).withZone(ZoneOffset.UTC)
