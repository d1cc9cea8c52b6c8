package com.dalrenex.marvin.app.maps

/**
 * Runtime retention keeps the annotation readable by reflection.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Baked
