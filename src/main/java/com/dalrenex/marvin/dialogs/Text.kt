package com.dalrenex.marvin.dialogs

import android.content.Context

/**
 * Holds either a string resource id or a char sequence. A resource of 0 means none.
 */
class Text private constructor(private val resource: Int, private val value: CharSequence?) {
    constructor(resource: Int) : this(resource, null)
    constructor(value: CharSequence?) : this(0, value)

    /**
     * A supplied char sequence takes precedence. Resource 0 with no char sequence gives null.
     */
    fun getText(context: Context): CharSequence? = value ?: if (resource == 0) {
        null
    } else {
        context.getText(resource)
    }

    companion object {
        fun getText(context: Context, text: Text?) = text?.getText(context)
    }
}
