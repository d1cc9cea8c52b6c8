/*
 * Builds a NamedEnumAdapter from a reified Named type, and selects a spinner item by identity.
 */
@file:JvmName("NamedKt")

package com.dalrenex.marvin.ui

import android.content.res.Resources
import android.widget.Spinner

inline fun <reified T : Named> namedEnumAdapter(resources: Resources, withNull: Boolean = false) =
    NamedEnumAdapter(T::class.java, resources, withNull)

fun Spinner.setSelectedItem(item: Any?) {
    val spinnerAdapter = this.adapter ?: return
    for (i in 0 until spinnerAdapter.count) {
        // Compares by reference rather than equals, so an item that is absent or not the same
        // instance falls back to position 0.
        if (spinnerAdapter.getItem(i) === item) {
            this.setSelection(i)
            return
        }
    }
    setSelection(0)
}
