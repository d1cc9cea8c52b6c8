/*
 * A RelativeLayout row that shows one key and one value, both fixed when the view is constructed.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalrenex.marvin.databinding.KeyValueRowViewBinding

/**
 * Every constructor needs a key and a value. XML inflation needs a (Context, AttributeSet)
 * constructor, which this class lacks, so rows are created in code.
 */
class KeyValueRowView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val key: String?,
    private val value: String?
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout directly to this view.
     */
    private val binding = KeyValueRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, key: String?, value: String?) : this(context, null, key, value)
    constructor(context: Context, attrs: AttributeSet?, key: String?, value: String?) : this(context, attrs, 0, key, value)

    init {
        // Safe to call here because binding is initialized above this block.
        update()
    }

    private fun update() {
        binding.key.text = key
        binding.value.text = value
    }

    fun setValueGravity(gravity: Int) {
        binding.value.gravity = gravity
    }
}
