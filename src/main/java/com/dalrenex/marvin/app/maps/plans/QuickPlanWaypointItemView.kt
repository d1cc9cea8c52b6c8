/*
 * Draws one waypoint row with a code, a name, a type icon and the distance from the current
 * location. Setting item redraws only on change, and init draws the empty row once binding exists.
 * Label text, icon and tint come from the entry's type and subtype, with USR entries taking their
 * display name instead.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.setTextOrInvisible
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.QuickPlanWaypointItemViewBinding
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.tintListForType
import java.util.Locale
import kotlin.properties.Delegates.observable

class QuickPlanWaypointItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = QuickPlanWaypointItemViewBinding.inflate(LayoutInflater.from(context), this)

  var item by observable<QuickPlanWaypointItem?>(null) { _, old, new ->
    if (old != new) {
      updateItem()
    }
  }

  init {
    updateItem()
  }

  internal fun updateItem() {
    val entry = item?.entry
    val type = entry?.type
    val subtype = entry?.subtype
    // IFR entries never show a name, and the name is trimmed.
    val name = item?.entry?.name
        ?.takeUnless { type == WaypointEntry.Type.IFR }
        ?.trim()
    var code = entry?.code
    // NAV codes get the subtype appended, so code "ABC" becomes "ABC (subtype)".
    if (type == WaypointEntry.Type.NAV) {
      code = "$code (${entry?.subtype})"
    }
    // A colon separates code from name only when a name will be shown.
    if (!name.isNullOrEmpty()) {
      code = "$code:"
    }
    binding.code.text = code
    binding.name.text = name

    // USR entries override the text set above; with a null id the code reads as the new waypoint
    // string.
    if (entry != null && entry.type == WaypointEntry.Type.USR) {
      if (entry.id == null) {
        binding.code.setText(R.string.new_waypoint)
      }
      binding.name.text = entry.displayName
    }

    val tint = context.tintListForType(type)
    // An iconResource of -1 or a null subtype clears the icon, so a recycled view shows no stale
    // image.
    subtype?.iconResource?.takeUnless { it == -1 }?.let(binding.icon::setImageResource)
        ?: run { binding.icon.setImageDrawable(null) }
    binding.icon.imageTintList = tint
    binding.code.setTextColor(tint)

    val location = item?.currentLocation
    val waypointLocation = item?.entry?.location
    // Distance is computed only when both locations are known; otherwise null goes to
    // setTextOrInvisible.
    val distance =
        if (location != null && waypointLocation != null) {
          location.distanceTo(waypointLocation).formatDistance()
        } else {
          null
        }
    binding.distance.setTextOrInvisible(distance)
  }

  companion object {
    private fun Float?.formatDistance(): String? {
      if (this == null) return null
      // Formats with one decimal in US locale, so 12.345 becomes "12.3nm".
      return String.format(Locale.US, "%.1fnm", this)
    }
  }
}
