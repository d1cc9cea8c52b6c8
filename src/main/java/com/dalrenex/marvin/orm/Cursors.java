/*
 * Factory methods that build Cursor instances over nothing, a list or array, another cursor, or an
 * Android database cursor. Each nested class extends AbstractCursor and supplies get and size, so
 * position handling, closing and observer dispatch come from that base class. The transforming and
 * Android-backed cursors register an observer on their source and re-dispatch its changes to their
 * own observers; closing them unregisters it and closes the source.
 */
package com.dalrenex.marvin.orm;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Utility methods relating to {@link Cursor}.
 */
public class Cursors {

    private Cursors() {
    }

    public static <T> Cursor<T> emptyCursor() {
        // size is 0, so hasNext is false at once and toList returns an empty list; get returns
        // null for any position.
        return new AbstractCursor<T>() {
            @Override
            public T get(int position) {
                return null;
            }

            @Override
            public int size() {
                return 0;
            }
        };
    }

    public static <F, T> Cursor<T> transform(Cursor<F> cursor, Function1<? super F, ? extends T> function) {
        return new TransformCursor<>(cursor, function);
    }

    @SafeVarargs
    public static <T> Cursor<T> forElements(T... elements) {
        // Arrays.asList gives a fixed-size view over the array, so later writes to the array show
        // up through get.
        return new ListCursor<>(Arrays.asList(elements));
    }

    public static <T> Cursor<T> forList(List<? extends T> list) {
        // The list is kept by reference, so later changes to it appear in get and size, though no
        // observer is notified.
        return new ListCursor<>(list);
    }

    public static <T> Cursor<T> wrapAndroidCursor(android.database.Cursor androidCursor, final RowMapper<T> rowMapper) {
        return new AndroidCursor<>(androidCursor, rowMapper);
    }

    static class TransformCursor<F, T> extends AbstractCursor<T> {
        private final Cursor<F> mCursor;
        private final Function1<? super F, ? extends T> mFunction;
        /**
         * Forwards source changes to this cursor's own observers.
         */
        private final Observer mObserver = new Observer() {
            @Override
            public void onChange() {
                dispatchDataChanged();
            }
        };

        TransformCursor(Handler handler, Cursor<F> cursor, Function1<? super F, ? extends T> function) {
            super(handler);
            mCursor = cursor;
            mFunction = function;
            // Registered at construction; only onClose removes it.
            mCursor.addObserver(mObserver);
        }

        TransformCursor(Cursor<F> cursor, Function1<? super F, ? extends T> function) {
            mCursor = cursor;
            mFunction = function;
            mCursor.addObserver(mObserver);
        }

        private T convert(F from) {
            // Applied on every get with no caching, so two get(3) calls run the function twice.
            return mFunction.invoke(from);
        }

        @Override
        public T get(int position) {
            if (isClosed())
                throw new IllegalStateException("Cursor is closed");
            return convert(mCursor.get(position));
        }

        @Override
        public int size() {
            return mCursor.size();
        }

        @Override
        protected void onClose() {
            try {
                // The finally block ensures the source is closed even if removing the observer
                // throws.
                mCursor.removeObserver(mObserver);
            } finally {
                mCursor.close();
            }
        }
    }

    static class ListCursor<T> extends AbstractCursor<T> {
        private final List<? extends T> mList;

        ListCursor(List<? extends T> list) {
            mList = list;
        }

        @Override
        public T get(int position) {
            return mList.get(position);
        }

        @Override
        public int size() {
            return mList.size();
        }
    }

    static class AndroidCursor<T> extends AbstractCursor<T> {
        private final android.database.Cursor mCursor;
        private final RowMapper<T> mRowMapper;
        /**
         * Android content changes arrive on the main looper and are re-dispatched through the
         * handler held by the base class.
         */
        private final ContentObserver mContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                dispatchDataChanged();
            }
        };

        AndroidCursor(android.database.Cursor cursor, RowMapper<T> rowMapper) {
            mRowMapper = rowMapper;
            mCursor = cursor;
            mCursor.registerContentObserver(mContentObserver);
        }

        @Override
        public T get(int position) {
            // moveToPosition returns false outside 0..getCount()-1, so get(size()) throws instead
            // of mapping a stale row. The Android cursor's own position is separate from the base
            // class position.
            if (mCursor.moveToPosition(position))
                return mRowMapper.map(mCursor);
            throw new RuntimeException("Failed to move cursor to position " + position);
        }

        @Override
        public int size() {
            return mCursor.getCount();
        }

        @Override
        protected void onClose() {
            try {
                mCursor.unregisterContentObserver(mContentObserver);
            } finally {
                mCursor.close();
            }
        }
    }
}
