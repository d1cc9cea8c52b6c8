/*
 * Swaps in FixedListView for list view tags and FixedConstraintLayout for constraint layout tags
 * during inflation, leaving every other tag to the Material inflater.
 */
package com.dalrenex.marvin.app

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.theme.MaterialComponentsViewInflater

class LayoutInflater : MaterialComponentsViewInflater() {
  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  @SuppressLint("PrivateResource")
  override fun createView(context: Context, name: String?, attrs: AttributeSet?): View? {
    // List views match by either the short or the fully qualified name, but ConstraintLayout
    // matches only by its full name.
    return when (name) {
      "ListView",
      "android.widget.ListView" -> FixedListView(context, attrs)
      "androidx.constraintlayout.widget.ConstraintLayout" -> FixedConstraintLayout(context, attrs)
      else -> super.createView(context, name, attrs)
    }
  }
}
