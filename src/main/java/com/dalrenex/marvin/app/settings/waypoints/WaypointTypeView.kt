/*
 * Draws one group row of the subtype settings list: the type's name as the title and an
 * enabled-of-total subtype count. The adapter reuses this view and calls setCounts and assigns
 * type on every bind. Each of these rewrites its text only when its inputs change, so rebinding
 * with the same values leaves the view alone.
 */
package com.dalrenex.marvin.app.settings.waypoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.WaypointTypeViewBinding
import com.dalrenex.marvin.ersadb.WaypointEntry
import kotlin.properties.Delegates

internal class WaypointTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this view as the parent, so the layout's children attach directly to this
     * RelativeLayout.
     */
    private val binding = WaypointTypeViewBinding.inflate(LayoutInflater.from(context), this)

    private var enabledCount: Int = 0
    private var totalCount: Int = 0

    var type: WaypointEntry.Type? by Delegates.observable(null) { _, old, new ->
        if (old != new) updateTitle()
    }

    fun setCounts(enabledCount: Int, totalCount: Int) {
        if (this.enabledCount != enabledCount ||
            this.totalCount != totalCount
        ) {
            this.enabledCount = enabledCount
            this.totalCount = totalCount
            updateCounts()
        }
    }

    private fun updateTitle() {
        // A null type clears the title text.
        type?.let { type ->
            binding.waypointTypeViewTitle.setText(type.nameResource)
        } ?: binding.waypointTypeViewTitle.setText(null)
    }

    private fun updateCounts() {
        binding.waypointTypeViewCount.text = resources.getString(
            R.string.waypoint_sub_type_enabled_count_format,
            enabledCount, totalCount
        )
    }

}
