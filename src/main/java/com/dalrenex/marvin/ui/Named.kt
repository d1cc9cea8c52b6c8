/*
 * Gives an item a string resource id for its display name.
 */
package com.dalrenex.marvin.ui

import androidx.annotation.StringRes

interface Named {
    @get:StringRes
    val nameResId: Int
}
