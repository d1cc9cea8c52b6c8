package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

private class KxFloatPref(preferences: SharedPreferences, key: String, default: Float, keyChanges: Observable<Optional<String>>) :
    KxPreference<Float>(preferences, key, default, keyChanges) {
    /**
     * A key stored under a different type makes getFloat throw ClassCastException.
     */
    override fun getValue() = preferences.getFloat(key, default)
    override fun setValue(value: Float) = preferences.edit { putFloat(key, value) }
}
