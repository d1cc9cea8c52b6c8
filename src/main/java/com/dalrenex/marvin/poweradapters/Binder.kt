/*
 * Pairs the item and binding classes with a holder factory; viewType is the data-class hash of all
 * three.
 */
package com.dalrenex.marvin.poweradapters

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

data class Binder<T, V : ViewBinding>(
        val bindingClass: Class<V>,
        val itemClass: Class<T>,
        internal val createNewViewHolder: (ViewGroup) -> ViewHolder
) {
    val viewType: Int = this.hashCode()
}
