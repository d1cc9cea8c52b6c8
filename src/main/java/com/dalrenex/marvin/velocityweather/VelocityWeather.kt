package com.dalrenex.marvin.velocityweather

import javax.inject.Qualifier

/**
 * Marks Velocity Weather related fields, functions and parameters.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class VelocityWeather
