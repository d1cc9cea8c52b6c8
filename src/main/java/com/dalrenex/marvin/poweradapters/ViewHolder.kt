/*
 * Base holder that wraps a view binding's root; each binder's holder implements onBind for its
 * item.
 */
package com.dalrenex.marvin.poweradapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun onBind(item: Any)
}
