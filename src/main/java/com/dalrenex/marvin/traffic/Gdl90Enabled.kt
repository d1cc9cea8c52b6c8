/*
 * Dagger qualifier for the Boolean preference that TrafficModule provides, defaulting true.
 */
package com.dalrenex.marvin.traffic

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Gdl90Enabled
