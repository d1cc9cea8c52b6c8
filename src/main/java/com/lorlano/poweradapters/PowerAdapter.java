package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies the views of a list of items and reports its changes in RecyclerView's terms. View types are objects:
 * views of equal types are recycled for each other. The converters in {@link PowerAdapters} and
 * {@code RecyclerPowerAdapters} show an adapter in a ListView or a RecyclerView. Used on the main thread only.
 */
public abstract class PowerAdapter {

    private final ArrayList<DataObserver> mObservers = new ArrayList<>();

    public abstract int getItemCount();

    /**
     * By default all of this adapter's views share one type, the adapter itself.
     */
    @NonNull
    public Object getItemViewType(int position) {
        return this;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    @NonNull
    public abstract View newView(@NonNull ViewGroup parent, @NonNull Object viewType);

    public abstract void bindView(@NonNull Container container, @NonNull View view, @NonNull Holder holder,
                                  @NonNull List<Object> payloads);

    public final void registerDataObserver(@NonNull DataObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
            if (mObservers.size() == 1) {
                onFirstObserverRegistered();
            }
        }
    }

    public final void unregisterDataObserver(@NonNull DataObserver observer) {
        if (mObservers.remove(observer) && mObservers.isEmpty()) {
            onLastObserverUnregistered();
        }
    }

    protected final int getObserverCount() {
        return mObservers.size();
    }

    /**
     * Called when the adapter gets its first observer; a good time to start observing its own sources.
     */
    protected void onFirstObserverRegistered() {
    }

    protected void onLastObserverUnregistered() {
    }

