/*
 * Describes a date-time form row: its texts go to Row, a dialog title and date and time flags
 * configure it, and two lambdas run with a FormDateView receiver.
 */
package com.dalrenex.marvin.app.forms

import androidx.annotation.StringRes

data class DateTimeField(
    @StringRes override val labelRes: Int? = null,
    @StringRes override val summaryRes: Int? = null,
    @StringRes override val helpTextRes: Int? = null,
    override val isEnabled: Boolean = true,
    @StringRes val dialogTitleRes: Int? = null,
    val dateEnabled: Boolean = true,
    val timeEnabled: Boolean = true,
    val bindDateTime: FormDateView.() -> Unit,
    val saveDateTime: FormDateView.() -> Any?
) : Row(labelRes, summaryRes, helpTextRes)
