/*
 * Qualifier that keeps the device-specific preference bindings apart from other SharedPreferences
 * bindings.
 */
package com.dalrenex.core.inject

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
annotation class DeviceSpecificPrefs
