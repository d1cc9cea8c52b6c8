/*
 * Hands out typed KxPreference objects for keys of one SharedPreferences and picks the subclass by
 * the type of the default passed. All of them share one key-change stream, so a single change
 * listener serves every observed preference.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import io.reactivex.rxjava3.core.Observable

/**
 * Convenient accessors as delegated properties for preferences
 */
class KxSharedPreferences(val preferences: SharedPreferences) {

  /**
   * The listener is registered on the first subscription, and share() keeps it while any
   * subscriber remains. setCancellable unregisters it when the last one disposes, so a later
   * subscriber registers a fresh listener.
   */
  private val keyChanges: Observable<Optional<String>> = Observable.create { emitter ->
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
      emitter.onNext(key.toOptional())
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    emitter.setCancellable {
      preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
  }.share()

  operator fun get(key: String, default: Set<String>): KxPreference<Set<String>> = KxStringSetPref(preferences, key, default, keyChanges)

  operator fun get(key: String, default: String): KxPreference<String> = KxStringPref(preferences, key, default, keyChanges)

  operator fun get(key: String, default: Float): KxPreference<Float> = KxFloatPref(preferences, key, default, keyChanges)

  operator fun get(key: String, default: Int): KxPreference<Int> = KxIntPref(preferences, key, default, keyChanges)

  operator fun get(key: String, default: Long): KxPreference<Long> = KxLongPref(preferences, key, default, keyChanges)

  operator fun get(key: String, default: Boolean): KxPreference<Boolean> = KxBooleanPref(preferences, key, default, keyChanges)

  operator fun <T : Enum<T>> get(key: String, default: T, enumClass: Class<T>): KxPreference<T> = KxEnumPref(preferences, key, default, keyChanges, enumClass)

  /**
   * The adapter is cast unchecked to JsonAdapter<T>, so the default's type must match what the
   * adapter reads and writes.
   */
  @Suppress("UNCHECKED_CAST")
  operator fun <T : Any> get(key: String, default: T, adapter: JsonAdapter<*>): KxPreference<T> = KxMoshiPref(preferences, key, default, keyChanges, adapter as JsonAdapter<T>)
}
