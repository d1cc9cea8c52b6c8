/*
 * Wraps another SpinnerAdapter, passing item data, ids, count and dropdown views through unchanged
 * while restyling the view shown in the closed spinner.
 */
package com.dalrenex.marvin.app.forms

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

internal class FormSpinnerAdapter(
  val adapter: SpinnerAdapter,
  private val padding: Int,
  private val dropdownInset: Int
) : BaseAdapter() {

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
    return adapter.getDropDownView(position, convertView, parent)
  }

  /**
   * Each closed-state view, recycled or new, has text capped at two lines with a trailing
   * ellipsis.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val view = adapter.getView(position, convertView, parent)
    if (view is TextView) {
      view.maxLines = 2
      view.ellipsize = TextUtils.TruncateAt.END
    }
    // Left, top and bottom get padding, and the right side gets dropdownInset; this applies even
    // when the view is not a TextView.
    view.setPadding(padding, padding, dropdownInset, padding)
    return view
  }

  override fun getItem(position: Int): Any? = adapter.getItem(position)

  override fun getItemId(position: Int): Long = adapter.getItemId(position)

  override fun getCount(): Int = adapter.count
}
