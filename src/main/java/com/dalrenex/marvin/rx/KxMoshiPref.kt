/*
 * Persists an object as JSON under one key through the given Moshi adapter. Writes serialize with
 * toJson, and reads parse the stored text back.
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import io.reactivex.rxjava3.core.Observable

internal class KxMoshiPref<T : Any>(preferences: SharedPreferences, key: String, default: T, keyChanges: Observable<Optional<String>>, private val adapter: JsonAdapter<T>) :
    KxPreference<T>(preferences, key, default, keyChanges) {
    override var value: T
        get() = try {
            // An absent or empty string fails the !! check and is caught below, so it yields
            // default, just like a parse error or a null result.
            adapter.fromJson(preferences.getString(key, "").takeUnless { it.isNullOrEmpty() }!!) ?: default
        } catch (e: Throwable) {
            default
        }
        set(value) = preferences.edit { putString(key, adapter.toJson(value)) }
}
