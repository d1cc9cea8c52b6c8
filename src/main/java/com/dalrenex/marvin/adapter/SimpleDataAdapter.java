/*
 * Adapts a Data source of items to a PowerAdapter, with one view layout for every row. The adapter
 * listens to the data only while it has observers of its own: the first registration subscribes
 * mDataObserver, and the last unregistration removes it. Each change reported by the data is
 * forwarded as the matching notify call. Subclasses supply only the typed bindView that fills a
 * row.
 */
package com.dalrenex.marvin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.PowerAdapter;
import com.lorlano.poweradapters.ViewFactories;
import com.lorlano.poweradapters.ViewFactory;
import com.lorlano.poweradapters.data.Data;

import java.util.List;

public abstract class SimpleDataAdapter<T> extends PowerAdapter {
    private final Data<? extends T> mData;
    private final ViewFactory mViewFactory;

    protected SimpleDataAdapter(@NonNull Data<? extends T> data, @LayoutRes int layout) {
        // Turns the layout resource into a ViewFactory, so both constructors end with the same
        // single factory in mViewFactory.
        this(data, ViewFactories.asViewFactory(layout));
    }

    protected SimpleDataAdapter(@NonNull Data<? extends T> data, @NonNull ViewFactory viewFactory) {
        mData = data;
        mViewFactory = viewFactory;
    }

    /**
     * Subscribing only here keeps the data from holding a reference to this adapter, through the
     * inner observer, while nobody is listening. The method is final, so subclasses cannot break
     * this pairing.
     */
    @Override final protected void onFirstObserverRegistered() {
        super.onFirstObserverRegistered();
        mData.registerDataObserver(mDataObserver);
    }

    /**
     * Mirrors onFirstObserverRegistered. Without this call the data would keep notifying, and keep
     * referencing, an adapter nobody observes.
     */
    @Override final protected void onLastObserverUnregistered() {
        super.onLastObserverUnregistered();
        mData.unregisterDataObserver(mDataObserver);
    }

    @Override final public int getItemCount() {
        // The count always reads the live data size, so it stays in step with the changes the
        // observer forwards.
        return mData.size();
    }

    @Nullable @Override public Object getItemViewType(int position) {
        // The same ViewFactory object is returned for every position, so all rows share one view
        // type. newView ignores viewType for the same reason.
        return mViewFactory;
    }

    @NonNull @Override final public View newView(@NonNull ViewGroup parent, @NonNull Object viewType) {
        return mViewFactory.create(parent);
    }

    @Override public void bindView(@NonNull Container adapter, @NonNull View view, @NonNull Holder holder,
                                   @NonNull List<Object> payloads) {
        // The item is read from the data at the holder's current position and passed to the typed
        // bindView. payloads are not used, so a partial change rebinds the whole row.
        bindView(mData.get(holder.getPosition(), 1), view, holder);
    }

    protected abstract void bindView(T item, View view, Holder holder);

    /**
     * Each callback forwards its arguments unchanged. For example, an insert of three items at
     * position 2 becomes notifyItemRangeInserted(2, 3). The field is initialised before the
     * constructor body runs, so it is ready before any registration.
     */
    private final DataObserver mDataObserver = new DataObserver() {
        @Override public void onChanged() {
            notifyDataSetChanged();
        }
        @Override public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemRangeMoved(fromPosition, toPosition, itemCount);
        }
    };
}
