package com.dalrenex.marvin.briefing.gaf

/**
 * Tags the GAF Moshi provider and the parameter that receives it.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Gaf
