package com.lorlano.poweradapters

import android.view.View
import android.view.ViewGroup

/**
 * Shows each item of the root adapter followed, when expanded, by the items of its child adapter. With autoExpand
 * every root item is expanded; otherwise only the root items show. Child adapters are made by the supplier and
 * made again whenever the root adapter changes.
 */
class TreeAdapter(
        private val rootAdapter: PowerAdapter,
        private val childAdapterSupplier: (position: Int) -> PowerAdapter
) : PowerAdapter() {

    var autoExpand: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                rebuild()
                notifyDataSetChanged()
            }
        }

    private var children: List<PowerAdapter> = emptyList()

    private val viewTypeOwners = HashMap<Any, PowerAdapter>()

    private val rootObserver = object : SimpleDataObserver() {
        override fun onChanged() {
            rebuild()
            notifyDataSetChanged()
        }
    }

    private val childObserver = object : SimpleDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
    }

    private fun rebuild() {
        if (observerCount > 0) children.forEach { it.unregisterDataObserver(childObserver) }
        children = if (autoExpand) List(rootAdapter.itemCount, childAdapterSupplier) else emptyList()
        if (observerCount > 0) children.forEach { it.registerDataObserver(childObserver) }
    }

    private fun currentChildren(): List<PowerAdapter> {
        if (observerCount == 0 && children.size != (if (autoExpand) rootAdapter.itemCount else 0)) rebuild()
        return children
    }

    /**
     * The adapter showing the position, with the position within it.
     */
    private fun locate(position: Int): Pair<PowerAdapter, Int> {
        val children = currentChildren()
        var remaining = position
        for (i in 0 until rootAdapter.itemCount) {
            if (remaining == 0) return rootAdapter to i
            remaining--
            val child = children.getOrNull(i) ?: continue
            if (remaining < child.itemCount) return child to remaining
            remaining -= child.itemCount
        }
        throw IndexOutOfBoundsException("No item at position $position")
    }

    override fun getItemCount(): Int = rootAdapter.itemCount + currentChildren().sumOf { it.itemCount }

    override fun getItemViewType(position: Int): Any {
        val (adapter, local) = locate(position)
        return adapter.getItemViewType(local).also { viewTypeOwners[it] = adapter }
    }

    override fun isEnabled(position: Int): Boolean {
        val (adapter, local) = locate(position)
        return adapter.isEnabled(local)
    }

    override fun newView(parent: ViewGroup, viewType: Any): View =
            checkNotNull(viewTypeOwners[viewType]) { "Unknown view type: $viewType" }.newView(parent, viewType)

    override fun bindView(container: Container, view: View, holder: Holder, payloads: List<Any>) {
        val (adapter, _) = locate(holder.position)
        adapter.bindView(container, view, Holder { locate(holder.position).second }, payloads)
    }

    override fun onFirstObserverRegistered() {
        super.onFirstObserverRegistered()
        rootAdapter.registerDataObserver(rootObserver)
        rebuild()
    }

    override fun onLastObserverUnregistered() {
        super.onLastObserverUnregistered()
        rootAdapter.unregisterDataObserver(rootObserver)
        children.forEach { it.unregisterDataObserver(childObserver) }
    }
}
