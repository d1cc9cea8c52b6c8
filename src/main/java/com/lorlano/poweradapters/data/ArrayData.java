package com.lorlano.poweradapters.data;

import androidx.annotation.NonNull;

import com.lorlano.concurrent.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list that {@link #load()} returns. The list is loaded in the background when the first data observer
 * registers and on each refresh while observed; a refresh while unobserved waits for the next observer.
 */
public abstract class ArrayData<T> extends Data<T> {

    private final ArrayList<T> mItems = new ArrayList<>();
    private boolean mDirty = true;
    private Task<?> mTask;

    /**
     * Runs on a background thread.
     */
    @NonNull
    protected abstract List<? extends T> load() throws Throwable;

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
        return mTask != null;
    }

    @Override
    public void refresh() {
        mDirty = true;
        cancelTask();
        loadIfAppropriate();
    }

    @Override
    public void reload() {
        int size = mItems.size();
        mItems.clear();
        notifyItemRangeRemoved(0, size);
        refresh();
    }

    @Override
    public void invalidate() {
        mDirty = true;
    }

    @Override
    protected void onFirstDataObserverRegistered() {
        super.onFirstDataObserverRegistered();
        loadIfAppropriate();
    }

    @Override
    protected void onLastDataObserverUnregistered() {
        super.onLastDataObserverUnregistered();
        // An interrupted load leaves the items stale, so the next observer loads them.
        if (mTask != null) {
            mDirty = true;
            cancelTask();
        }
    }

    private void loadIfAppropriate() {
        if (mDirty && mTask == null && getDataObserverCount() > 0) {
            mTask = new Task<List<? extends T>>() {
                @Override
                protected List<? extends T> call() throws Throwable {
                    return load();
                }

                @Override
                protected void onSuccess(List<? extends T> items) {
                    mDirty = false;
                    mTask = null;
                    mItems.clear();
                    mItems.addAll(items);
                    notifyDataSetChanged();
                    notifyLoadingChanged();
                }

                @Override
                protected void onFailure(Throwable e) {
                    mTask = null;
                    notifyLoadingChanged();
                    notifyError(e);
                }
            };
            notifyLoadingChanged();
            mTask.execute();
        }
    }

    private void cancelTask() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
            notifyLoadingChanged();
        }
    }
}
