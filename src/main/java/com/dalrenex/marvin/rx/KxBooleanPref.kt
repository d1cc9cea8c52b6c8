/*
 * Binds a Boolean to one SharedPreferences key: reads return the stored value or the default, and
 * writes are applied through an editor. The key-change stream is handed to the KxPreference base.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

internal class KxBooleanPref(preferences: SharedPreferences, key: String, default: Boolean, keyChanges: Observable<Optional<String>>) :
    KxPreference<Boolean>(preferences, key, default, keyChanges) {
    override var value: Boolean
        get() = preferences.getBoolean(key, default)
        set(value) = preferences.edit { putBoolean(key, value) }
}
