/*
 * Supplies the shared state behind Cursor implementations: a read position, a closed flag and a
 * set of change observers, while subclasses provide get and size. Reads and moves of the position,
 * close and toList all run under mLock, so next, hasNext and the move methods see one consistent
 * position. Closing happens once: it clears the observers and then calls the onClose hook.
 * Subclasses signal data changes through dispatchDataChanged, which runs the observer callbacks
 * via the handler given at construction.
 */
package com.dalrenex.marvin.orm;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.dalrenex.marvin.util.HandlerUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base implementation of a Cursor which handles bookkeeping like position etc.
 */
public abstract class AbstractCursor<T> implements Cursor<T> {

    private static final Logger log = LoggerFactory.getLogger(AbstractCursor.class);

    protected final Object mLock = new Object();
    /**
     * Copy-on-write set, so dispatch iterates a snapshot and observers may add or remove
     * themselves during onChange; adding the same observer twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Observer> mObservers = Sets.newCopyOnWriteArraySet();
    protected boolean mClosed;
    protected int mPosition;
    private final Handler mHandler;
    /**
     * Captured at construction only for its stack trace, which finalize logs when the cursor was
     * never closed.
     */
    private final Throwable mThrowable;

    protected AbstractCursor(Handler handler) {
        mHandler = handler;
        mThrowable = new Throwable();
    }

    protected AbstractCursor() {
        // By default, observer callbacks are routed through the main looper.
        this(new Handler(Looper.getMainLooper()));
    }

    @Override
    public T next() {
        synchronized (mLock) {
            // There is no bounds check here: get receives the current position, and the position
            // advances only if get returns normally.
            T value = get(mPosition);
            ++mPosition;
            return value;
        }
    }

    @Override
    public int getPosition() {
        synchronized (mLock) {
            return mPosition;
        }
    }

    @Override
    public void moveToFirst() {
        synchronized (mLock) {
            mPosition = 0;
        }
    }

    @Override
    public void moveAbsolute(int position) {
        synchronized (mLock) {
            // Stored as given; any range checking is left to get, and hasNext simply compares
            // against size().
            mPosition = position;
        }
    }

    @Override
    public void moveRelative(int delta) {
        synchronized (mLock) {
            mPosition += delta;
        }
    }

    @Override
    public boolean hasNext() {
        synchronized (mLock) {
            return mPosition < size();
        }
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public void close() {
        synchronized (mLock) {
            // This guard makes close idempotent, so onClose runs at most once per cursor.
            if (!mClosed) {
                mClosed = true;
                mObservers.clear();
                onClose();
            }
        }
    }

    @Override
    public boolean isClosed() {
        synchronized (mLock) {
            return mClosed;
        }
    }

    @Override
    public List<T> toList() {
        synchronized (mLock) {
            // Copies every row by index, ignoring the current position, then closes the cursor
            // even when get throws, so the cursor cannot be reused afterwards.
            try {
                List<T> list = Lists.newArrayListWithExpectedSize(size());
                for (int i = 0; i < size(); i++)
                    list.add(get(i));
                return list;
            } finally {
                close();
            }
        }
    }

    @Override
    public void addObserver(Observer observer) {
        mObservers.add(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        mObservers.remove(observer);
    }

    @Override
    public Iterator<T> iterator() {
        // Resets the shared position, so each new iterator starts from 0, and two iterators on one
        // cursor advance the same position.
        moveToFirst();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return AbstractCursor.this.hasNext();
            }

            @Override
            public T next() {
                return AbstractCursor.this.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (!mClosed) {
            log.warn("Cursor wasn't closed; created here:", mThrowable);
        }
    }

    protected void onClose() {
    }

    protected void dispatchDataChanged() {
        // Observer callbacks run via mHandler; a failing observer is logged so the remaining
        // observers are still notified.
        HandlerUtils.runOnSameLooper(mHandler, new Runnable() {
            @Override
            public void run() {
                for (Observer observer : mObservers) {
                    try {
                        observer.onChange();
                    } catch (Throwable t) {
                        log.error("Error dispatching data changed notification to listener", t);
                    }
                }
            }
        });
    }
}
