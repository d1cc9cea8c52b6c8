/*
 * Qualifier that selects the Moshi GafModule builds for GafApi.
 */
package com.dalrenex.marvin.briefing.gaf

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Gaf
