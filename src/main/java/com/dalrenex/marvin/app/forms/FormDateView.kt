package com.dalrenex.marvin.app.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.hostLifecycleOwner
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.widget.DateFieldView
import com.dalrenex.marvin.databinding.FormDateViewBinding
import com.dalrenex.marvin.dialogs.DateTimeDialogBuilder
import com.dalrenex.time.parseLocalDate
import com.dalrenex.time.parseLocalDateTime
import com.dalrenex.time.parseLocalTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import kotlin.properties.Delegates
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A form field that has both a date and a time field.
 */
class FormDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FormRow(context, attrs, defStyleAttr) {

    private val log: Logger = LoggerFactory.getLogger(FormDateView::class.simpleName!!)

    private val binding: FormDateViewBinding = FormDateViewBinding.inflate(context.layoutInflater, this)

    /**
     * The dialog title.
     */
    var dialogTitle: String? = null

    /**
     * Whether the date field is enabled or not.
     */
    var dateEnabled: Boolean by Delegates.observableIfChanged(true) {
        binding.dateInputLayout.setEnabledAllChildren(it)
    }

    /**
     * Whether to show the time field or not.
     */
    var timeEnabled: Boolean by Delegates.observableIfChanged(false) { onTimeEnabledChange() }

    /**
     * An optional callback that is invoked when the dateTime changes.
     */
    var dateTimeChangedAction: (() -> Unit)? = null

    private var dateFormatter: DateTimeFormatter = DateFieldView.DEFAULT_DATE_FORMATTER
    private var timeFormatter: DateTimeFormatter = DateFieldView.DEFAULT_TIME_FORMATTER
    /**
     * Property initializers run in order, so this must stay after dateFormatter and timeFormatter.
     * The DTG form is the date text followed directly by the time text, with no separator.
     */
    private var dtgFormatter: DateTimeFormatter = buildDtgFormatter()


    /**
     * Create a new view.
     */
    init {
        context.readStyledAttributes(attrs, R.styleable.FormDateFieldView, defStyleAttr) {
            dialogTitle = getString(R.styleable.FormDateFieldView_dialogTitle)
            // Without the attribute, inflation from XML shows the time field, while the property
            // itself starts as false.
            timeEnabled = getBoolean(R.styleable.FormDateFieldView_timeEnabled, true)
        }
        binding.dateInputLayout.removeContentMargins()
        binding.timeInputLayout.removeContentMargins()
        binding.pickerButton.setOnClickListener { showPickerDialog() }
        binding.dateInputLayout.textChangedAction = { dateTimeChangedAction?.invoke() }
        binding.timeInputLayout.textChangedAction = { dateTimeChangedAction?.invoke() }
        // Called directly, because the observer doesn't fire when the attribute leaves timeEnabled
        // unchanged, and the icon and time visibility still need setting.
        onTimeEnabledChange()
    }

    /**
     * Set the date value.
     */
    fun setDate(date: LocalDate?) = setDate(formatDate(date))

    /**
     * Get the date value as a [LocalDate].
     */
    fun getDate(): LocalDate? = parseDate(binding.dateInputLayout.formValue())

    /**
     * Set the time value.
     */
    fun setTime(time: LocalTime?) = setTime(formatTime(time))

    /**
     * Get the time value as a [LocalTime].
     */
    fun getTime(): LocalTime? = parseTime(binding.timeInputLayout.formValue())

    /**
     * Get the date and time value as a [LocalDateTime].
     */
    fun getDateTime(): LocalDateTime? {
        // Returns null unless both fields hold parseable values. A bad time voids a valid date.
        val date = getDate() ?: return null
        val time = getTime() ?: return null
        return LocalDateTime.of(date, time)
    }

    /**
     * Set the date/time value.
     */
    fun setDateTime(time: LocalDateTime?) {
        // A null value clears both fields.
        setDate(time?.toLocalDate())
        setTime(time?.toLocalTime())
    }

    /**
     * Get the current value of the date and time formatted in the DTG format.
     */
    fun getDtgString(): String? {
        val dateTime = getDateTime() ?: return null
        return formatDtg(dateTime)
    }

