package com.dalrenex.marvin.io;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A variant of {@link android.os.FileObserver} that observes directories for changes to a set of
 * known files as opposed to a single file or anything in the directory.
 *
 */
public abstract class FileSetObserver {
    private static final Logger log = LoggerFactory.getLogger(FileSetObserver.class);

    private final Object mLock = new Object();

    private final int mMask;

    private boolean mWatching;

    /**
     * Files are keyed by parent directory. There is one FileObserver per directory holding at
     * least one tracked file, and mFileObservers keeps the same keys.
     */
    private final Map<File, Set<File>> mFiles = new HashMap<>();

    private final Map<File, FileObserver> mFileObservers = new HashMap<>();

    /**
     * Constructor.
     *
     * @param mask Mask passed to {@link FileObserver}s created to track files.
     */
    protected FileSetObserver(final int mask) {
        mMask = mask;
    }

    /**
     * Checks whether the observer is currently observing files for changes.
     *
     * @return True if files are being observed for changes
     */
    public boolean isWatching() {
        // This is read without mLock, and the field is not volatile, so other threads may see a
        // stale value.
        return mWatching;
    }

    /**
     * Starts watching files and directories for changes.
     */
    public void startWatching() {
        synchronized (mLock) {
            if (!mWatching) {
                // The flag is set before the loop, so observers created afterwards by
                // startObserving also start immediately.
                mWatching = true;

                for (final FileObserver observer : mFileObservers.values()) {
                    observer.startWatching();
                }
            }
        }
    }

    /**
     * Stops watching files and directories for changes.
     */
    public void stopWatching() {
        synchronized (mLock) {
            if (mWatching) {
                mWatching = false;

                for (final FileObserver observer : mFileObservers.values()) {
                    observer.stopWatching();
                }
            }
        }
    }

    /**
     * Adds a file to be watched.
     *
     * @param file File to watch
     */
    public void add(final File file) {
        synchronized (mLock) {
            final File parent = file.getParentFile();
            // A file with no parent, such as a bare relative name, is ignored without any error.
            // remove() does the same.
            if (parent == null) {
                return;
            }

            Set<File> files = mFiles.get(parent);
            if (files == null) {
                files = new HashSet<>();
                mFiles.put(parent, files);

                // Only the first file tracked in a directory creates that directory's observer.
                startObserving(parent);
            }

            // Adding the same file again has no further effect, since the set keeps one entry.
            files.add(file);
        }
    }

    /**
     * Removes a file to be watched.
     *
     * @param file File to remove from the watch list
     */
    public void remove(final File file) {
        synchronized (mLock) {
            final File parent = file.getParentFile();
            if (parent == null) {
                return;
            }

            final Set<File> files = mFiles.get(parent);
            if (files != null) {
                // The directory observer stops only when a file that was actually tracked leaves
                // the set empty.
                if (files.remove(file)) {
                    if (files.isEmpty()) {
                        mFiles.remove(parent);
                        stopObserving(parent);
                    }
                }
            }
        }
    }

    /**
     * Called when an event has been detected on one of the watched files. It is wise
     * if the implementation is kept brief.
     *
     * @param event Event detected
     * @param file File for which the event occurred
     */
    protected abstract void onEvent(int event, File file);

    /**
     * Dispatches an event received from a file.
     *
     * @param event Description of the event that occurred
     * @param file File on which the event occurred
     */
    private void dispatchEvent(final int event, final File file) {
        try {
            onEvent(event, file);
        } catch (final Throwable t) {
            // Throwables from the subclass are logged and swallowed, so a failing callback does
            // not propagate out of the observer's event callback.
            log.error("Error dispatching event callback", t);
        }
    }

    /**
     * Starts observing a given directory.
     *
     * @param dir Directory for which to begin observation.
     */
    private void startObserving(final File dir) {
        final FileObserver observer;
        // mLock is reentrant, and add() already holds it when this runs.
        synchronized (mLock) {
            observer = new FileObserver(dir.getAbsolutePath(), mMask) {
                @Override
                public void onEvent(final int event, final String path) {
                    // Events that carry no path, such as those on the watched directory itself,
                    // are dropped.
                    if (path != null) {
                        dispatchEvent(event, new File(dir, path));
                    }
                }
            };

            mFileObservers.put(dir, observer);

            // If watching is off, the observer stays idle until startWatching() starts every
            // stored observer.
            if (mWatching) {
                observer.startWatching();
            }
        }

        log.trace("Starting observing " + dir);
    }

    /**
     * Stops observation of a given directory.
     *
     * @param dir Directory for which to stop observation
     */
    private void stopObserving(final File dir) {
        synchronized (mLock) {
            // Removing the map entry first ensures a later startWatching() cannot restart this
            // observer.
            final FileObserver observer = mFileObservers.remove(dir);
            if (observer != null) {
                observer.stopWatching();
            }
        }

        log.trace("Stopped observing " + dir);
    }
}