    public final void notifyDataSetChanged() {
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public final void notifyItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }
    }

    /**
     * This adapter followed by the given ones.
     */
    @NonNull
    public final PowerAdapter append(@NonNull PowerAdapter... adapters) {
        ArrayList<PowerAdapter> all = new ArrayList<>();
        all.add(this);
        all.addAll(Arrays.asList(adapters));
        return new ConcatAdapter(all);
    }

    /**
     * This adapter's items while the condition holds, and none otherwise.
     */
    @NonNull
    public final PowerAdapter showOnlyWhile(@NonNull Condition condition) {
        return new ConditionalAdapter(this, condition);
    }

    /**
     * One item per factory, in order, each with its own view.
     */
    @NonNull
    public static PowerAdapter asAdapter(@NonNull ViewFactory... views) {
        return new ViewsAdapter(Arrays.asList(views));
    }

    @NonNull
    public static PowerAdapter concat(@NonNull PowerAdapter... adapters) {
        return new ConcatAdapter(Arrays.asList(adapters));
    }

    /**
     * Collects adapters to be shown one after another.
     */
    public static final class Builder {
        private final ArrayList<PowerAdapter> mAdapters = new ArrayList<>();

        @NonNull
        public Builder addAdapter(@NonNull PowerAdapter adapter) {
            mAdapters.add(adapter);
            return this;
        }

        @NonNull
        public PowerAdapter build() {
            return new ConcatAdapter(new ArrayList<>(mAdapters));
        }
    }

    private static final class ViewsAdapter extends PowerAdapter {
        private final List<ViewFactory> mViews;

        ViewsAdapter(List<ViewFactory> views) {
            mViews = views;
        }

        @Override
        public int getItemCount() {
            return mViews.size();
        }

        @NonNull
        @Override
        public Object getItemViewType(int position) {
            return mViews.get(position);
        }

        @NonNull
        @Override
        public View newView(@NonNull ViewGroup parent, @NonNull Object viewType) {
            return ((ViewFactory) viewType).create(parent);
        }

        @Override
        public void bindView(@NonNull Container container, @NonNull View view, @NonNull Holder holder,
                             @NonNull List<Object> payloads) {
        }
    }

    /**
     * Shows its adapters one after another. Each part's positions are offset by the item counts of the parts before
     * it, both in notifications and in the holders handed to the parts.
     */
    private static final class ConcatAdapter extends PowerAdapter {
        private final List<PowerAdapter> mAdapters;
        private final ArrayList<DataObserver> mPartObservers = new ArrayList<>();
        private final HashMap<Object, PowerAdapter> mViewTypeOwners = new HashMap<>();

        ConcatAdapter(List<PowerAdapter> adapters) {
            mAdapters = adapters;
            for (PowerAdapter adapter : adapters) {
                mPartObservers.add(new OffsetObserver(adapter));
            }
        }

        int offsetOf(PowerAdapter part) {
            int offset = 0;
            for (PowerAdapter adapter : mAdapters) {
                if (adapter == part) {
                    break;
                }
                offset += adapter.getItemCount();
            }
            return offset;
        }

        /**
         * The part showing the position; the position is rebased into it in {@code local[0]}.
         */
        PowerAdapter partAt(int position, int[] local) {
            for (PowerAdapter adapter : mAdapters) {
                int count = adapter.getItemCount();
                if (position < count) {
                    local[0] = position;
                    return adapter;
                }
                position -= count;
            }
            throw new IndexOutOfBoundsException("No item at position " + position);
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (PowerAdapter adapter : mAdapters) {
                count += adapter.getItemCount();
            }
            return count;
        }

        @NonNull
        @Override
        public Object getItemViewType(int position) {
            int[] local = new int[1];
            PowerAdapter part = partAt(position, local);
            Object viewType = part.getItemViewType(local[0]);
            mViewTypeOwners.put(viewType, part);
            return viewType;
        }

        @Override
        public boolean isEnabled(int position) {
            int[] local = new int[1];
            return partAt(position, local).isEnabled(local[0]);
        }

        @NonNull
        @Override
        public View newView(@NonNull ViewGroup parent, @NonNull Object viewType) {
            PowerAdapter owner = mViewTypeOwners.get(viewType);
            if (owner == null) {
                throw new IllegalStateException("Unknown view type: " + viewType);
            }
            return owner.newView(parent, viewType);
        }

        @Override
        public void bindView(@NonNull Container container, @NonNull View view, @NonNull final Holder holder,
                             @NonNull List<Object> payloads) {
            int[] local = new int[1];
            final PowerAdapter part = partAt(holder.getPosition(), local);
            part.bindView(container, view, () -> holder.getPosition() - offsetOf(part), payloads);
        }

        @Override
        protected void onFirstObserverRegistered() {
            super.onFirstObserverRegistered();
            for (int i = 0; i < mAdapters.size(); i++) {
                mAdapters.get(i).registerDataObserver(mPartObservers.get(i));
            }
        }

        @Override
        protected void onLastObserverUnregistered() {
            super.onLastObserverUnregistered();
            for (int i = 0; i < mAdapters.size(); i++) {
                mAdapters.get(i).unregisterDataObserver(mPartObservers.get(i));
            }
        }

        private final class OffsetObserver implements DataObserver {
            private final PowerAdapter mPart;

            OffsetObserver(PowerAdapter part) {
                mPart = part;
            }

            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(offsetOf(mPart) + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(offsetOf(mPart) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(offsetOf(mPart) + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int offset = offsetOf(mPart);
                notifyItemRangeMoved(offset + fromPosition, offset + toPosition, itemCount);
            }
        }
    }

    /**
     * Shows the wrapped adapter's items only while the condition holds. The condition is followed while this adapter
     * is observed; a change inserts or removes all the items.
     */
    private static final class ConditionalAdapter extends PowerAdapter {
        private final PowerAdapter mAdapter;
        private final Condition mCondition;
        private boolean mVisible;

        private final Condition.Observer mConditionObserver = this::updateVisible;

        private final DataObserver mDataObserver = new DataObserver() {
            @Override
            public void onChanged() {
                if (mVisible) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                if (mVisible) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (mVisible) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (mVisible) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (mVisible) {
                    notifyItemRangeMoved(fromPosition, toPosition, itemCount);
                }
            }
        };

        ConditionalAdapter(PowerAdapter adapter, Condition condition) {
            mAdapter = adapter;
            mCondition = condition;
        }

        private boolean isVisible() {
            return getObserverCount() > 0 ? mVisible : mCondition.eval();
        }

        private void updateVisible() {
            boolean visible = mCondition.eval();
            if (visible != mVisible) {
                mVisible = visible;
                if (visible) {
                    notifyItemRangeInserted(0, mAdapter.getItemCount());
                } else {
                    notifyItemRangeRemoved(0, mAdapter.getItemCount());
                }
            }
        }

        @Override
        public int getItemCount() {
            return isVisible() ? mAdapter.getItemCount() : 0;
        }

        @NonNull
        @Override
        public Object getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @NonNull
        @Override
        public View newView(@NonNull ViewGroup parent, @NonNull Object viewType) {
            return mAdapter.newView(parent, viewType);
        }

        @Override
        public void bindView(@NonNull Container container, @NonNull View view, @NonNull Holder holder,
                             @NonNull List<Object> payloads) {
            mAdapter.bindView(container, view, holder, payloads);
        }

        @Override
        protected void onFirstObserverRegistered() {
            super.onFirstObserverRegistered();
            mVisible = mCondition.eval();
            mCondition.registerObserver(mConditionObserver);
            mAdapter.registerDataObserver(mDataObserver);
        }

        @Override
        protected void onLastObserverUnregistered() {
            super.onLastObserverUnregistered();
            mAdapter.unregisterDataObserver(mDataObserver);
            mCondition.unregisterObserver(mConditionObserver);
        }
    }
}
