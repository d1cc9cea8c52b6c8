/*
 * List-backed base adapter in which subclasses supply only each item's display text. Positions
 * double as item ids, and rows use the platform single-line list layout.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

abstract class SimpleSpinnerAdapter<T>(private val items: List<T>) : BaseAdapter() {

  final override fun getCount(): Int = items.size

  final override fun getItem(i: Int): T = items[i]

  final override fun getItemId(i: Int): Long = i.toLong()

  abstract fun getText(context: Context, item: T): String

  private val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

  override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
    val v = view ?: newView(viewGroup)
    // Recycled views are reused. The text is set only if the row is a TextView, which the default
    // layout is.
    if (v is TextView) v.text = getText(v.context, getItem(i))
    return v
  }

  private fun newView(viewGroup: ViewGroup): View {
    // The row is inflated with the parent for layout params but not attached, because the
    // AdapterView adds it itself.
    return viewGroup.layoutInflater.inflate(android.R.layout.simple_list_item_1,  /*root =*/viewGroup,  /*attachToRoot =*/false)
  }
}
