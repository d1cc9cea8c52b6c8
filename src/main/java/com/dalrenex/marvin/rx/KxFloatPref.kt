/*
 * Exposes a Float SharedPreferences entry as value, returning the default when the key is absent
 * and saving each assignment with an applied edit.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

internal class KxFloatPref(preferences: SharedPreferences, key: String, default: Float, keyChanges: Observable<Optional<String>>) :
    KxPreference<Float>(preferences, key, default, keyChanges) {
    override var value: Float
        get() = preferences.getFloat(key, default)
        set(value) = preferences.edit { putFloat(key, value) }
}
