/*
 * Shows an airfield's name and code in two text views of an inflated layout. The text comes either
 * from a model entry, which is redrawn only when a different entry is set, or from two plain
 * strings.
 */
package com.dalrenex.marvin.app.airfields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalrenex.marvin.databinding.AirfieldEntryViewBinding
import com.dalrenex.marvin.ersadb.AirfieldEntry

class AirfieldEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: AirfieldEntryViewBinding = AirfieldEntryViewBinding.inflate(LayoutInflater.from(context), this, true)

    // region model entry
    private var entry: AirfieldEntry? = null

    fun setAirfieldEntry(entry: AirfieldEntry?) {
        // The comparison uses equals, so setting an equal entry again skips the redraw. A null
        // entry clears both text views.
        if (this.entry != entry) {
            this.entry = entry
            update()
        }
    }

    // endregion
    init {
        update()
    }

    // region direct data input
    private fun update() {
        binding.name.text = entry?.name
        binding.code.text = entry?.code
    }

    /**
     * The text views are written directly and the stored entry is left alone, so a later
     * setAirfieldEntry with a different entry overwrites this text.
     */
    fun setData(name: String?, code: String?) {
        binding.name.text = name
        binding.code.text = code
    }
    // endregion
}
