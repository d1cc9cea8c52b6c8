package com.lorlano.poweradapters.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.Predicate;
import com.lorlano.poweradapters.SimpleDataObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A list of items that may load and change over time, reporting its changes, loading state and errors to
 * observers. Loading sources usually start work when the first data observer registers. Used on the main thread
 * only.
 */
public abstract class Data<T> implements Iterable<T> {

    private final ArrayList<DataObserver> mDataObservers = new ArrayList<>();
    private final ArrayList<LoadingObserver> mLoadingObservers = new ArrayList<>();
    private final ArrayList<ErrorObserver> mErrorObservers = new ArrayList<>();
    private final ArrayList<AvailableObserver> mAvailableObservers = new ArrayList<>();

    /**
     * The item at the position. Flags are hints to sources that produce items on demand; plain sources ignore them.
     */
    public abstract T get(int position, int flags);

    public final T get(int position) {
        return get(position, 0);
    }

    public abstract int size();

    public boolean isEmpty() {
        return size() == 0;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * How many more items the source could still supply: 0 once everything is loaded, Integer.MAX_VALUE while
     * unknown.
     */
    public int available() {
        return 0;
    }

    /**
     * Loads the items again, keeping the current ones until the new ones arrive.
     */
    public void refresh() {
    }

    /**
     * Drops the current items and loads them again.
     */
    public void reload() {
    }

    /**
     * Marks the items stale, so the next time they are needed they are loaded again.
     */
    public void invalidate() {
    }

    /**
     * A live view of the items that pass the predicate.
     */
    @NonNull
    public final Data<T> filter(@NonNull Predicate<? super T> predicate) {
        return new FilterData<>(this, predicate);
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int mPosition;

            @Override
            public boolean hasNext() {
                return mPosition < size();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(mPosition++);
            }
        };
    }

    public final void registerDataObserver(@NonNull DataObserver observer) {
        if (!mDataObservers.contains(observer)) {
            mDataObservers.add(observer);
            if (mDataObservers.size() == 1) {
                onFirstDataObserverRegistered();
            }
        }
    }

    public final void unregisterDataObserver(@NonNull DataObserver observer) {
        if (mDataObservers.remove(observer) && mDataObservers.isEmpty()) {
            onLastDataObserverUnregistered();
        }
    }

    public final void registerLoadingObserver(@NonNull LoadingObserver observer) {
        if (!mLoadingObservers.contains(observer)) {
            mLoadingObservers.add(observer);
        }
    }

    public final void unregisterLoadingObserver(@NonNull LoadingObserver observer) {
        mLoadingObservers.remove(observer);
    }

    public final void registerErrorObserver(@NonNull ErrorObserver observer) {
        if (!mErrorObservers.contains(observer)) {
            mErrorObservers.add(observer);
        }
    }

    public final void unregisterErrorObserver(@NonNull ErrorObserver observer) {
        mErrorObservers.remove(observer);
    }

    public final void registerAvailableObserver(@NonNull AvailableObserver observer) {
        if (!mAvailableObservers.contains(observer)) {
            mAvailableObservers.add(observer);
        }
    }

    public final void unregisterAvailableObserver(@NonNull AvailableObserver observer) {
        mAvailableObservers.remove(observer);
    }

    protected final int getDataObserverCount() {
        return mDataObservers.size();
    }

    protected void onFirstDataObserverRegistered() {
    }

    protected void onLastDataObserverUnregistered() {
    }

    protected final void notifyDataSetChanged() {
        for (DataObserver observer : new ArrayList<>(mDataObservers)) {
            observer.onChanged();
        }
    }

    protected final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mDataObservers)) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }
    }

    protected final void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mDataObservers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    protected final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mDataObservers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    protected final void notifyItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (itemCount > 0) {
            for (DataObserver observer : new ArrayList<>(mDataObservers)) {
                observer.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }
    }

    protected final void notifyLoadingChanged() {
        for (LoadingObserver observer : new ArrayList<>(mLoadingObservers)) {
            observer.onLoadingChange();
        }
    }

    protected final void notifyAvailableChanged() {
        for (AvailableObserver observer : new ArrayList<>(mAvailableObservers)) {
            observer.onAvailableChange();
        }
    }

    protected final void notifyError(@NonNull Throwable e) {
        for (ErrorObserver observer : new ArrayList<>(mErrorObservers)) {
            observer.onError(e);
        }
    }

    /**
     * Copies the passing items of its source whenever the source changes, while it is observed itself.
     */
    private static final class FilterData<T> extends Data<T> {
        private final Data<? extends T> mSource;
        private final Predicate<? super T> mPredicate;
        private final ArrayList<T> mItems = new ArrayList<>();

        private final DataObserver mDataObserver = new SimpleDataObserver() {
            @Override
            public void onChanged() {
                update();
                notifyDataSetChanged();
            }
        };
        private final LoadingObserver mLoadingObserver = this::notifyLoadingChanged;
        private final ErrorObserver mErrorObserver = this::notifyError;
        private final AvailableObserver mAvailableObserver = this::notifyAvailableChanged;

        FilterData(Data<? extends T> source, Predicate<? super T> predicate) {
            mSource = source;
            mPredicate = predicate;
        }

        private void update() {
            mItems.clear();
            for (T item : mSource) {
                if (mPredicate.apply(item)) {
                    mItems.add(item);
                }
            }
        }

        @Override
        public T get(int position, int flags) {
            return mItems.get(position);
        }

        @Override
        public int size() {
            return mItems.size();
        }

        @Override
        public boolean isLoading() {
            return mSource.isLoading();
        }

        @Override
        public int available() {
            return mSource.available();
        }

        @Override
        public void refresh() {
            mSource.refresh();
        }

        @Override
        public void reload() {
            mSource.reload();
        }

        @Override
        public void invalidate() {
            mSource.invalidate();
        }

        @Override
        protected void onFirstDataObserverRegistered() {
            super.onFirstDataObserverRegistered();
            mSource.registerLoadingObserver(mLoadingObserver);
            mSource.registerErrorObserver(mErrorObserver);
            mSource.registerAvailableObserver(mAvailableObserver);
            mSource.registerDataObserver(mDataObserver);
            update();
            notifyDataSetChanged();
        }

        @Override
        protected void onLastDataObserverUnregistered() {
            super.onLastDataObserverUnregistered();
            mSource.unregisterDataObserver(mDataObserver);
            mSource.unregisterAvailableObserver(mAvailableObserver);
            mSource.unregisterErrorObserver(mErrorObserver);
            mSource.unregisterLoadingObserver(mLoadingObserver);
        }
    }
}
