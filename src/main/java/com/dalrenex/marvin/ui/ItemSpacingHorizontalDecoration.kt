/*
 * Spaces items in a horizontal RecyclerView with a full margin above and below and at the two
 * outer ends, and half a margin on each inner side, so neighbours end up one margin apart.
 */
package com.dalrenex.marvin.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingHorizontalDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(child)
        val itemCount = parent.adapter?.itemCount ?: 0

        // With margin 10, the first item gets start 10, middle items get 5 on each side and the
        // last item gets end 10; an odd margin such as 7 gives 3 + 3 between items because of
        // integer division.
        val startMargin =
            when (position) {
                0 -> margin
                else -> margin / 2
            }
        val endMargin =
            when (position) {
                itemCount - 1 -> margin
                else -> margin / 2
            }

        outRect.set(startMargin, margin, endMargin, margin)
    }
}
