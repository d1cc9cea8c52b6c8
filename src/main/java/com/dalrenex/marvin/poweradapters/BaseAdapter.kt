/*
 * Renders a RecyclerView whose row type follows each item's runtime class. Binders are indexed by
 * viewType and by item class at construction. getItemViewType resolves a binder for the item,
 * onCreateViewHolder builds a holder from that viewType, and onBindViewHolder passes the item to
 * it.
 */
package com.dalrenex.marvin.poweradapters

import android.util.SparseArray
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

abstract class BaseAdapter<T : Any>(binders: List<Binder<out T, *>>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val binders = binders

    /**
     * Construction throws IllegalStateException if two binders share a viewType.
     */
    private val binderViewTypeLookup = SparseArray<Binder<*, *>>().apply {
        for (binder in binders) {
            check(get(binder.viewType) == null) { "Duplicate binder found for viewType: ${binder.bindingClass}" }
            put(binder.viewType, binder)
        }
    }

    /**
     * Only one binder is allowed per exact item class; a second one throws.
     */
    private val binderItemTypeLookup = HashMap<Class<*>, Binder<*, *>>().apply {
        for (binder in binders) {
            check(get(binder.itemClass) == null) { "Duplicate binder found for itemType: ${binder.itemClass}" }
            put(binder.itemClass, binder)
        }
    }

    abstract fun getItem(position: Int): T

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return binderViewTypeLookup[viewType]
                ?.createNewViewHolder(parent)
                ?: error("Binder not found for viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(holder !is ViewHolder) error("Invalid ViewHolder: ${holder.javaClass}")
        holder.onBind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return findBinder(item::class.java)
                ?.viewType
                ?: error("Binder not found for ${item::class.java}")
    }

    // Falls back to the binder of the nearest superclass
    private fun findBinder(c: Class<*>): Binder<*, *>? {
        // Only superclasses are walked, not interfaces. For example, an item of class B extending
        // A, with only an A binder, resolves to A's binder. Running past Object without a match
        // returns null.
        return binderItemTypeLookup[c] ?: c.superclass?.let(::findBinder)
    }

}
