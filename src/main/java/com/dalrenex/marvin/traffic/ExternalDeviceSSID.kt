package com.dalrenex.marvin.traffic

/**
 * Marks the external device SSID preference provided in TrafficModule.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ExternalDeviceSSID
