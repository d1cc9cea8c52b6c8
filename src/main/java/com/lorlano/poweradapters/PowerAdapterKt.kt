package com.lorlano.poweradapters

import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter

import androidx.annotation.LayoutRes

import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.toData

fun PowerAdapter.toListAdapter(): ListAdapter = PowerAdapters.toListAdapter(this)

/**
 * The list's items as they are now, each shown with the binder.
 */
fun <T> List<T>.toAdapter(binder: Binder<in T, *>): PowerAdapter = toData().toAdapter(binder)

/**
 * The adapters added in the block, shown one after another.
 */
fun buildAdapter(block: PowerAdapter.Builder.() -> Unit): PowerAdapter = PowerAdapter.Builder().apply(block).build()

/**
 * Puts a view inflated from the layout before each item. With 0 the adapter is returned as it is.
 */
fun PowerAdapter.addDividers(@LayoutRes dividerResId: Int): PowerAdapter =
        if (dividerResId == 0) this else DividerAdapter(this, dividerResId)

/**
 * Item i of the wrapped adapter is at position 2i + 1, its divider at 2i.
 */
private class DividerAdapter(private val adapter: PowerAdapter, private val dividerResId: Int) : PowerAdapter() {

    private val dividerViewType = Any()

    private val dataObserver = object : DataObserver {
        override fun onChanged() = notifyDataSetChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart * 2, itemCount * 2, payload)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart * 2, itemCount * 2)

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart * 2, itemCount * 2)

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adapter.itemCount * 2

    override fun getItemViewType(position: Int): Any =
            if (position % 2 == 0) dividerViewType else adapter.getItemViewType(position / 2)

    override fun isEnabled(position: Int): Boolean = position % 2 == 1 && adapter.isEnabled(position / 2)

    override fun newView(parent: ViewGroup, viewType: Any): View =
            if (viewType === dividerViewType) ViewFactories.asViewFactory(dividerResId).create(parent)
            else adapter.newView(parent, viewType)

    override fun bindView(container: Container, view: View, holder: Holder, payloads: List<Any>) {
        if (holder.position % 2 == 1) {
            adapter.bindView(container, view, Holder { holder.position / 2 }, payloads)
        }
    }

    override fun onFirstObserverRegistered() {
        super.onFirstObserverRegistered()
        adapter.registerDataObserver(dataObserver)
    }

    override fun onLastObserverUnregistered() {
        super.onLastObserverUnregistered()
        adapter.unregisterDataObserver(dataObserver)
    }
}
