/*
 * Maps an Int preferences entry onto value, with the default for a missing key; a key holding
 * another type makes getInt throw ClassCastException.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

internal class KxIntPref(preferences: SharedPreferences, key: String, default: Int, keyChanges: Observable<Optional<String>>) :
    KxPreference<Int>(preferences, key, default, keyChanges) {
    override var value: Int
        get() = preferences.getInt(key, default)
        set(value) = preferences.edit { putInt(key, value) }
}
