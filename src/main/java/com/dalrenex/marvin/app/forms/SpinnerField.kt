/*
 * Describes a spinner form row: optional string-resource texts passed to Row, an enabled flag and
 * an adapter of choices.
 */
package com.dalrenex.marvin.app.forms

import android.widget.SpinnerAdapter
import androidx.annotation.StringRes

data class SpinnerField(
    @StringRes override val labelRes: Int? = null,
    @StringRes override val summaryRes: Int? = null,
    @StringRes override val helpTextRes: Int? = null,
    override val isEnabled: Boolean = true,
    val adapter: SpinnerAdapter,
    val bindSelectedItem: FormSpinner.() -> Unit,
    val saveSelectedItem: FormSpinner.() -> Any?,
) : Row(labelRes, summaryRes, helpTextRes)
