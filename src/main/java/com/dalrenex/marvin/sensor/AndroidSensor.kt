package com.dalrenex.marvin.sensor

/**
 * Single shared instance, built with a null argument to LocationSource.
 */
object AndroidSensor : LocationSource(null)
