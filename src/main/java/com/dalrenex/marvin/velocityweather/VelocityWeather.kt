package com.dalrenex.marvin.velocityweather

/**
 * Marks Velocity Weather related fields, functions and parameters.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class VelocityWeather
