/*
 * Reads and writes a Long under a single SharedPreferences key, falling back to the default when
 * the key is absent and applying each write.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

internal class KxLongPref(preferences: SharedPreferences, key: String, default: Long, keyChanges: Observable<Optional<String>>) :
    KxPreference<Long>(preferences, key, default, keyChanges) {
    override var value: Long
        get() = preferences.getLong(key, default)
        set(value) = preferences.edit { putLong(key, value) }
}
