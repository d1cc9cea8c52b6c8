/*
 * Forwards every Cursor call unchanged to the wrapped mCursor, so a subclass can override single
 * methods and inherit the rest.
 */
package com.dalrenex.marvin.orm;

import java.util.Iterator;
import java.util.List;

public class CursorWrapper<T> implements Cursor<T> {

    /**
     * All state lives in the wrapped cursor: its position, closed flag and observers, and closing
     * the wrapper closes it.
     */
    protected final Cursor<T> mCursor;

    public CursorWrapper(Cursor<T> cursor) {
        mCursor = cursor;
    }

    @Override
    public int getPosition() {
        return mCursor.getPosition();
    }

    @Override
    public boolean hasNext() {
        return mCursor.hasNext();
    }

    @Override
    public T next() {
        return mCursor.next();
    }

    @Override
    public void moveToFirst() {
        mCursor.moveToFirst();
    }

    @Override
    public void moveAbsolute(int position) {
        mCursor.moveAbsolute(position);
    }

    @Override
    public void moveRelative(int delta) {
        mCursor.moveRelative(delta);
    }

    @Override
    public T get(int position) {
        return mCursor.get(position);
    }

    @Override
    public int size() {
        return mCursor.size();
    }

    @Override
    public boolean isEmpty() {
        return mCursor.isEmpty();
    }

    @Override
    public void close() {
        mCursor.close();
    }

    @Override
    public boolean isClosed() {
        return mCursor.isClosed();
    }

    @Override
    public List<T> toList() {
        return mCursor.toList();
    }

    @Override
    public void addObserver(Observer observer) {
        mCursor.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        mCursor.removeObserver(observer);
    }

    @Override
    public Iterator<T> iterator() {
        // Returns the wrapped cursor's own iterator, so it resets and advances that cursor's
        // position and bypasses any next or hasNext overridden in a subclass.
        return mCursor.iterator();
    }
}
