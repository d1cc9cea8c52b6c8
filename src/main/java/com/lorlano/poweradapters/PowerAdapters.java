package com.lorlano.poweradapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;

public final class PowerAdapters {

    private PowerAdapters() {
    }

    /**
     * Shows the adapter in a ListView or another AdapterView. The adapter is observed only while the list observes
     * the result.
     */
    @NonNull
    public static ListAdapter toListAdapter(@NonNull PowerAdapter adapter) {
        return new ListAdapterConverter(adapter);
    }

    /**
     * A ListView needs its number of view types up front. The adapter's view types get numbers as they appear;
     * any beyond this many are not recycled.
     */
    private static final int VIEW_TYPE_COUNT = 32;

    private static final class ListAdapterConverter extends BaseAdapter {
        private final PowerAdapter mAdapter;
        private final HashMap<Object, Integer> mViewTypes = new HashMap<>();
        private final WeakHashMap<View, ListHolder> mHolders = new WeakHashMap<>();
        private int mObserverCount;

        private final DataObserver mDataObserver = new SimpleDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        ListAdapterConverter(PowerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (++mObserverCount == 1) {
                mAdapter.registerDataObserver(mDataObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--mObserverCount == 0) {
                mAdapter.unregisterDataObserver(mDataObserver);
            }
        }

        @Override
        public int getCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            Object viewType = mAdapter.getItemViewType(position);
            Integer number = mViewTypes.get(viewType);
            if (number == null) {
                if (mViewTypes.size() == VIEW_TYPE_COUNT) {
                    return IGNORE_ITEM_VIEW_TYPE;
                }
                number = mViewTypes.size();
                mViewTypes.put(viewType, number);
            }
            return number;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            View view = convertView != null ? convertView : mAdapter.newView(parent, mAdapter.getItemViewType(position));
            ListHolder holder = mHolders.get(view);
            if (holder == null) {
                holder = new ListHolder();
                mHolders.put(view, holder);
            }
            holder.mPosition = position;
            mAdapter.bindView(() -> parent, view, holder, Collections.emptyList());
            return view;
        }
    }

    /**
     * A list view is rebound whenever its position changes, so the position of the last bind is current.
     */
    private static final class ListHolder implements Holder {
        int mPosition;

        @Override
        public int getPosition() {
            return mPosition;
        }
    }
}
