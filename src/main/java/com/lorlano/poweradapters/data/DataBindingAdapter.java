package com.lorlano.poweradapters.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.PowerAdapter;
import com.lorlano.poweradapters.binding.Binder;
import com.lorlano.poweradapters.binding.Mapper;

import java.util.List;

/**
 * Shows each item of a {@link Data} with the binder the mapper picks for it, following the data's changes one to
 * one. The data is observed only while this adapter is.
 */
public class DataBindingAdapter<T> extends PowerAdapter {

    private final Mapper mMapper;
    private final Data<? extends T> mData;

    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemRangeMoved(fromPosition, toPosition, itemCount);
        }
    };

    public DataBindingAdapter(@NonNull final Binder<? super T, ?> binder, @NonNull Data<? extends T> data) {
        this((item, position) -> binder, data);
    }

    public DataBindingAdapter(@NonNull Mapper mapper, @NonNull Data<? extends T> data) {
        mMapper = mapper;
        mData = data;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private Binder<Object, View> binderAt(int position) {
        Object item = mData.get(position);
        Binder<?, ?> binder = mMapper.getBinder(item, position);
        if (binder == null) {
            throw new IllegalStateException("No binder for item " + item + " at position " + position);
        }
        return (Binder<Object, View>) binder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object getItemViewType(int position) {
        return binderAt(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return binderAt(position).isEnabled(mData.get(position), position);
    }

    @NonNull
    @Override
    public View newView(@NonNull ViewGroup parent, @NonNull Object viewType) {
        return ((Binder<?, ?>) viewType).newView(parent);
    }

    @Override
    public void bindView(@NonNull Container container, @NonNull View view, @NonNull Holder holder,
                         @NonNull List<Object> payloads) {
        int position = holder.getPosition();
        binderAt(position).bindView(container, mData.get(position), view, holder, payloads);
    }

    @Override
    protected void onFirstObserverRegistered() {
        super.onFirstObserverRegistered();
        mData.registerDataObserver(mDataObserver);
    }

    @Override
    protected void onLastObserverUnregistered() {
        super.onLastObserverUnregistered();
        mData.unregisterDataObserver(mDataObserver);
    }
}
