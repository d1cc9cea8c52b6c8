/*
 * Set<String> preference stored with putStringSet and apply(); reads fall back to the default when
 * getStringSet returns null.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

internal class KxStringSetPref(
  preferences: SharedPreferences,
  key: String,
  default: Set<String>,
  keyChanges: Observable<Optional<String>>
) : KxPreference<Set<String>>(preferences, key, default, keyChanges) {

  /**
   * Assign a new set rather than mutating the one read back.
   */
  override var value: Set<String>
    get() = preferences.getStringSet(key, default) ?: default
    set(value) = preferences.edit().putStringSet(key, value).apply()
}
