package com.lorlano.poweradapters.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.PowerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class RecyclerPowerAdapters {

    private RecyclerPowerAdapters() {
    }

    /**
     * Shows the adapter in a RecyclerView. The adapter is observed while the result is attached to a RecyclerView.
     */
    @NonNull
    public static RecyclerView.Adapter<?> toRecyclerAdapter(@NonNull PowerAdapter adapter) {
        return new RecyclerAdapterConverter(adapter);
    }

    private static final class RecyclerAdapterConverter extends RecyclerView.Adapter<ViewHolder> {
        private final PowerAdapter mAdapter;
        private final HashMap<Object, Integer> mViewTypeNumbers = new HashMap<>();
        private final ArrayList<Object> mViewTypes = new ArrayList<>();
        private int mAttachedCount;
        private RecyclerView mRecyclerView;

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
                // RecyclerView moves one item at a time; a wider move is shown as a full change.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        RecyclerAdapterConverter(PowerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            mRecyclerView = recyclerView;
            if (++mAttachedCount == 1) {
                mAdapter.registerDataObserver(mDataObserver);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            if (--mAttachedCount == 0) {
                mAdapter.unregisterDataObserver(mDataObserver);
                mRecyclerView = null;
            }
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            Object viewType = mAdapter.getItemViewType(position);
            Integer number = mViewTypeNumbers.get(viewType);
            if (number == null) {
                number = mViewTypes.size();
                mViewTypes.add(viewType);
                mViewTypeNumbers.put(viewType, number);
            }
            return number;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(mAdapter.newView(parent, mViewTypes.get(viewType)));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            final ViewGroup container = mRecyclerView != null ? mRecyclerView : (ViewGroup) holder.itemView.getParent();
            mAdapter.bindView(() -> container, holder.itemView, holder.mHolder, payloads);
        }
    }

    private static final class ViewHolder extends RecyclerView.ViewHolder {
        final Holder mHolder = this::getBindingAdapterPosition;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
