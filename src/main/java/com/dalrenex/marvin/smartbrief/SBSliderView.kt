/*
 * Time slider over a set time range, with a row of forecast-interval buttons placed under it in
 * proportion to their times. setTimeRange must run first, because minTime drives every
 * progress/instant conversion and the button placement. Slider progress counts 10-minute steps
 * from minTime. Each change updates the time text and marks the interval that holds the selected
 * time. Once the user has touched the slider or pressed a button, the time is also published on
 * selectedTimeFlow. Tapping the view switches the shown times between UTC and local.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.smartbrief.databinding.SbTimeSliderBinding
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.slf4j.LoggerFactory
import org.threeten.extra.Interval

/**
 * One slider unit is this many minutes. For example, a 10-hour range gives a maximum of 600 / 10 =
 * 60.
 */
private const val MINUTES_PER_SLIDER_STEP = 10

private const val MAX_GPWT_DURATION_HOURS = 4

class SBSliderView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  private val log = LoggerFactory.getLogger(SBSliderView::class.simpleName!!)
  internal val binding = SbTimeSliderBinding.inflate(context.layoutInflater, this, true)
  private var minTime: Instant? = null
  private var maxTime: Instant? = null
  private var intervals: List<Interval>? = null
  private val limitTimeFormatterUtc = DateTimeFormatter.ofPattern("dd MMM HH'Z'")
    .withZone(ZoneOffset.UTC)
  private val limitTimeFormatterLcl = DateTimeFormatter.ofPattern("dd MMM HH")
    .withZone(ZoneId.systemDefault())
  private val selectedTimeFormatterUtc = DateTimeFormatter.ofPattern("dd MMM HH:mm'Z'")
    .withZone(ZoneOffset.UTC)
  private val selectedTimeFormatterLcl = DateTimeFormatter.ofPattern("dd MMM HH:mm 'LCL'")
    .withZone(ZoneId.systemDefault())
  /**
   * Sets the description text from the mode. Null or any other mode clears it.
   */
  var currentMode: SmartBriefMode? by Delegates.observable<SmartBriefMode?>(null) { _, old, new ->
    if (old != new) binding.forecastDescription.text = when (new) {
      SmartBriefMode.GAF -> resources.getString(R.string.gaf_periods)
      SmartBriefMode.GPWT -> resources.getString(R.string.gpwt_periods)
      SmartBriefMode.NOTAM -> resources.getString(R.string.notam_periods)
      else -> null
    }
  }
  /**
   * Toggled by tapping the view. Switches the limit and selected-time texts between the UTC and
   * local formatters.
   */
  private var showLocalTime: Boolean by Delegates.observable(false) { _, old, new ->
    if (old != new) updateTimeFormatText()
  }
  /**
   * Stays false until the slider reports a touch, so programmatic changes before that do not
   * publish to selectedTimeFlow.
   */
  private var hasUserTouched = false
  private val currentlySelectedTime = MutableSharedFlow<Instant>(
    extraBufferCapacity = 1, // Ensure that at least one value is buffered
  )
  val hasSetTimeRange: Boolean get() = minTime != null
  fun getMinTime() = minTime
  fun getMaxTime() = maxTime
  /**
   * Builds one button per interval, in list order, and tags each with its Interval for click
   * handling. An equal list is ignored. An empty list clears the row, and updateSelectedIndex then
   * hides it.
   */
  fun setForecastIntervals(intervals: List<Interval>) {
    if (this.intervals == intervals) return
    log.debug("setForecastIntervals: $intervals")
    this.intervals = intervals
    binding.forecastGroup.removeAllViews()
    if (intervals.isEmpty()) {
      updateSelectedIndex()
      updateLoading()
      return
    }
    // Widths are valid only after layout. Otherwise the build waits for a one-shot layout
    // listener.
    if (isLaidOut && !isLayoutRequested) {
      var min = minTime
      val max = maxTime
      // Without a time range there is no scale, so no buttons are built.
      if (min != null && max != null) {
        // Scale is pixels per millisecond across the inner width. For example, a width of 1002 px
        // at density 1 leaves 1000 px, and a 10-hour range (36,000,000 ms) gives 1000 / 36,000,000
        // px per ms.
        val padding = resources.displayMetrics.density * 1 // 1dp
        val scale = (binding.forecastGroup.width - 2 * padding).toDouble() /
            (max.toEpochMilli() - min.toEpochMilli())
        val inflater = LayoutInflater.from(binding.forecastGroup.context)
        intervals.forEachIndexed { index, interval ->
          val label = if (interval.toDuration().toHours() > 4) {
            val startHourZulu = interval.start.atZone(ZoneOffset.UTC).hour
            val endHourZulu = interval.end.atZone(ZoneOffset.UTC).hour
            String.format("%02d", startHourZulu) + "Z-" +
                String.format("%02d", endHourZulu) + "Z"
          } else {
            val valHourZulu = interval.start.plus(interval.toDuration().dividedBy(2))
              .atZone(ZoneOffset.UTC)
              .hour
            String.format("%02d", valHourZulu) + "Z"
          }
          log.debug("Interval $interval label: $label")
          // The margin is measured from the previous button's end, not from minTime, because the
          // buttons sit one after another. min then moves to this interval's end, so the intervals
          // are expected in start order. With the scale above, an interval from 1 h to 3 h gets a
          // 100 px margin and a 200 px width.
          val startOffset = Duration.between(min, interval.start).toMillis() * scale
          min = interval.end
          val width = interval.toDuration().toMillis() * scale
          (inflater.inflate(R.layout.sb_time_slider_forecast_button, binding.forecastGroup, false) as TextView).apply {
            // The first and last buttons get end-cap backgrounds. With a single interval, index 0
            // matches first, so that button gets the left one.
            setBackgroundResource(
              when (index) {
                0 -> R.drawable.sb_time_button_left_bg
                intervals.size - 1 -> R.drawable.sb_time_button_right_bg
                else -> R.drawable.sb_time_button_bg
              },
            )
            text = label
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
              marginStart = startOffset.roundToInt()
              this.width = width.roundToInt()
            }
            setOnClickListener(::onIntervalButtonClick)
            tag = interval
            binding.forecastGroup.addView(this)
          }
        }
        updateSelectedIndex()
        updateLoading()
      }
    } else {
      addOnLayoutChangeListener(object : OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int,
        ) {
          // Removed at once so the build runs only on the first layout after this call.
          v.removeOnLayoutChangeListener(this)
          // A later call may have replaced the intervals; only the current list is built.
          if (this@SBSliderView.intervals != intervals) return
          // Cleared again so that a second pending listener for the same list cannot add a
          // duplicate row.
          binding.forecastGroup.removeAllViews()
          var min = minTime
          val max = maxTime
          if (min != null && max != null) {
            val padding = resources.displayMetrics.density * 1 // 1dp
            val scale = (binding.forecastGroup.width - 2 * padding).toDouble() /
                (max.toEpochMilli() - min.toEpochMilli())
            val inflater = LayoutInflater.from(binding.forecastGroup.context)
            intervals.forEachIndexed { index, interval ->
              val label = if (interval.toDuration().toHours() > 4) {
                val startHourZulu = interval.start.atZone(ZoneOffset.UTC).hour
                val endHourZulu = interval.end.atZone(ZoneOffset.UTC).hour
                String.format("%02d", startHourZulu) + "Z" +
                    '-' +
                    String.format("%02d", endHourZulu) + "Z"
              } else {
                val valHourZulu = interval.start.plus(interval.toDuration().dividedBy(2))
                  .atZone(ZoneOffset.UTC)
                  .hour
                String.format("%02d", valHourZulu) + "Z"
              }
              log.debug("Interval $interval label: $label")
              val startOffset = Duration.between(min, interval.start).toMillis() * scale
              min = interval.end
              val width = interval.toDuration().toMillis() * scale
              (inflater.inflate(
                R.layout.sb_time_slider_forecast_button,
                binding.forecastGroup,
                false,
              ) as TextView).apply {
                setBackgroundResource(
                  when (index) {
                    0 -> R.drawable.sb_time_button_left_bg
                    intervals.size - 1 -> R.drawable.sb_time_button_right_bg
                    else -> R.drawable.sb_time_button_bg
                  },
                )
                text = label
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                  marginStart = startOffset.roundToInt()
                  this.width = width.roundToInt()
                }
                setOnClickListener(::onIntervalButtonClick)
                tag = interval
                binding.forecastGroup.addView(this)
              }
            }
            updateSelectedIndex()
            updateLoading()
          }
        }
      })
    }
  }

  private fun updateSelectedIndex() {
    // Nothing to mark until intervals are set. Without a time range, the selected-time text is
    // cleared.
    val intervals = intervals ?: return
    // First check where the user's selected value is and display that value
    val valueAtSlider = progressToInstant(binding.timelineSlider.value) ?: run {
      binding.selectedTimeTxt.text = null
      return
    }
    updateTimeFormatText()
    if (intervals.isNotEmpty()) {
      binding.forecastGroup.isVisible = true
      binding.forecastDescription.isVisible = true
      // Interval.contains excludes the end, so a time on a shared boundary marks the later
      // interval. indexOfLast also favours the later of two overlapping intervals. No match gives
      // -1, which leaves every button inactive.
      val index = intervals.indexOfLast { it.contains(valueAtSlider) }
      val cnt = binding.forecastGroup.childCount
      for (i in 0 until cnt) {
        binding.forecastGroup.getChildAt(i).isActivated = i == index
      }
    } else {
      binding.forecastGroup.isVisible = false
      binding.forecastDescription.isVisible = false
    }
    // tryEmit never suspends. If a collector has not yet taken the buffered value, the new value
    // is dropped.
    if (hasUserTouched) currentlySelectedTime.tryEmit(valueAtSlider)
  }

  val selectedTimeFlow get() = currentlySelectedTime.asSharedFlow()

  /**
   * Always shown in UTC, whatever showLocalTime is set to.
   */
  fun setCurrentTime(time: Instant) = binding.currentTimeTxt.run {
    text = selectedTimeFormatterUtc.format(time)
    log.trace("Set current time to $time")
  }

  /**
   * A different value goes to the slider, whose onValueChanged handler (set in init) runs
   * updateSelectedIndex. An equal value is refreshed here directly instead.
   */
  fun setSelectedTime(selectedTime: Instant) {
    // The time snaps down to a whole step: 25 minutes after minTime gives 2f, which reads back as
    // 20 minutes.
    val value = instantToProgress(selectedTime)
    if (value == binding.timelineSlider.value) {
      updateSelectedIndex()
    } else {
      binding.timelineSlider.value = value
    }
  }

  private fun updateLoading() {
    // Loading means no list has been set yet. An empty list counts as loaded.
    val loading = intervals == null
    binding.root.children.forEach {
      // The other children become INVISIBLE rather than GONE, so they keep their space while the
      // loading view shows.
      if (it == binding.loading) it.isVisible = loading
      else it.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }
  }

  private fun onIntervalButtonClick(view: View) {
    val iv = view.tag as? Interval ?: return
    // Selects the interval's midpoint: 03:00-06:00 gives 04:30.
    val time = iv.start.plus(iv.toDuration().dividedBy(2))
    // Update the UI even if the time hasn't changed
    setSelectedTime(time)
    // Emitted regardless of hasUserTouched, so the time is published even when the slider value
    // did not change.
    currentlySelectedTime.tryEmit(time)
  }

  /**
   * Makes the slider usable and sets its maximum in whole steps. For example, 125 minutes gives
   * 12, so the last 5 minutes of the range cannot be reached.
   */
  fun setTimeRange(start: Instant, end: Instant) = binding.timelineSlider.run {
    isVisible = true
    isEnabled = true
    minTime = start
    maxTime = end
    updateTimeFormatText()
    val duration = Interval.of(start, end).toDuration()
    minimumValue = 0f
    maximumValue = (duration.toMinutes() / MINUTES_PER_SLIDER_STEP).toFloat()
    isTickVisible = false
  }

  /**
   * Picks the UTC or local formatters, and shows each text only when its value exists.
   */
  internal fun updateTimeFormatText() = binding.run {
    val valueAtSlider = progressToInstant(timelineSlider.value)
    selectedTimeTxt.isVisible = valueAtSlider != null
    minTimeTxt.isVisible = minTime != null
    maxTimeTxt.isVisible = maxTime != null
    val limitTimeFormatter: DateTimeFormatter
    val selectedTimeFormatter: DateTimeFormatter
    if (showLocalTime) {
      limitTimeFormatter = limitTimeFormatterLcl
      selectedTimeFormatter = selectedTimeFormatterLcl
    } else {
      limitTimeFormatter = limitTimeFormatterUtc
      selectedTimeFormatter = selectedTimeFormatterUtc
    }
    minTimeTxt.text = minTime?.run(limitTimeFormatter::format)
    maxTimeTxt.text = maxTime?.run(limitTimeFormatter::format)
    selectedTimeTxt.text = valueAtSlider?.run(selectedTimeFormatter::format)
  }

  init {
    // Only a user touch enables publishing, while value changes from any source refresh the
    // selection.
    binding.timelineSlider.onUserTouched = { hasUserTouched = true }
    binding.timelineSlider.onValueChanged = { updateSelectedIndex() }
    // Hidden until setTimeRange shows the slider and updateTimeFormatText shows the labels.
    binding.timelineSlider.visibility = View.INVISIBLE
    binding.minTimeTxt.visibility = View.INVISIBLE
    binding.maxTimeTxt.visibility = View.INVISIBLE
    binding.selectedTimeTxt.visibility = View.INVISIBLE
    setOnClickListener { showLocalTime = !showLocalTime }
    // Starts in the loading state, because intervals is still null.
    updateLoading()
  }

  /**
   * Null until setTimeRange has run. For example, 6f is 60 minutes after minTime.
   */
  private fun progressToInstant(value: Float) = minTime?.plus(
    Duration.ofMinutes((value * MINUTES_PER_SLIDER_STEP).roundToLong()),
  )

  private fun instantToProgress(valueAtSlider: Instant) =
    (Duration.between(minTime, valueAtSlider).toMinutes() / MINUTES_PER_SLIDER_STEP).toFloat()
}
