package com.dalrenex.marvin.traffic

/**
 * Marks the GDL90 enabled preference provided in TrafficModule, which defaults to true.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Gdl90Enabled
