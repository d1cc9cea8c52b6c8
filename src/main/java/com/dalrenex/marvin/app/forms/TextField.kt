/*
 * Describes a text-entry form row: Row texts, enabled flag, optional hint, action icon and
 * keyboard settings.
 */
package com.dalrenex.marvin.app.forms

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TextField(
    @StringRes override val labelRes: Int? = null,
    @StringRes override val summaryRes: Int? = null,
    @StringRes override val helpTextRes: Int? = null,
    override val isEnabled: Boolean = true,
    @StringRes val hintRes: Int? = null,
    @DrawableRes val customActionIcon: Int? = null,
    val bindText: FormEditText.() -> Unit,
    val bindCustomAction: (FormEditText) -> Unit,
    val saveText: FormEditText.() -> Any?,
    val inputType: Int? = null,
    val imeOptions: Int? = null,
    val minLines: Int? = null,
) : Row(labelRes, summaryRes, helpTextRes)
