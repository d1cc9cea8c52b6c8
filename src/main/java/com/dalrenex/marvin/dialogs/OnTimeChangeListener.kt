/*
 * Callback that receives the time picked in a time or date-time dialog.
 */
package com.dalrenex.marvin.dialogs

import java.time.LocalTime

fun interface OnTimeChangeListener {
    fun onTimeChange(time: LocalTime)
}
