/*
 * String preference whose getter falls back to the default when the stored string is null; writes
 * are applied asynchronously with apply().
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

internal class KxStringPref(
  preferences: SharedPreferences,
  key: String,
  default: String,
  keyChanges: Observable<Optional<String>>
) : KxPreference<String>(preferences, key, default, keyChanges) {

  override var value: String
    get() = preferences.getString(key, default) ?: default
    set(value) = preferences.edit().putString(key, value).apply()
}
