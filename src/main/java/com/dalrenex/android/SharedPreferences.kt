/*
 * Helpers for moving SharedPreferences entries between keys or files and for deleting a
 * preferences file. Renaming and copying read the snapshot from `all` and rewrite each value
 * through the editor method that matches its runtime type. Any value that is not a Boolean, Float,
 * Int, Long, String or Set gets no put call.
 */
package com.dalrenex.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences

/**
 * Only the part after the prefix is kept: with "a_" to "b_", key "a_x" becomes "b_x". Each key
 * goes through its own rename call and its own apply.
 */
fun SharedPreferences.renameAll(oldPrefix: String, newPrefix: String) {
    all.keys.filter { it.startsWith(oldPrefix) }.forEach {
        rename(oldKey = it, newKey = newPrefix + it.removePrefix(oldPrefix))
    }
}


fun SharedPreferences.rename(oldKey: String, newKey: String) {
    // A missing old key leaves the file untouched.
    if (all.containsKey(oldKey)) {
        val value = all[oldKey]
        val editor = edit()
        @Suppress("UNCHECKED_CAST") when (value) {
            is Boolean -> editor.putBoolean(newKey, value)
            is Float -> editor.putFloat(newKey, value)
            is Int -> editor.putInt(newKey, value)
            is Long -> editor.putLong(newKey, value)
            is String -> editor.putString(newKey, value)
            is Set<*> -> editor.putStringSet(newKey, value as MutableSet<String>)
        }
        // The put and the remove sit in one editor, so a single apply commits both together.
        editor.remove(oldKey)
        editor.apply()
    }
}


/**
 * Keys already in the target are kept, and matching keys are overwritten. All writes go through
 * one editor and one apply.
 */
fun SharedPreferences.copyTo(other: SharedPreferences, prefix: String = "") {
    val editor = other.edit()
    for ((key, value) in all) {
        @Suppress("UNCHECKED_CAST") when (value) {
            is Boolean -> editor.putBoolean("$prefix$key", value)
            is Float -> editor.putFloat("$prefix$key", value)
            is Int -> editor.putInt("$prefix$key", value)
            is Long -> editor.putLong("$prefix$key", value)
            is String -> editor.putString("$prefix$key", value)
            is Set<*> -> editor.putStringSet("$prefix$key", value as MutableSet<String>)
        }
    }
    editor.apply()
}

@SuppressLint("ApplySharedPref")
fun Application.clearOrDeleteSharedPreferences(prefsName: String) {
    deleteSharedPreferences(prefsName)
}
