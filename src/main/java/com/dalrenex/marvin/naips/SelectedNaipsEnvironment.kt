/*
 * Keeps the chosen NAIPS server base URL in shared preferences, readable and writable through a
 * property and observable as a stream of changes.
 */
package com.dalrenex.marvin.naips

import android.content.SharedPreferences
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import io.reactivex.rxjava3.core.Observable

private const val PREF_KEY = "naips.server"

class SelectedNaipsEnvironment(
    @SmallPrefs private val sharedPreferences: SharedPreferences
) {
    /**
     * Until anything is stored under the key, reads return the production environment's base URL.
     */
    private val _selectedBaseUrl: KxPreference<String> =
        KxSharedPreferences(
            sharedPreferences
        )[PREF_KEY, NaipsEnvironment.PRODUCTION.baseUrl]

    var selectedBaseUrl: String
        get() = _selectedBaseUrl.value
        set(value) {
            _selectedBaseUrl.value = value
        }

    fun selectedBaseUrl(): Observable<String> {
        return _selectedBaseUrl.observable
    }
}
