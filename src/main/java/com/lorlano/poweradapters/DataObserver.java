package com.lorlano.poweradapters;

import androidx.annotation.Nullable;

/**
 * Receives the changes of an adapter or a data set, in the same terms as RecyclerView's notifications.
 */
public interface DataObserver {
    void onChanged();

    void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);
}
