package com.dalrenex.marvin.sensor

/**
 * Single shared instance.
 */
object AndroidSensor : LocationSource()
