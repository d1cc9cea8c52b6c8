package com.lorlano.poweradapters.data;

/**
 * Told when {@link Data#available()} may have changed.
 */
public interface AvailableObserver {
    void onAvailableChange();
}
