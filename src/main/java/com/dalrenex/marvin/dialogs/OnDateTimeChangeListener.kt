/*
 * Callback for every picker kind; a date-only pick arrives at midnight.
 */
package com.dalrenex.marvin.dialogs

import java.time.LocalDateTime

fun interface OnDateTimeChangeListener {
    fun onDateTimeChange(dateTime: LocalDateTime)
}
