/*
 * Adds result navigation to a search view by giving it a count label plus up and down buttons
 * whose layout comes from the TextSearchView style applied to its theme. Callers set totalResults
 * and activeResultIndex, and each real change of either re-renders the label and buttons.
 * NO_RESULTS marks a state with no search, in which all three extras are hidden. Button taps are
 * only forwarded to the onUpClick and onDownClick lambdas, so the caller owns moving the active
 * index.
 */
package com.dalrenex.marvin.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dalrenex.marvin.R
import kotlin.properties.Delegates

/**
 * Sentinel for "no search yet", distinct from a search that found zero matches.
 */
const val NO_RESULTS = -1

class TextSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SearchView(ContextThemeWrapper(context, context.theme.apply {
    /**
     * Forcing the style means its attributes override matching ones already in the theme, before
     * SearchView inflates its layout.
     */
    applyStyle(R.style.TextSearchView, true)
}), attrs, defStyleAttr) {

    // Each access runs findViewById again, and these ids must be in the inflated layout or the
    // non-null getter fails.
    private val numberText: TextView get() = findViewById(R.id.searchNumberText)
    private val upButton: View get() = findViewById(R.id.search_up_btn)
    private val downButton: View get() = findViewById(R.id.search_down_btn)

    var onUpClick: (() -> Unit)? = null
    var onDownClick: (() -> Unit)? = null

    // The observable delegate does not fire for its initial value, which is why init calls
    // updateForCounts itself.
    var totalResults: Int by Delegates.observable(NO_RESULTS) { _, old, new ->
        if (old != new) updateForCounts()
    }
    var activeResultIndex: Int by Delegates.observable(NO_RESULTS) { _, old, new ->
        if (old != new) updateForCounts()
    }

    init {
        upButton.setOnClickListener { onUpClick?.invoke() }
        downButton.setOnClickListener { onDownClick?.invoke() }

        updateForCounts()
    }

    @SuppressLint("SetTextI18n")
    private fun updateForCounts() {
        when (totalResults) {
            NO_RESULTS -> {
                upButton.isGone = true
                downButton.isGone = true
                numberText.isGone = true
            }
            else -> {
                upButton.isVisible = totalResults > 1
                downButton.isVisible = totalResults > 1
                numberText.isVisible = true
                // Shows a one-based position, e.g. total 5 and index 2 gives "(3/5)", while total
                // 0 gives "(0/0)" with both buttons hidden.
                numberText.text = "(${if (totalResults > 0) activeResultIndex + 1 else 0}/$totalResults)"
            }
        }
    }
}
