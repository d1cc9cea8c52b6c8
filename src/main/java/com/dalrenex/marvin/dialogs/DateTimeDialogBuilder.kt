/*
 * Gathers settings for a date/time dialog through chained setters, each returning this same
 * builder, then passes itself to the factory's show along with the stored context and lifecycle
 * owner. The factory reads the public properties, whose setters are private, so only the chain
 * methods change them. The title and icon are kept unresolved until getTitle or getIcon gets a
 * Context. Nothing is checked: the minimum, maximum and initial values are stored as given, and
 * the last call to any setter wins.
 */
package com.dalrenex.marvin.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class DateTimeDialogBuilder<T>(
    private val dateTimeDialogFactory: DateTimeDialogFactory<T>,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Wrappers hold either a resource id or a direct value, so both overloads of title and icon
     * share one field.
     */
    private var titleText: Text? = null
    private var icon: Icon? = null

    /**
     * Defaults apply when type or timeView is never called: date plus time, with an AM/PM clock.
     */
    var pickerType: PickerType = PickerType.DATE_TIME
        private set
    var timeView: TimeView = TimeView.AM_PM
        private set

    var initialDate: LocalDate? = null
        private set
    var initialTime: LocalTime? = null
        private set
    var minDateTime: LocalDateTime? = null
        private set
    var maxDateTime: LocalDateTime? = null
        private set

    var onDateChangeListener: OnDateChangeListener? = null
        private set
    var onTimeChangeListener: OnTimeChangeListener? = null
        private set
    var onDateTimeChangeListener: OnDateTimeChangeListener? = null
        private set

    fun type(pickerType: PickerType): DateTimeDialogBuilder<T> = apply {
        this.pickerType = pickerType
    }

    fun timeView(timeView: TimeView): DateTimeDialogBuilder<T> = apply {
        this.timeView = timeView
    }

    fun title(@StringRes title: Int): DateTimeDialogBuilder<T> = apply {
        titleText = Text(title)
    }

    fun title(title: CharSequence?): DateTimeDialogBuilder<T> = apply {
        titleText = Text(title)
    }

    fun icon(@DrawableRes icon: Int): DateTimeDialogBuilder<T> = apply {
        this.icon = Icon(icon)
    }

    fun icon(icon: Drawable?): DateTimeDialogBuilder<T> = apply {
        this.icon = Icon(icon)
    }

    fun initialDate(initialDate: LocalDate?): DateTimeDialogBuilder<T> = apply {
        this.initialDate = initialDate
    }

    fun initialTime(initialTime: LocalTime?): DateTimeDialogBuilder<T> = apply {
        this.initialTime = initialTime
    }

    /**
     * Splits one value into the two fields, overwriting earlier initialDate or initialTime calls.
     * A time of 14:30 on day D stores D and 14:30. A null value clears both fields.
     */
    fun initialDateTime(time: LocalDateTime?): DateTimeDialogBuilder<T> = apply {
        this.initialDate = time?.toLocalDate()
        this.initialTime = time?.toLocalTime()
    }

    /**
     * Not compared with maxDateTime or with the initial values.
     */
    fun minDateTime(minDateTime: LocalDateTime?): DateTimeDialogBuilder<T> = apply {
        this.minDateTime = minDateTime
    }

    fun maxDateTime(maxDateTime: LocalDateTime?): DateTimeDialogBuilder<T> = apply {
        this.maxDateTime = maxDateTime
    }

    /**
     * The three listeners are separate slots; the builder never picks between them or clears one
     * when another is set.
     */
    fun dateChangeListener(onDateChangeListener: OnDateChangeListener?): DateTimeDialogBuilder<T> = apply {
        this.onDateChangeListener = onDateChangeListener
    }

    fun timeChangeListener(onTimeChangeListener: OnTimeChangeListener?): DateTimeDialogBuilder<T> = apply {
        this.onTimeChangeListener = onTimeChangeListener
    }

    fun dateTimeChangeListener(onDateTimeChangeListener: OnDateTimeChangeListener?): DateTimeDialogBuilder<T> = apply {
        this.onDateTimeChangeListener = onDateTimeChangeListener
    }

    /**
     * Resolves against the passed context, which may differ from the one given to the constructor.
     */
    fun getTitle(context: Context): CharSequence? = Text.getText(context, titleText)

    fun getIcon(context: Context): Drawable? = Icon.getDrawable(context, icon)

    /**
     * Constructs an instance of a date time dialog through the factory and shows it.
     */
    fun show(): T = dateTimeDialogFactory.show(context, lifecycleOwner, this)

    enum class TimeView {
        TWENTY_FOUR_HOUR,
        AM_PM
    }

    /**
     * Read by the factory to choose which parts the dialog shows.
     */
    enum class PickerType {
        DATE,
        TIME,
        DATE_TIME
    }
}
