/*
 * Converts a sensor position to a traffic point, falling back to OzTrafficPoint.UNKNOWN when
 * isNonZero is false.
 */
package com.dalrenex.marvin.traffic

import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.traffic.oztraffic.OzTrafficPoint

fun Position.toOzTrafficPoint(): OzTrafficPoint {
  return if (isNonZero) {
    OzTrafficPoint(latitude!!, longitude!!)
  } else {
    OzTrafficPoint.UNKNOWN
  }
}
