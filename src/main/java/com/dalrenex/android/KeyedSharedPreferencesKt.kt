@file:JvmName("KeyedSharedPreferencesKt")

package com.dalrenex.android

import android.content.SharedPreferences

import com.dalrenex.marvin.rx.KxSharedPreferences

/**
 * Creates a new [KxSharedPreferences] encapsulation whose child delegate namespaces all preference keys.
 */
fun KxSharedPreferences.withKey(key: String): KxSharedPreferences =
    KxSharedPreferences(this.preferences.withKey(key))

/**
 * Creates a new [SharedPreferences] encapsulation whose child delegates namespaces all preference keys.
 */
fun SharedPreferences.withKey(key: String): KeyedSharedPreferences = KeyedSharedPreferences(key, this)
