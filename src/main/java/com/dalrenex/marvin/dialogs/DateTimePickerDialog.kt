/*
 * An AlertDialog that shows a DateTimePicker inflated from a layout and exposes the picker's
 * fields as its own properties, so reads and writes go straight to the widget whether the dialog
 * is showing or not. The init block inflates the layout, finds the picker and installs the view
 * with OK and Cancel buttons. OK reads the picker's current values and hands them to
 * onDateTimeSetListener, while Cancel only closes the dialog. The picker has to be assigned in
 * init before any property is touched, because every accessor dereferences it.
 */
package com.dalrenex.marvin.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.dalrenex.marvin.core.R

internal open class DateTimePickerDialog(context: Context) : AlertDialog(context) {

    /**
     * Values arrive exactly as the picker holds them; callers in this package treat monthOfYear as
     * zero-based, subtracting one when setting it and adding one when reading it back.
     */
    fun interface OnDateTimeSetListener {
        fun onDateTimeSet(
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int,
            hourOfDay: Int,
            minuteOfHour: Int,
        )
    }

    val dateTimePicker: DateTimePicker

    var year
        get() = dateTimePicker.year
        set(value) {
            dateTimePicker.year = value
        }

    var monthOfYear
        get() = dateTimePicker.monthOfYear
        set(value) {
            dateTimePicker.monthOfYear = value
        }

    var dayOfMonth
        get() = dateTimePicker.dayOfMonth
        set(value) {
            dateTimePicker.dayOfMonth = value
        }

    var is24HourView
        get() = dateTimePicker.is24HourView
        set(value) {
            dateTimePicker.is24HourView = value
        }

    var minuteOfHour
        get() = dateTimePicker.minuteOfHour
        set(value) {
            dateTimePicker.minuteOfHour = value
        }

    var hourOfDay
        get() = dateTimePicker.hourOfDay
        set(value) {
            dateTimePicker.hourOfDay = value
        }

    /**
     * This one is a plain field rather than a forward to the picker; when it is null, OK just
     * closes the dialog.
     */
    var onDateTimeSetListener: OnDateTimeSetListener? = null

    /**
     * The factory in this package writes epoch milliseconds here, converted from a LocalDateTime
     * in the system zone.
     */
    var minDate
        get() = dateTimePicker.minDate
        set(value) {
            dateTimePicker.minDate = value
        }

    var maxDate
        get() = dateTimePicker.maxDate
        set(value) {
            dateTimePicker.maxDate = value
        }

    var firstDayOfWeek
        get() = dateTimePicker.firstDayOfWeek
        set(value) {
            dateTimePicker.firstDayOfWeek = value
        }

    var calendarViewShown
        get() = dateTimePicker.calendarViewShown
        set(value) {
            dateTimePicker.calendarViewShown = value
        }

    var spinnersShown
        get() = dateTimePicker.spinnersShown
        set(value) {
            dateTimePicker.spinnersShown = value
        }

    init {
        // Inflate with the dialog's themed context rather than the constructor argument
        val view = LayoutInflater.from(this.context).inflate(R.layout.date_time_picker_dialog, null)
        // Assigned before setupView so the val is initialised before anything can reach a property
        // accessor.
        dateTimePicker = view.findViewById(R.id.date_time_picker_dialog_date_time_picker)
        setupView(view)
    }

    private fun setupView(view: View) {
        setView(view)
        // AlertDialog dismisses itself after a button click, so the listener runs once per OK
        // press and the dialog then closes.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            dispatchDateTimeSet()
        }
        // The cast picks the OnClickListener overload of setButton, because a bare null would be
        // ambiguous with the Message overload.
        setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getString(android.R.string.cancel),
            null as DialogInterface.OnClickListener?
        )
    }

    /**
     * The defaults are read from the picker at call time, and the OK button calls this with no
     * arguments, so it reports whatever is on screen at that moment.
     */
    private fun dispatchDateTimeSet(
        year: Int = this.year,
        monthOfYear: Int = this.monthOfYear,
        dayOfMonth: Int = this.dayOfMonth,
        hourOfDay: Int = this.hourOfDay,
        minuteOfHour: Int = this.minuteOfHour,
    ) {
        onDateTimeSetListener?.onDateTimeSet(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour)
    }

}
