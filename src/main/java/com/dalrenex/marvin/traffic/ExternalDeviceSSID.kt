/*
 * Dagger qualifier for the String preference that TrafficModule provides under it.
 */
package com.dalrenex.marvin.traffic

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ExternalDeviceSSID
