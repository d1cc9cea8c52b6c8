/*
 * Exposes autopilot preferences as properties delegated to KxPreference entries from the small
 * preferences store, and the enabled flag can also be observed as a stream. The custom device
 * address is stored as a single host:port string and split when read.
 */
package com.dalrenex.marvin.traffic

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable

private const val DEFAULT_AUTOPILOT_PORT = 5000

class AutopilotSettings(
    @SmallPrefs prefs: KxSharedPreferences
) {

    private val isEnabledPref: KxPreference<Boolean> = prefs.get("autopilot.enabled", false)
    var isEnabled: Boolean by propertyDelegate(isEnabledPref)
    fun observeIsEnabled(): Observable<Boolean> = isEnabledPref.observable

    private val selectedDevicePref: KxPreference<AutopilotDevice> =
        prefs.get("autopilot.selectedDevice", AutopilotDevice.ILEVIL, AutopilotDevice::class.java)
    var selectedDevice: AutopilotDevice by propertyDelegate(selectedDevicePref)

    private val customDeviceAddressPref: KxPreference<String> =
        prefs.get("autopilot.customDeviceAddress", "")
    var customDeviceAddress: String by propertyDelegate(customDeviceAddressPref)
    val customDeviceHostname: String get() = customDeviceAddress.substringBeforeLast(":")
    /**
     * Both parts split on the last colon, so "autopilot:4000" gives host "autopilot" and port
     * 4000, while "autopilot" alone gives host "autopilot" and port 5000.
     */
    val customDevicePort: Int get() = customDeviceAddress.substringAfterLast(":").toIntOrNull() ?: DEFAULT_AUTOPILOT_PORT

}
