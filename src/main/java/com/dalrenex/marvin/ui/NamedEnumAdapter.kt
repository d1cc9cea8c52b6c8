/*
 * Adapter for spinners and list views that lists every constant of an enum that implements Named,
 * optionally headed by a null entry shown as the "none" string. Each row uses the platform's
 * single-line text layout, labelled from the constant's nameResId.
 */
package com.dalrenex.marvin.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dalrenex.marvin.core.R

class NamedEnumAdapter<T : Named>(
    enumClass: Class<T>,
    private val resources: Resources,
    withNull: Boolean = false,
) : BaseAdapter() {
    /**
     * When withNull is set, null sits at position 0 and every constant moves down one position;
     * enumConstants is null for a class that is not an enum, so the !! throws.
     */
    private val items: List<T?> = with(ArrayList<T?>()) {
        if (withNull) {
            add(null)
        }
        addAll(enumClass.enumConstants!!)
        this
    }

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()
    private fun getLayoutInflater(view: View) = LayoutInflater.from(view.context)
    private fun newView(parent: ViewGroup): View = getLayoutInflater(parent).inflate(android.R.layout.simple_list_item_1, parent, false)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: newView(parent)
        // A recycled view that is not a TextView is returned without a label.
        if (view is TextView) {
            with (getItem(position)) {
                if (this != null) {
                    view.setText(nameResId)
                } else {
                    view.setText(resources.getString(R.string.none))
                }
            }
        }
        return view
    }
}
