/*
 * Holds one choice's label, checked state and a click callback taking a Boolean.
 */
package com.dalrenex.marvin.app.forms

data class FormMultiChoiceItem(
    val label: String?,
    val isChecked: Boolean,
    val onClickListener: (Boolean) -> Unit
)
