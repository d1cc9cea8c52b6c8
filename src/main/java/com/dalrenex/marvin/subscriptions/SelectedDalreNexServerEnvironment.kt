/*
 * Persists the chosen server base URL in preferences, defaulting to production, and exposes it
 * both as a readable, writable property and as an Observable stream. The account URL is derived
 * from the stored value again on every read.
 */
package com.dalrenex.marvin.subscriptions

import android.content.SharedPreferences

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.subscriptions.DalreNexServerEnvironment.PRODUCTION

import io.reactivex.rxjava3.core.Observable

private const val PREF_KEY = "dalrenex.server"

class SelectedDalreNexServerEnvironment(
    @SmallPrefs private val sharedPreferences: SharedPreferences
) {

    private val _selectedBaseUrl: KxPreference<String> =
        KxSharedPreferences(sharedPreferences).get(PREF_KEY, PRODUCTION.baseUrl)

    var selectedBaseUrl: String
        get() = _selectedBaseUrl.value
        set(value) {
            _selectedBaseUrl.value = value
        }

    fun selectedBaseUrl(): Observable<String> = _selectedBaseUrl.observable

    // The production account site lives on the "www" host instead of "api".
    val accountBaseUrl: String
        get() {
            val baseUrl = selectedBaseUrl
            // Non-production URLs, such as beta and emulator, are returned unchanged.
            return if (selectedBaseUrl != PRODUCTION.baseUrl) {
                baseUrl
            } else {
                baseUrl.replace("api", "www")
            }
        }
}
