/*
 * Gives every RecyclerView item the margin on its left, top and right sides, and adds a bottom
 * margin only to the last item, so each gap between items is one margin rather than two.
 */
package com.dalrenex.marvin.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(child)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.set(margin, margin, margin, if (position == itemCount - 1) margin else 0)
    }
}
