/*
 * Dagger module for the traffic feature. It provides two flow-based preferences read from the
 * small SharedPreferences, each under its own qualifier, and adds TrafficOverlay to the multibound
 * set of AttachableOverlay.
 */
package com.dalrenex.marvin.traffic

import android.content.SharedPreferences
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.tfcporciuncula.flow.FlowSharedPreferences
import com.tfcporciuncula.flow.Preference
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Format with a single %s slot for building a per-user link; WEB_LINK_URL is the plain base link.
 */
const val USER_WEB_LINK_URL_FORMAT = "https://live.traffic-web.example/#%s"
const val WEB_LINK_URL = "https://live.traffic-web.example"

@Module
class TrafficModule {

    /**
     * Each provider wraps the same SharedPreferences in a new FlowSharedPreferences; the GDL90
     * flag defaults to on and the SSID to an empty string.
     */
    @Provides
    @Gdl90Enabled
    fun gdl90EnabledFlowPreference(
        @SmallPrefs prefs: SharedPreferences
    ): Preference<Boolean> = FlowSharedPreferences(prefs).getBoolean("gdl90.enabled", defaultValue = true)

    @Provides
    @ExternalDeviceSSID
    fun externalDeviceSSIDFlowPreference(
        @SmallPrefs prefs: SharedPreferences
    ): Preference<String> = FlowSharedPreferences(prefs).getString("externalDevice.ssid", defaultValue = "")

    @IntoSet
    @Provides
    fun bindTrafficOverlay(
        trafficOverlay: TrafficOverlay
    ): AttachableOverlay = trafficOverlay

}
