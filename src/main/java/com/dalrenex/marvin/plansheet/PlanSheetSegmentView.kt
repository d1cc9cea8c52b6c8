/*
 * Shows one leg of a plan sheet as a row of fields and sends edits back out as new Waypoint
 * copies. The host calls setWaypoint with the plan and waypoint, and may set eet. Either change
 * runs updateViews. It fills the label, altitudes and wind from the waypoint, and fills the speed,
 * track, heading, distance and time fields from Plan methods given that waypoint. Edits in the two
 * altitude fields and the wind view store a copied waypoint and hand it to onChanged. The row
 * never changes the plan itself.
 */
package com.dalrenex.marvin.plansheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.PlanSheetSegmentViewBinding
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.util.FormUtils
import com.dalrenex.marvin.util.SimpleTextWatcher
import kotlin.properties.Delegates

class PlanSheetSegmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
  private val binding = PlanSheetSegmentViewBinding.inflate(LayoutInflater.from(context), this)
  private val formatter = PlanSheetFormatter(context)
  private var plan: Plan? = null
  private var waypoint: Waypoint? = null
  /**
   * Set once this row takes the highlight; the next row reads it to choose its own background.
   */
  private var alternate = false

  /**
   * Receives each edited waypoint copy built by the altitude and wind handlers.
   */
  var onChanged: ((Waypoint) -> Unit)? = null

  /**
   * Shown in the last field through formatSeconds; assigning the same value again skips the
   * refresh.
   */
  var eet: Int? by Delegates.observable(null as Int?) { _, oldValue, newValue ->
    if (oldValue != newValue) {
      updateViews()
    }
  }

  init {
    // Runs before any waypoint is set, so every field starts empty.
    updateViews()

    binding.planSheetSegmentViewLowerSafeAltEditText.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable) {
        updateLowerSafeAltitude()
      }
    })

    binding.planSheetSegmentViewAltEditText.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable) {
        updateAltitude()
      }
    })

    binding.planSheetSegmentViewWind.onWindChanged = { updateWind() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    applyAlternatingBackground()
  }

  // Highlights this row when the segment row directly before it is not highlighted.
  private fun applyAlternatingBackground() {
    // Expects the row to sit directly in a ViewGroup; the cast fails otherwise.
    val parent = this.parent as ViewGroup
    val myIndex = parent.indexOfChild(this)
    // For the first child the index is -1 and getChildAt returns null, so the first row is never
    // highlighted. Rows attached in order 0, 1, 2, 3 end up plain, highlighted, plain,
    // highlighted.
    val previousChild = parent.getChildAt(myIndex - 1)

    if (previousChild is PlanSheetSegmentView && !previousChild.alternate) {
      this.setBackgroundColor(Color.WHITE)
      this.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.highlight_on_background,
              context.theme))
      this.alternate = true
    }
  }

  fun setWaypoint(plan: Plan, waypoint: Waypoint) {
    // Uses equality, so binding the same plan and waypoint again does not rewrite the fields.
    if (this.plan != plan || this.waypoint != waypoint) {
      this.plan = plan
      this.waypoint = waypoint
      updateViews()
    }
  }

  private fun updateLowerSafeAltitude() {
    val waypoint = waypoint ?: return

    val text = FormUtils.value(binding.planSheetSegmentViewLowerSafeAltEditText)
    // Text that is not an integer, such as an empty field, leaves the waypoint unchanged and sends
    // no callback. Typing "1500" stores a copy with lowerSafeMslAltitude 1500.
    val alt = text.toIntOrNull()

    if (alt != null) {
      this.waypoint = waypoint.copy(lowerSafeMslAltitude = alt)
      dispatchChange()
    }
  }

  private fun updateAltitude() {
    val waypoint = waypoint ?: return

    val text = FormUtils.value(binding.planSheetSegmentViewAltEditText)
    // Same rule as the lower safe altitude: only a whole number produces a copy with the new
    // mslAltitude.
    val alt = text.toIntOrNull()

    if (alt != null) {
      this.waypoint = waypoint.copy(mslAltitude = alt)
      dispatchChange()
    }
  }

  private fun updateWind() {
    val waypoint = waypoint ?: return

    val newWind = binding.planSheetSegmentViewWind.wind
    if (newWind != null) {
      this.waypoint = waypoint.copy(wind = newWind)
      dispatchChange()
    }

    // Refreshes even when the wind view reports no wind, so heading and ground speed are
    // recomputed from the current waypoint.
    updateViews()
  }

  private fun dispatchChange() {
    val result = waypoint

    if (result != null) {
      onChanged?.invoke(result)
    }
  }

  private fun updateViews() {
    // The local named plan holds the waypoint, and is null unless both a plan and a waypoint are
    // set. Because of this check, the later this.plan!! calls only run when a plan is present.
    val plan = if (plan == null) null else waypoint

    binding.planSheetSegmentViewLabel.text = plan?.code
    binding.planSheetSegmentViewLowerSafeAltEditText.setText(if (plan == null) null
    else formatter.formatAltitude(plan.lowerSafeMslAltitude))
    binding.planSheetSegmentViewAltEditText.setText(if (plan == null) null
    else formatter.formatAltitude(plan.mslAltitude))
    binding.planSheetSegmentViewTas.setText(if (plan == null) null
    else formatter.formatSpeed(this.plan!!.getTas(plan).toFloat()))
    binding.planSheetSegmentViewTrk.setText(if (plan == null) null
    else formatter.formatDegrees(this.plan!!
            .getTrackMagnetic(plan).toDouble()))
    binding.planSheetSegmentViewWind.wind = plan?.wind
    binding.planSheetSegmentViewHdg.setText(if (plan == null) null
    else formatter.formatDegrees(this.plan!!.getHeading(plan).toDouble()))
    binding.planSheetSegmentViewGs.setText(if (plan == null) null
    else formatter.formatSpeed(this.plan!!
            .calculateGroundSpeedForWind(plan)))
    binding.planSheetSegmentViewDist.setText(if (plan == null) null
    else formatter.formatDistance(this.plan!!
            .getDistanceFromPrevious(plan)))
    binding.planSheetSegmentViewEti.setText(if (plan == null) null
    else formatter.formatSeconds(this.plan!!
            .getEnrouteTimeEstimateSecs(plan)))
    // Depends only on eet, so this field fills even when no waypoint is bound.
    binding.planSheetSegmentViewEet.setText(eet?.let(formatter::formatSeconds))
  }
}
