/*
 * Builds a Binder from reified item and binding types, an inflating factory and a bind lambda. Its
 * holder inflates with the parent's context and runs bind for each item.
 */
@file:JvmName("BaseAdapterKt")

package com.dalrenex.marvin.poweradapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dalrenex.android.layoutInflater

inline fun <reified T : Any, reified V : ViewBinding> binder(
        noinline factory: (LayoutInflater, ViewGroup) -> V,
        noinline bind: T.(V) -> Unit = { _ -> }
): Binder<T, V> {
    return Binder(
            bindingClass = V::class.java,
            itemClass = T::class.java,
            createNewViewHolder = { viewGroup ->
                val binding = factory(viewGroup.context.layoutInflater, viewGroup)
                object : ViewHolder(binding) {
                    override fun onBind(item: Any) {
                        // Items reaching here passed the item-class lookup, so they are T or a
                        // subclass of T.
                        @Suppress("UNCHECKED_CAST")
                        (item as T).bind(binding)
                    }
                }
            }
    )
}
