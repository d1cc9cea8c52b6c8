/*
 * Describes a checkbox form row: its texts go to Row, bindChecked runs with a FormCheckBox as
 * receiver, and saveChecked returns a value from one.
 */
package com.dalrenex.marvin.app.forms

import androidx.annotation.StringRes

data class CheckBoxField(
    @StringRes override val labelRes: Int? = null,
    @StringRes override val summaryRes: Int? = null,
    @StringRes override val helpTextRes: Int? = null,
    override val isEnabled: Boolean = true,
    val bindChecked: FormCheckBox.() -> Unit,
    val saveChecked: FormCheckBox.() -> Any?
) : Row(labelRes, summaryRes, helpTextRes)
