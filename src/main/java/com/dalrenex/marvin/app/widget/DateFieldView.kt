/*
 * Implements a form field that edits a date and, optionally, a time as text in two edit boxes,
 * with a button that opens a picker dialog. The edit boxes hold the only state. The date, time and
 * dateTime properties parse the box text on every read and write formatted text back on every set.
 * A combined date-time group formatter is derived from the date and time formatters, so it must be
 * rebuilt whenever either one changes.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.dalrenex.android.getHostLifecycleOwner
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.DateFieldViewBinding
import com.dalrenex.marvin.dialogs.DateTimeDialogBuilder
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.util.FormUtils
import com.dalrenex.time.parseLocalDate
import com.dalrenex.time.parseLocalDateTime
import com.dalrenex.time.parseLocalTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import javax.inject.Inject
import org.slf4j.LoggerFactory

class DateFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by injector.inject in init, and read only when the picker button is clicked.
     */
    @Inject
    internal lateinit var dialogs: Dialogs

    private val log = LoggerFactory.getLogger(DateFieldView::class.simpleName!!)
    private val binding = DateFieldViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read from the dialogTitle attribute in init. It is null when the attribute is absent and is
     * passed unchanged to the picker.
     */
    private val dialogTitle: String?

    private var dateFormatter: DateTimeFormatter = DEFAULT_DATE_FORMATTER
    private var timeFormatter: DateTimeFormatter = DEFAULT_TIME_FORMATTER
    /**
     * Must stay declared after the two formatters above, because buildDtgFormatter reads them and
     * property initializers run in declaration order.
     */
    private var dtgFormatter: DateTimeFormatter = buildDtgFormatter()

    private var timeEnabled: Boolean = true

    /**
     * Null when either box is empty or fails to parse. So with time disabled and its box empty,
     * this stays null even when a date is typed. Setting null clears both boxes.
     */
    var dateTime: LocalDateTime?
        get() {
            val date = date ?: return null
            val time = time ?: return null
            return LocalDateTime.of(date, time)
        }
        set(value) {
            date = value?.toLocalDate()
            time = value?.toLocalTime()
        }

    val dtgString: String?
        get() {
            val dateTime = this.dateTime ?: return null
            return formatDtg(dateTime)
        }

    /**
     * Null, empty or unparsable input clears both boxes, because parseDtg then returns null.
     */
    fun setFromDtg(s: String?) {
        dateTime = parseDtg(s)
    }

    /**
     * Reads the current text on each access. Unparsable text is logged and yields null rather than
     * throwing.
     */
    var date: LocalDate?
        set(value) {
            setDate(value?.let { formatDate(it) })
        }
        get() = FormUtils.value(binding.dateFieldViewDateEditText)?.let { parseDate(it) }

    fun setDate(s: String?) {
        binding.dateFieldViewDateEditText.setText(s)
        with(binding.dateFieldViewDateEditText) {
            // Moves the cursor to the end of the new text so typing continues after it.
            setSelection(length())
        }
    }

    var time: LocalTime?
        set(value) {
            setTime(value?.let { formatTime(it) })
        }
        get() = FormUtils.value(binding.dateFieldViewTimeEditText)?.let { parseTime(it) }

    fun setTime(s: String?) {
        binding.dateFieldViewTimeEditText.setText(s)
        with(binding.dateFieldViewTimeEditText) {
            setSelection(length())
        }
    }

    init {
        // Runs first in init, so the dialogs field is set before any click can reach
        // showPickerDialog.
        injector.inject(this)

        orientation = HORIZONTAL

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.DateFieldView, defStyleAttr, 0
        )
        dialogTitle = a.getString(R.styleable.DateFieldView_dialogTitle)
        timeEnabled = a.getBoolean(R.styleable.DateFieldView_timeEnabled, true)
        a.recycle()

        // Applies the timeEnabled attribute to the time box once here, because setTimeEnabled only
        // acts when the value changes.
        updateTimeEditText()

        binding.dateFieldViewPickerButton.setOnClickListener { showPickerDialog() }

        baselineAlignedChildIndex = 0
    }

    fun setDateFormatter(dateFormatter: DateTimeFormatter) {
        // Forces UTC on the given formatter and rebuilds the group formatter, which would
        // otherwise keep the old date part.
        this.dateFormatter = dateFormatter.withZone(ZoneOffset.UTC)
        this.dtgFormatter = buildDtgFormatter()
    }

    fun setTimeFormatter(timeFormatter: DateTimeFormatter) {
        this.timeFormatter = timeFormatter.withZone(ZoneOffset.UTC)
        this.dtgFormatter = buildDtgFormatter()
    }

    fun setTimeEnabled(timeEnabled: Boolean) {
        if (this.timeEnabled != timeEnabled) {
            this.timeEnabled = timeEnabled
            updateTimeEditText()
        }
    }

    private fun updateTimeEditText() {
        binding.dateFieldViewTimeEditText.apply {
            isEnabled = timeEnabled
            // GONE removes the box from the layout, but any text it holds is kept and is still
            // read by time and dateTime.
            visibility = if (timeEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun showPickerDialog() {
        // Falls back to the current UTC date and time when a box is empty or unparsable.
        val initialDate = date ?: LocalDate.now(ZoneOffset.UTC)
        val initialTime = time ?: LocalTime.now(ZoneOffset.UTC)
        val type = if (timeEnabled) {
            DateTimeDialogBuilder.PickerType.DATE_TIME
        } else {
            DateTimeDialogBuilder.PickerType.DATE
        }

        // Themes the dialog with the Holo light style regardless of this view's own theme, and
        // hands it the host lifecycle owner. The chosen value is written back through dateTime,
        // which formats it into both boxes.
        dialogs.newDateTimeBuilder(
            ContextThemeWrapper(context, android.R.style.Theme_Holo_Light),
            getHostLifecycleOwner()
        )
            .type(type)
            .title(dialogTitle)
            .initialDate(initialDate)
            .initialTime(initialTime)
            .timeView(DateTimeDialogBuilder.TimeView.TWENTY_FOUR_HOUR)
            .dateTimeChangeListener { dateTime ->
                this.dateTime = dateTime
            }
            .show()
    }

    private fun formatDate(date: LocalDate): String {
        return dateFormatter.format(date)
    }

    private fun parseDate(str: String): LocalDate? {
        // Empty text means no value rather than a parse error, so nothing is logged.
        if (str.isEmpty()) return null

        // Any Throwable is caught and logged, not only parse exceptions, and the field then reads
        // as null.
        return try {
            parseLocalDate(dateFormatter, str)
        } catch (t: Throwable) {
            log.warn("Error parsing date: {}", str, t)
            null
        }
    }

    private fun formatTime(date: LocalTime): String {
        return timeFormatter.format(date)
    }

    private fun parseTime(str: String): LocalTime? {
        if (str.isEmpty()) return null

        return try {
            parseLocalTime(timeFormatter, str)
        } catch (t: Throwable) {
            log.warn("Error parsing time: {}", str, t)
            null
        }
    }

    private fun formatDtg(date: LocalDateTime): String {
        return dtgFormatter.format(date)
    }

    private fun parseDtg(str: String?): LocalDateTime? {
        // Unlike the date and time parsers, this one also accepts null input.
        if (str.isNullOrEmpty()) return null

        return try {
            parseLocalDateTime(dtgFormatter, str)
        } catch (t: Throwable) {
            log.warn("Error parsing date: {}", str, t)
            null
        }
    }

    // Date-time group: the date part immediately followed by the time part
    private fun buildDtgFormatter(): DateTimeFormatter {
        // No separator is inserted. With the defaults, 2024-03-15T14:30 becomes 240315 followed by
        // 1430, giving 2403151430.
        return DateTimeFormatterBuilder()
            .append(dateFormatter)
            .append(timeFormatter)
            .toFormatter()
    }

    companion object {
        /**
         * The yy pattern maps two digits into 2000 to 2099, so 240315 reads as 15 March 2024. Both
         * defaults carry a UTC zone, matching what the setters apply to custom formatters.
         */
        val DEFAULT_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyMMdd").withZone(ZoneOffset.UTC)
        val DEFAULT_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HHmm").withZone(ZoneOffset.UTC)
    }
}
