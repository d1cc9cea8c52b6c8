package com.dalrenex.marvin.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.dalrenex.marvin.core.R

/**
 * Wraps a DatePicker and a TimePicker from one layout and reports a change to either as a single
 * full date-and-time event.
 */
class DateTimePicker @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val datePicker: DatePicker
    private val timePicker: TimePicker

    /**
     * While null, changes are dropped. Setting a listener does not report the current values.
     */
    var onDateTimeSetListener: OnDateTimeSetListener? = null

    /**
     * All five values are read fresh from both pickers, so a change to one picker still delivers
     * the other's current values.
     */
    private fun dispatchDateTimeChanged() {
        onDateTimeSetListener?.onDateTimeSet(
            this.year,
            this.monthOfYear,
            this.dayOfMonth,
            this.hourOfDay,
            this.minuteOfHour,
        )
    }

    init {
        // Must run before the findViewById calls, since the child pickers exist only after
        // inflation.
        View.inflate(context, R.layout.date_time_picker, this)

        datePicker = findViewById(R.id.date_time_picker_date_picker)
        // The current date is passed back unchanged; init is called only to attach the change
        // callback.
        datePicker.init(datePicker.year, datePicker.month, datePicker.dayOfMonth) { _, _, _, _ ->
            dispatchDateTimeChanged()
        }

        timePicker = findViewById(R.id.date_time_picker_time_picker)
        timePicker.setOnTimeChangedListener { _, _, _ ->
            dispatchDateTimeChanged()
        }
    }

    /** The selected year. */
    var year: Int
        get() = this.datePicker.year
        set(value) = datePicker.updateDate(value, monthOfYear, dayOfMonth)

    /** The month (zero-based, eg: 0 = January) . */
    var monthOfYear: Int
        get() = datePicker.month
        set(value) = datePicker.updateDate(year, value, dayOfMonth)

    /** Returns the current day of the month. */
    var dayOfMonth: Int
        get() = datePicker.dayOfMonth
        set(value) = datePicker.updateDate(year, monthOfYear, value)

    /**
     * Whether the hours are shown in 24 hour format.
     */
    var is24HourView: Boolean
        get() = timePicker.is24HourView
        set(value) = timePicker.setIs24HourView(value)

    /**
     * Returns the currently selected minute value in the range `0-59`
     * (see [android.widget.TimePicker.setMinute]).
     */
    var minuteOfHour: Int
        get() = timePicker.minute
        set(value) = timePicker.setMinute(value)

    /**
     * Returns the currently selected hour value in the range `0-23`
     * (see [android.widget.TimePicker.setHour]).
     */
    var hourOfDay: Int
        get() = timePicker.hour
        set(value) = timePicker.setHour(value)

    /**
     * Returns the minimal date supported by this picker in milliseconds since January 1, 1970
     * 00:00:00 in [TimeZone.getDefault] time zone.
     */
    var minDate: Long
        get() = datePicker.minDate
        set(value) = datePicker.setMinDate(value)

    /**
     * Returns the maximal date supported by this picker in milliseconds since January 1, 1970
     * 00:00:00 in [TimeZone.getDefault] time zone.
     */
    var maxDate: Long
        get() = datePicker.maxDate
        set(value) = datePicker.setMaxDate(value)

    /**
     * Gets the first day of the week if set.
     *
     * @see DatePicker.getFirstDayOfWeek
     * @see DatePicker.setFirstDayOfWeek
     */
    var firstDayOfWeek: Int
        get() = datePicker.firstDayOfWeek
        set(value) = datePicker.setFirstDayOfWeek(value)

    /**
     * Gets whether the calendar view is shown.
     *
     * @see DatePicker.getCalendarViewShown
     * @see DatePicker.setCalendarViewShown
     */
    var calendarViewShown: Boolean
        get() = datePicker.calendarViewShown
        set(value) = datePicker.setCalendarViewShown(value)

    /**
     * Gets whether the date spinner is shown.
     *
     * @see DatePicker.setSpinnersShown
     * @see DatePicker.getSpinnersShown
     */
    var spinnersShown: Boolean
        get() = datePicker.spinnersShown
        set(value) = datePicker.setSpinnersShown(value)

    /**
     * Listener to handle changes to the date and time that can be updated by the class.
     */
    fun interface OnDateTimeSetListener {
        // monthOfYear is zero-based, so January is 0. hourOfDay is always 0-23, whatever
        // is24HourView is set to.
        fun onDateTimeSet(
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int,
            hourOfDay: Int,
            minuteOfHour: Int,
        )
    }
}
