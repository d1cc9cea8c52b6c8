/*
 * Wraps the platform list view so that a failure while saving its instance state is logged as a
 * warning instead of propagating, and the view then saves no state.
 */
package com.dalrenex.marvin.app

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.ListView

import org.slf4j.LoggerFactory

class FixedListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {
  private val log = LoggerFactory.getLogger(FixedListView::class.simpleName!!)

  override fun onSaveInstanceState(): Parcelable? {
    return try {
      super.onSaveInstanceState()
    } catch (throwable: Throwable) {
      log.warn("Error saving list view instance state.", throwable)
      null
    }
  }
}
