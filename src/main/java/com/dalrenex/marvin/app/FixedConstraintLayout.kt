package com.dalrenex.marvin.app

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

/**
 * A [ConstraintLayout] that, while it has not been laid out yet, posts another layout request
 * for itself and each of its children.
 */
class FixedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Until the first layout completes, another layout pass is forced for this view and every
    // child.
    if (!isLaidOut) {
      // Posted so the requests run after this layout pass rather than during it.
      post {
        requestLayout()
        children.forEach { it.requestLayout() }
      }
    }
  }
}
