package com.dalrenex.marvin.smartbrief

/** Longitude in degrees east. */
typealias Lon = Double

/** Latitude in degrees north. */
typealias Lat = Double

/** Altitude of a GPWT grid level, in feet. */
typealias GpAltitude = Int

/** Temperature in degrees Celsius. */
typealias Celsius = Double
