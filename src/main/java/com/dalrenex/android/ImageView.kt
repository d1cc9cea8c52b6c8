/*
 * Sets an image and hides the view when the drawable is null.
 */
package com.dalrenex.android

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

fun ImageView.setImageDrawableOrHide(drawable: Drawable?) {
  setImageDrawable(drawable)
  // GONE frees the layout space, while the invisible variant below keeps it.
  visibility = if (drawable == null) View.GONE else View.VISIBLE
}

fun ImageView.setImageDrawableOrInvisible(drawable: Drawable?) {
  setImageDrawable(drawable)
  visibility = if (drawable == null) View.INVISIBLE else View.VISIBLE
}
