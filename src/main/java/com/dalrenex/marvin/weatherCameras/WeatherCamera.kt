package com.dalrenex.marvin.weatherCameras

import java.lang.annotation.Documented

/**
 * Runtime retention keeps this annotation visible to reflection while the app runs.
 */
@Documented
@Retention(AnnotationRetention.RUNTIME)
@Suppress("unused")
internal annotation class WeatherCamera
