/*
 * Stores an enum under a preferences key by its constant name, and reads it back by scanning the
 * enum's constants for that name. A stored name matching no constant makes first throw
 * NoSuchElementException.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.rxjava3.core.Observable

internal class KxEnumPref<T: Enum<T>>(prefs: SharedPreferences, key: String, default: T, keyChanges: Observable<Optional<String>>, private val enumClass: Class<T>) :
    KxPreference<T>(prefs, key, default, keyChanges) {
    override var value: T
        get() = enumClass.enumConstants!!.first { it.name == preferences.getString(key, default.name) }
        set(value) = preferences.edit { putString(key, value.name) }
}
