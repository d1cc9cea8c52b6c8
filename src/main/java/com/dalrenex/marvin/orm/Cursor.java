package com.dalrenex.marvin.orm;

import java.io.Closeable;
import java.util.List;

/**
 * Provides (random) access to a sequence of db rows. Virtually *not* based on an actual android database cursor.
 */
public interface Cursor<T> extends Closeable, Iterable<T> {

    int getPosition();

    /**
     * For AbstractCursor this is true while the position is below size().
     */
    boolean hasNext();

    /**
     * Returns the next element in the iteration.
     *
     * @return the next element in the iteration
     */
    T next();

    void moveToFirst();

    void moveAbsolute(int position);

    void moveRelative(int delta);

    T get(int position);

    int size();

    boolean isEmpty();

    void close();

    boolean isClosed();

    List<T> toList();

    /**
     * AbstractCursor drops all observers on close, so a closed cursor notifies no one.
     */
    interface Observer {
        void onChange();
    }

    void addObserver(Observer observer);

    void removeObserver(Observer observer);
}
