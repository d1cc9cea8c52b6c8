package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Hosts a scrollable child inside a scrolling parent (such as a ViewPager2). While the child can
 * still scroll in the direction of a gesture, the parent is kept from taking the gesture over.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = e.x
                    initialY = e.y
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - initialX
                    val dy = e.y - initialY
                    if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                        // Scroll direction is the opposite of the finger's movement.
                        val childCanScroll = if (dx.absoluteValue > dy.absoluteValue) {
                            child.canScrollHorizontally(if (dx > 0) -1 else 1)
                        } else {
                            child.canScrollVertically(if (dy > 0) -1 else 1)
                        }
                        parent?.requestDisallowInterceptTouchEvent(childCanScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
