/*
 * Declares a runtime-retained, documented javax.inject qualifier, visible only within this module.
 */
package com.dalrenex.marvin.weatherCameras

import java.lang.annotation.Documented
import javax.inject.Qualifier

@Qualifier
@Documented
@Retention(AnnotationRetention.RUNTIME)
@Suppress("unused")
internal annotation class WeatherCamera
