/*
 * Adds Kotlin-style accessors over Android view APIs: a global visible Rect as a property, and an
 * item-selected listener exposed as a nullable lambda that is wrapped in an
 * OnItemSelectedListener.
 */
package com.dalrenex.marvin.kotlin

import android.graphics.Rect
import android.view.View
import android.widget.Adapter
import android.widget.AdapterView

/**
 * Returns the visible rect in global coordinates.
 */
val View.globalVisibleRect: Rect
    get() {
        val rect = Rect()
        // The boolean result is dropped, so the Rect alone does not tell whether any part is
        // visible.
        getGlobalVisibleRect(rect)
        return rect
    }
@JvmName("globalVisibleRectOf") fun View.getGlobalVisibleRect(): Rect = globalVisibleRect

fun itemSelectedListener(itemSelectedListener : (parent: AdapterView<*>, view: View?, position: Int, id: Long) -> Unit) =
    object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            itemSelectedListener.invoke(parent, view, position, id)
        }

        // Nothing-selected events are ignored.
        override fun onNothingSelected(parent: AdapterView<*>) = Unit
    }

var <T : Adapter> AdapterView<T>.itemSelectedListener : ((parent: AdapterView<*>, view: View?, position: Int, id: Long) -> Unit)?
    get() {
        // Each read wraps the current listener in a new lambda, so it never equals the lambda that
        // was set.
        return onItemSelectedListener?.let {
            { parent: AdapterView<*>, view: View?, position: Int, id: Long ->
                it.onItemSelected(parent, view, position, id)
            }
        }
    }
    set(value) {
        // Setting null clears the listener, and the qualified name targets the top-level function
        // rather than this property.
        onItemSelectedListener = value?.let { com.dalrenex.marvin.kotlin.itemSelectedListener(it) }
    }
