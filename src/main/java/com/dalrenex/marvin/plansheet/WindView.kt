/*
 * Shows a wind as text and lets the user edit it in a dialog with direction and speed fields. The
 * view keeps no separate wind value. The getter parses the shown text with WIND_PATTERN each time,
 * and the setter formats a new value into the text. Confirming the dialog with OK or the keyboard
 * Done action goes through onDialogConfirm into the setter. The setter calls onWindChanged only
 * when the value differs.
 */
package com.dalrenex.marvin.plansheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dalrenex.android.hostLifecycleOwner
import com.dalrenex.marvin.R
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.model.Wind
import com.dalrenex.marvin.util.FormUtils
import java.util.regex.Pattern
import javax.inject.Inject
import org.slf4j.LoggerFactory

class WindView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : AppCompatTextView(context, attrs, defStyleAttr) {
  @Inject internal lateinit var dialogs: Dialogs

  /**
   * True while onWindChanged runs, so a listener that sets wind again does not cause a nested
   * callback.
   */
  private var dispatching: Boolean = false

  var onWindChanged: (() -> Unit)? = null

  var wind: Wind?
    get() {
      val text = text
      // Text outside the digits˚/digits form gives null. For example, "270˚/15" gives Wind(270,
      // 15), but "270.5˚/15" gives null.
      return if (text == null) null else parseWind(text.toString())
    }
    set(value) {
      // Compares against the parsed current text, so an equal wind neither rewrites the text nor
      // notifies.
      if (value != wind) {
        text = formatWind(value)
        dispatchChange()
      }
    }

  init {
    injector.inject(this)
    setOnClickListener { showWindDialog() }
  }

  private fun showWindDialog() {
    val initialWind = wind
    val view = LayoutInflater.from(context).inflate(R.layout.wind_view_dialog, null)
    val direction = view.findViewById<EditText>(R.id.wind_view_dialog_direction_edit_text)!!
    if (initialWind != null) {
      // Prefills whole numbers, the only form WIND_PATTERN reads back.
      direction.setText(String.format("%.0f", initialWind.direction))
    }
    val speed = view.findViewById<EditText>(R.id.wind_view_dialog_speed_edit_text)!!
    if (initialWind != null) {
      speed.setText(String.format("%.0f", initialWind.speed))
    }
    val dialog = dialogs.newBuilder(context, hostLifecycleOwner)
        .setTitle(com.dalrenex.marvin.core.R.string.wind)
        .setView(view)
        .setPositiveButton(com.dalrenex.marvin.core.R.string.ok) { _, _ ->
          onDialogConfirm(parseWind(direction, speed))
        }
        .setNegativeButton(com.dalrenex.marvin.core.R.string.cancel, null)
        .show()
    // Done on the speed field confirms like OK and closes the dialog; other actions keep their
    // default handling.
    speed.setOnEditorActionListener { _, actionId, _ ->
      when {
        actionId == EditorInfo.IME_ACTION_DONE -> {
          onDialogConfirm(parseWind(direction, speed))
          dialog.dismiss()
          true
        }
        else -> false
      }
    }
  }

  private fun onDialogConfirm(wind: Wind?) {
    // Input that fails to parse, such as an empty field, is dropped and the previous wind stays.
    if (wind != null) {
      this.wind = wind
    }
  }

  private fun formatWind(wind: Wind?) =
          if (wind == null) null else resources.getString(
                  com.dalrenex.marvin.core.R.string.direction_degrees_slash_speed,
                  wind.direction, wind.speed)

  private fun dispatchChange() {
    onWindChanged?.let {
      if (!dispatching) {
        try {
          dispatching = true
          it.invoke()
        } finally {
          dispatching = false
        }
      }
    }
  }

  companion object {
    private val log = LoggerFactory.getLogger(WindView::class.java)
    /**
     * Group 1 is the direction digits before the degree sign and group 2 the speed digits after
     * the slash, with optional spaces around each.
     */
    private val WIND_PATTERN: Pattern = Pattern.compile("\\s*([0-9]+)\\s*˚\\s*/\\s*([0-9]+)\\s*")

    private fun parseWind(directionInput: TextView, speedInput: TextView) : Wind? {
      val direction = FormUtils.value(directionInput).toFloatOrNull()
      val speed = FormUtils.value(speedInput).toFloatOrNull()
      // Both fields must hold numbers; decimals are accepted here, unlike in the text pattern.
      return if (direction == null || speed == null) null else Wind(direction, speed)
    }

    private fun parseWind(string: String?) : Wind? {
      if (string == null) {
        return null
      }
      val matcher = WIND_PATTERN.matcher(string)
      if (matcher.matches()) {
        try {
          val direction = matcher.group(1)?.toFloat()
          val speed = matcher.group(2)?.toFloat()
          if (direction != null && speed != null) {
            return Wind(direction, speed)
          }
        } catch (e: Throwable) {
          log.error("Error parsing wind from \"{}\"", string, e)
        }
      }
      return null
    }
  }
}
