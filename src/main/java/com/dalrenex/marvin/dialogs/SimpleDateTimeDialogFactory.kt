/*
 * Builds a platform date picker, a platform time picker or the package's combined
 * DateTimePickerDialog from a DateTimeDialogBuilder's settings. Each one is subclassed so every
 * touch is reported to the TouchIndicator before normal dispatch. build chooses the variant from
 * pickerType and then applies the title; show builds, shows and optionally binds dismissal to a
 * lifecycle. Initial values, ranges and listeners are read out of the builder when the dialog is
 * made, so later builder changes do not reach it. Picked values are converted from the pickers'
 * zero-based months to java.time's one-based months and passed to every non-null listener.
 */
package com.dalrenex.marvin.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.MotionEvent

import androidx.lifecycle.LifecycleOwner

import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

class SimpleDateTimeDialogFactory(
    private val touchIndicator: TouchIndicator,
) : DateTimeDialogFactory<Dialog> {

    override fun build(
        context: Context,
        builder: DateTimeDialogBuilder<Dialog>,
    ): Dialog {
        // Because the when is used as an expression, it must cover every PickerType, so a new type
        // will not compile until it is handled here.
        val dialog = when (builder.pickerType) {
            DateTimeDialogBuilder.PickerType.DATE -> createDateDialog(context, builder)
            DateTimeDialogBuilder.PickerType.TIME -> createTimeDialog(context, builder)
            DateTimeDialogBuilder.PickerType.DATE_TIME -> createDateTimeDialog(context, builder)
        }

        // A null title leaves whatever title the dialog already has.
        builder.getTitle(context)?.let { dialog.setTitle(it) }

        return dialog
    }

    override fun show(
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        builder: DateTimeDialogBuilder<Dialog>,
    ) = build(context, builder).also {
        // The dialog is shown first and only then bound to the lifecycle; with a null owner it
        // stays open until it is closed some other way.
        it.show()
        if (lifecycleOwner != null) it.dismissWhenLifecycleDestroyed(lifecycleOwner)
    }

    private fun createDateDialog(
        context: Context,
        builder: DateTimeDialogBuilder<Dialog>,
    ): Dialog {
        // With no initial date the picker opens on today's date from the system clock; March,
        // monthValue 3, becomes month 2 for the picker.
        val initialDate = builder.initialDate ?: LocalDate.now()
        val initialYear = initialDate.year
        val initialMonth = initialDate.monthValue - 1  // DatePicker months are zero-based
        val initialDay = initialDate.dayOfMonth

        val onDateTimeChangeListener = builder.onDateTimeChangeListener
        val onDateChangeListener = builder.onDateChangeListener

        // The date-time listener fires before the date listener, and a date-only pick gives it
        // midnight.
        val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            onDateTimeChangeListener?.onDateTimeChange(
                LocalDateTime.of(year, month + 1, day, 0, 0)
            )
            onDateChangeListener?.onDateChange(
                LocalDate.of(year, month + 1, day)
            )
        }

        val datePickerDialog = object :
            DatePickerDialog(context, onDateSetListener, initialYear, initialMonth, initialDay) {

            // The event is tracked before super runs, so the indicator sees it even when the
            // dialog consumes it.
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                touchIndicator.trackTouch(event)
                return super.dispatchTouchEvent(event)
            }

        }

        // DatePicker takes epoch milliseconds, so the bound is read as a local time in the system
        // zone and converted.
        builder.minDateTime?.let {
            datePickerDialog.datePicker.minDate =
                it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        builder.maxDateTime?.let {
            datePickerDialog.datePicker.maxDate =
                it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }

        return datePickerDialog
    }

    private fun createTimeDialog(
        context: Context,
        builder: DateTimeDialogBuilder<Dialog>,
    ): Dialog {
        // With no initial time the picker opens on the current hour and minute.
        val initialTime = builder.initialTime ?: LocalTime.now()
        val initialHour = initialTime.hour
        val initialMinute = initialTime.minute

        val onDateTimeChangeListener = builder.onDateTimeChangeListener
        val onTimeChangeListener = builder.onTimeChangeListener

        // Date-time listeners get year 0, January 1, combined with the picked hour and minute.
        val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            onDateTimeChangeListener?.onDateTimeChange(
                LocalDateTime.of(0, 1, 1, hour, minute)
            )
            onTimeChangeListener?.onTimeChange(
                LocalTime.of(hour, minute)
            )
        }

        // Any timeView other than TWENTY_FOUR_HOUR gives a 12-hour picker.
        val is24h = builder.timeView == DateTimeDialogBuilder.TimeView.TWENTY_FOUR_HOUR
        return object :
            TimePickerDialog(context, onTimeSetListener, initialHour, initialMinute, is24h) {

            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                touchIndicator.trackTouch(event)
                return super.dispatchTouchEvent(event)
            }

        }
    }

    private fun createDateTimeDialog(
        context: Context,
        builder: DateTimeDialogBuilder<Dialog>,
    ): Dialog {
        // A null date or time leaves those picker fields as the layout set them.
        val initialDate = builder.initialDate
        val initialTime = builder.initialTime

        val dialog = object : DateTimePickerDialog(context) {

            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                touchIndicator.trackTouch(event)
                return super.dispatchTouchEvent(event)
            }

        }

        if (initialDate != null) {
            dialog.year = initialDate.year
            // The month is zero-based here too: a monthValue of 12 is stored as 11 and comes back
            // as 12 through the +1 in the listener below.
            dialog.monthOfYear = initialDate.monthValue - 1
            dialog.dayOfMonth = initialDate.dayOfMonth
        }

        if (initialTime != null) {
            dialog.hourOfDay = initialTime.hour
            dialog.minuteOfHour = initialTime.minute
        }

        dialog.is24HourView = builder.timeView == DateTimeDialogBuilder.TimeView.TWENTY_FOUR_HOUR

        // The same system-zone conversion to epoch milliseconds as for the date-only dialog.
        builder.minDateTime?.let {
            dialog.minDate = it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        builder.maxDateTime?.let {
            dialog.maxDate = it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }

        val onDateTimeChangeListener = builder.onDateTimeChangeListener
        val onDateChangeListener = builder.onDateChangeListener
        val onTimeChangeListener = builder.onTimeChangeListener

        // On OK, all three listeners fire in this order, each given its part of one pick.
        dialog.onDateTimeSetListener = DateTimePickerDialog.OnDateTimeSetListener {
                year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour ->

            onDateTimeChangeListener?.onDateTimeChange(LocalDateTime.of(
                year, monthOfYear + 1, dayOfMonth, hourOfDay, minuteOfHour
            ))
            onDateChangeListener?.onDateChange(LocalDate.of(
                year, monthOfYear + 1, dayOfMonth
            ))
            onTimeChangeListener?.onTimeChange(LocalTime.of(
                hourOfDay, minuteOfHour
            ))
        }

        return dialog
    }

}
