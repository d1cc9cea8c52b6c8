/*
 * Exposes a Data source as list rows, with row 0 built from the header layout and every other row
 * from the item layout, while a subclass fills each row from its data element. Change events from
 * the data pass through unchanged to the adapter's own observers. The adapter listens to the data
 * only while it has observers of its own, registering on the first and unregistering on the last.
 */
package com.dalrenex.marvin.adapter

import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.DataObserver
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.ViewFactories
import com.lorlano.poweradapters.ViewFactory
import com.lorlano.poweradapters.data.Data

abstract class ShowcaseDataAdapter<T>(
    private val data: Data<out T>,
    private val headerLayoutResource: Int,
    private val itemLayoutResource: Int
) : PowerAdapter() {

    /**
     * Positions are forwarded without shifting because each row index equals the data index.
     */
    private val dataObserver: DataObserver = object : DataObserver {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyItemRangeMoved(fromPosition, toPosition, itemCount)
        }
    }

    private val headerViewFactory: ViewFactory = ViewFactories.asViewFactory(headerLayoutResource)

    private val itemViewFactory: ViewFactory = ViewFactories.asViewFactory(itemLayoutResource)

    override fun onFirstObserverRegistered() {
        super.onFirstObserverRegistered()
        data.registerDataObserver(dataObserver)
    }

    override fun onLastObserverUnregistered() {
        super.onLastObserverUnregistered()
        data.unregisterDataObserver(dataObserver)
    }

    /**
     * The header is not an extra row: the row count equals the data size, so empty data shows no
     * header and element 0 appears in the header layout.
     */
    override fun getItemCount(): Int {
        return data.size()
    }

    // The first row is the header, every other row is an item.
    override fun getItemViewType(position: Int): Any {
        // The factory objects themselves act as view types, and newView compares against them.
        return if (position == 0) headerViewFactory else itemViewFactory
    }

    override fun newView(parent: ViewGroup, viewType: Any): View {
        return if (viewType == headerViewFactory) {
            headerViewFactory.create(parent)
        } else if (viewType == itemViewFactory) {
            itemViewFactory.create(parent)
        } else {
            // error throws IllegalStateException for any type that is neither factory.
            error("Invalid view type: $viewType")
        }
    }

    override fun bindView(container: Container, view: View, holder: Holder, payloads: List<Any>) {
        // Header and item rows alike bind the element at the holder's position, so row 0 also
        // hands data element 0 to the subclass; a null result throws.
        val item = data.get(holder.position, 1)!!
        bindView(item, view, holder)
    }

    protected abstract fun bindView(item: T, view: View, holder: Holder)
}
