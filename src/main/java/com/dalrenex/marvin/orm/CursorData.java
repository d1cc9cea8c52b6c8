package com.dalrenex.marvin.orm;

import com.lorlano.concurrent.Task;
import com.lorlano.poweradapters.data.Data;

/**
 * Data source that extracts items from a {@link Cursor Cursor}.
 * <p>
 * This class loads the underlying cursor in the background when the first data observer is registered and notifies
 * observers when the data has been changed.
 */
public abstract class CursorData<T> extends Data<T> {

    /**
     * Kept as one instance so the same reference is added to and removed from cursors.
     */
    private final Cursor.Observer mObserver = CursorData.this::refresh;
    private boolean mDirty = true;
    private Cursor<? extends T> mData;
    private Task<?> mTask;

    protected CursorData() {
    }

    /**
     * Loads and returns a new cursor.
     *
     * @return newly loaded cursor.
     * @throws Throwable if an error occurred and the operation was aborted
     */
    protected abstract Cursor<? extends T> loadCursor() throws Throwable;

    @Override
    public final T get(int positionInData, int positionInTotal) {
        // Throws if no cursor is loaded yet. size() is 0 in that state, so callers that respect it
        // never hit this.
        return mData.get(positionInData);
    }

    @Override
    public final int size() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Invoked when the underlying cursor has changed.
     *
     * @param previous old cursor.
     * @param current  new cursor.
     */
    protected void onCursorChange(Cursor<? extends T> previous, Cursor<? extends T> current) {
    }

    public final Cursor<? extends T> getCursor() {
        return mData;
    }

    @Override
    protected void onFirstDataObserverRegistered() {
        super.onFirstDataObserverRegistered();
        // The cursor is observed only while this data has observers, matching the removal below.
        if (mData != null)
            mData.addObserver(mObserver);
        refresh();
    }

    @Override
    protected void onLastDataObserverUnregistered() {
        super.onLastDataObserverUnregistered();
        cancelTask();
        if (mData != null)
            mData.removeObserver(mObserver);
    }

    @Override
    public final void refresh() {
        // Cancels any running load. A new load starts only if something is observing.
        mDirty = true;
        cancelTask();
        loadCursorIfAppropriate();
    }

    @Override
    public final void reload() {
        // Dropping the cursor first makes observers see every item removed before the new load
        // arrives.
        changeCursor(null);
        refresh();
    }

    @Override
    public final boolean isLoading() {
        return mTask != null;
    }

    @Override
    public final int available() {
        // MAX_VALUE until a first cursor loads, then 0.
        return mData != null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public final void invalidate() {
        mDirty = true;
    }

    public final void close() {
        if (mData != null)
            mData.close();
    }

    private void changeCursor(Cursor<? extends T> cursor) {
        Cursor<? extends T> previous = mData;
        // Passing the current cursor again does nothing: no notifications, and it is not closed.
        if (previous != cursor) {
            int oldSize = 0;
            int diff = 0;

            if (previous != null) {
                oldSize = previous.size();
                // diff ends as newSize - oldSize. For old 5, new 3: rows 0-2 changed, then 2
                // removed at 3 (5 + -2). For old 3, new 5: rows 0-2 changed, then 2 inserted at 3.
                diff -= previous.size();
                previous.removeObserver(mObserver);
                // This data owns its cursors: the replaced one is closed here.
                previous.close();
            }

            mData = cursor;

            int newSize = 0;
            if (mData != null) {
                // The new cursor is observed only when this data has observers, mirroring
                // onFirstDataObserverRegistered.
                if (getDataObserverCount() > 0)
                    mData.addObserver(mObserver);
                diff += mData.size();
                newSize = mData.size();
            }

            int common = Math.min(oldSize, newSize);

            // First notify change to overlapping region of old and new items.
            if (common > 0)
                notifyItemRangeChanged(0, common, null);

            // Then insert or remove the extra items depending on whether the size increased or decreased.
            if (diff < 0)
                notifyItemRangeRemoved(oldSize + diff, Math.abs(diff));
            else if (diff > 0)
                notifyItemRangeInserted(oldSize, Math.abs(diff));

            // Finally notify any availability changes.
            notifyAvailableChanged();

            onCursorChange(previous, cursor);
        }
    }

    private void loadCursorIfAppropriate() {
        // Loads only when dirty, no load is running, and at least one observer is registered.
        if (mDirty && mTask == null && getDataObserverCount() > 0) {
            mTask = new Task<Cursor<? extends T>>() {

                @Override
                protected Cursor<? extends T> call() throws Throwable {
                    return loadCursor();
                }

                @Override
                protected void onSuccess(Cursor<? extends T> cursor) throws Throwable {
                    // mDirty is cleared first, so the follow-up load below runs only if the change
                    // notifications marked the data dirty again.
                    mDirty = false;
                    mTask = null;
                    changeCursor(cursor);
                    notifyLoadingChanged();
                    loadCursorIfAppropriate();
                }

                @Override
                protected void onCanceled() throws Throwable {
                    mTask = null;
                    notifyLoadingChanged();
                }

                @Override
                protected void onFailure(Throwable t) throws Throwable {
                    mTask = null;
                    notifyLoadingChanged();
                    notifyError(t);
                }
            };
            // mTask is already set, so isLoading() reports true to listeners notified here.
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
