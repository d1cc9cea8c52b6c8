/*
 * Shows one air route as a row with a fixed air route icon and a "code - route" label, tinted with
 * the on-background color. Setting item redraws the row only when the new value differs from the
 * old one.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.colorToTintList
import com.dalrenex.android.getColorOnBackground
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.QuickPlanAirRouteItemViewBinding
import kotlin.properties.Delegates.observable

class QuickPlanAirRouteItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding =
      QuickPlanAirRouteItemViewBinding.inflate(LayoutInflater.from(context), this)

  var item by observable<QuickPlanAirRouteItem?>(null) { _, old, new ->
    if (old != new) {
      updateItem()
    }
  }

  // Must stay below the binding initializer, since property initializers and init blocks run in
  // order and updateItem reads binding; this draws the empty row with its icon.
  init {
    updateItem()
  }

  internal fun updateItem() {
    val entry = item?.route
    // A null item or route leaves the label null.
    binding.name.text = entry?.run { "$code - $route" }
    binding.icon.setImageResource(R.drawable.ic_air_route)
    binding.icon.imageTintList = context.getColorOnBackground().colorToTintList()
  }
}
