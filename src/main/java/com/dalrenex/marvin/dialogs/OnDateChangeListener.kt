/*
 * Callback that receives the date picked in a date or date-time dialog.
 */
package com.dalrenex.marvin.dialogs

import java.time.LocalDate

fun interface OnDateChangeListener {
    fun onDateChange(date: LocalDate)
}
