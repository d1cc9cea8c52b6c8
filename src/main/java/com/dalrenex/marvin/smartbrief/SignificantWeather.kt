/*
 * Holds one significant-weather item for a region: its type, text details, optional outline or
 * line geometry, optional arrow location with direction and speed, and the interval it is valid
 * for.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.smartbrief.database.WeatherType
import org.locationtech.jts.geom.LineString
import org.threeten.extra.Interval

data class SignificantWeather(
  val region: SmartBriefRegion,
  val type: WeatherType,
  val details: String,
  val boundary: GeoPath?,
  val lineString: LineString?,
  val arrowLocation: Location?,
  val validityInterval: Interval,
  val direction: Int?,
  val speed: Int?,
) : SelectableItem()
