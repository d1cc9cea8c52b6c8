/*
 * Describes a form entry by optional string resource ids and an enabled flag.
 */
package com.dalrenex.marvin.app.forms

import androidx.annotation.StringRes

interface FormItem {
    @get:StringRes
    val labelRes: Int?
    @get:StringRes
    val summaryRes: Int?
    @get:StringRes
    val helpTextRes: Int?
    val isEnabled: Boolean
}
