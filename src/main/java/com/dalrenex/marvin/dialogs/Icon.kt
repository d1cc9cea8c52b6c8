/*
 * Holds either a drawable resource id or a ready Drawable and resolves it against a context. A
 * supplied Drawable takes precedence, resource 0 means no icon, and a null Icon yields null.
 */
package com.dalrenex.marvin.dialogs

import android.content.Context
import android.graphics.drawable.Drawable

import com.dalrenex.android.getDrawableCompat

class Icon private constructor(private val resource: Int, private val value: Drawable?) {
    @Suppress("UNUSED")
    constructor(resource: Int) : this(resource, null)
    constructor(value: Drawable?) : this(0, value)

    fun getDrawable(context: Context): Drawable? = value ?: if (resource == 0) {
        null
    } else {
        context.getDrawableCompat(resource)
    }

    companion object {
        fun getDrawable(context: Context, icon: Icon?) = icon?.getDrawable(context)
    }
}
