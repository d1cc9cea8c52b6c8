/*
 * Row view for one Region that combines a label, a checkbox and an optional delete button. It
 * implements Checkable by delegating all checked state to the inner checkbox. Assigning a
 * different region or showDelete redraws the label and the button. A tap anywhere on the row
 * toggles the checkbox, and callers listen through setOnCheckChangedListener or
 * setOnDeleteClickListener, because plain click listeners are rejected.
 */
package com.dalrenex.marvin.app.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.databinding.DatabaseRegionViewBinding
import com.dalrenex.marvin.ersadb.Region
import kotlin.properties.Delegates

class DatabaseRegionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Inflating with this as the parent attaches the layout's children directly into this
     * RelativeLayout.
     */
    private val binding = DatabaseRegionViewBinding.inflate(context.layoutInflater, this)

    /**
     * Holds the current [Region] object used to draw this view.
     *
     * This property is observable and will trigger a view update if changed
     */
    var region: Region? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // The redraw is skipped when an equal value is reassigned. Until the first real
            // change, the label and delete button keep whatever state the layout starts with.
            updateView()
        }
    }

    /**
     * Controls whether the delete button appears on this view.
     *
     * This property is observable and will trigger a view update if changed
     */
    var showDelete: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateView()
        }
    }

    init {
        // super is called directly because the override below throws. A row tap therefore toggles
        // the checkbox, which fires any checked-change listener.
        super.setOnClickListener {
            binding.databaseRegionViewCheckBox.toggle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Any caller that tries to set a plain click listener fails here, which keeps the row's
        // own toggle handler in place.
        throw UnsupportedOperationException("register a checked changed or delete click listener")
    }

    fun setOnCheckChangedListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.databaseRegionViewCheckBox.setOnCheckedChangeListener(listener)
    }

    fun setOnDeleteClickListener(listener: OnClickListener?) {
        binding.databaseRegionViewDeleteButton.setOnClickListener(listener)
    }

    private fun updateView() {
        // When region is null, this receives null.
        binding.databaseRegionViewText.setTextOrHide(region?.getLabel(context))
        binding.databaseRegionViewDeleteButton.visibility = if (showDelete) View.VISIBLE else View.GONE
    }

    override fun setChecked(checked: Boolean) {
        binding.databaseRegionViewCheckBox.isChecked = checked
    }

    override fun isChecked(): Boolean {
        return binding.databaseRegionViewCheckBox.isChecked
    }

    override fun toggle() {
        // Toggling goes through setChecked, so the checkbox's change listener sees a programmatic
        // toggle just as it sees a tap.
        isChecked = !isChecked
    }

}
