package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

/**
 * The default is returned only while the key is absent.
 */
private class KxBooleanPref(preferences: SharedPreferences, key: String, default: Boolean, keyChanges: Observable<Optional<String>>) :
    KxPreference<Boolean>(preferences, key, default, keyChanges) {
    /**
     * edit {} applies the change, so the write reaches disk asynchronously.
     */
    override fun setValue(value: Boolean) = preferences.edit { putBoolean(key, value) }
    override fun getValue() = preferences.getBoolean(key, default)
}