    /**
     * Set the date/time value from a string value in the DTG format.
     */
    fun setFromDtg(s: String?) {
        // An empty or unparseable string is treated as null, which clears both fields.
        setDateTime(parseDtg(s))
    }

    private fun setDate(s: String?) {
        binding.dateInputLayout.text = s
    }

    private fun setTime(s: String?) {
        binding.timeInputLayout.text = s
    }

    internal fun onTimeEnabledChange() {
        // Disabling time also hides the field, and the picker icon switches from clock to
        // calendar.
        binding.timeInputLayout.isEnabled = timeEnabled
        binding.timeInputLayout.visibility = if (timeEnabled) View.VISIBLE else View.GONE
        binding.pickerButton.setImageResource(
            when {
                timeEnabled -> com.dalrenex.marvin.core.R.drawable.ic_clock
                else -> com.dalrenex.marvin.core.R.drawable.ic_calendar
            }
        )
    }

    private fun showPickerDialog() {
        // Empty or unparseable fields start the picker at the current UTC date or time, not local
        // time.
        val date = getDate() ?: LocalDate.now(ZoneOffset.UTC)
        val time = getTime() ?: LocalTime.now(ZoneOffset.UTC)
        // When both date and time are disabled, the picker falls through to the combined date-time
        // picker.
        val type = when {
            dateEnabled && !timeEnabled -> DateTimeDialogBuilder.PickerType.DATE
            timeEnabled && !dateEnabled -> DateTimeDialogBuilder.PickerType.TIME
            else -> DateTimeDialogBuilder.PickerType.DATE_TIME
        }
        dialogs.newDateTimeBuilder(context, this.hostLifecycleOwner)
            .type(type)
            .title(dialogTitle)
            .initialDate(date)
            .initialTime(time)
            .timeView(DateTimeDialogBuilder.TimeView.TWENTY_FOUR_HOUR)
            .dateTimeChangeListener { dateTime ->
                when {
                    // With the date disabled, only the time field is written and the date text is
                    // left as it was.
                    !dateEnabled -> setTime(dateTime.toLocalTime())
                    else -> setDateTime(dateTime)
                }
                this.dateTimeChangedAction?.invoke()
            }
            .show()
    }

    private fun formatDate(date: LocalDate?): String? = date?.let { dateFormatter.format(it) }

    private fun parseDate(s: String?): LocalDate? {
        // Empty input gives null without logging. Only real parse failures are logged.
        if (s.isNullOrEmpty()) return null
        return try {
            // Any throwable from parsing is caught, so a malformed entry reads as null instead of
            // crashing.
            dateFormatter.parseLocalDate(s)
        } catch (t: Throwable) {
            log.warn("Error parsing date: {}", s, t)
            null
        }
    }

    private fun formatTime(time: LocalTime?): String? = time?.let { timeFormatter.format(it) }

    private fun parseTime(s: String?): LocalTime? {
        if (s.isNullOrEmpty()) return null
        return try {
            timeFormatter.parseLocalTime(s)
        } catch (t: Throwable) {
            log.warn("Error parsing time: {}", s, t)
            null
        }

    }

    private fun formatDtg(time: LocalDateTime?): String? = time?.let { dtgFormatter.format(it) }

    private fun parseDtg(s: String?): LocalDateTime? {
        if (s.isNullOrEmpty()) return null
        return try {
            dtgFormatter.parseLocalDateTime(s)
        } catch (t: Throwable) {
            log.warn("Error parsing date: {}", s, t)
            null
        }
    }

    /**
     * Reads dateFormatter and timeFormatter, so it only works once both are initialized.
     */
    private fun buildDtgFormatter(): DateTimeFormatter {
        return DateTimeFormatterBuilder().append(dateFormatter).append(timeFormatter).toFormatter()
    }
}

// Property forms of the accessors above, as the form callers read and write them. A date set from
// the change callback itself (IFIS IFR's EOBT) is written only when it differs, so it doesn't loop.
var FormDateView.date: LocalDate?
    get() = getDate()
    set(value) { if (value != getDate()) setDate(value) }
var FormDateView.time: LocalTime?
    get() = getTime()
    set(value) = setTime(value)
val FormDateView.dateTime: LocalDateTime? get() = getDateTime()
val FormDateView.dtgString: String? get() = getDtgString()
