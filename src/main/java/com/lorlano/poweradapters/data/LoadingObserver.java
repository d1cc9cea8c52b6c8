package com.lorlano.poweradapters.data;

/**
 * Told when {@link Data#isLoading()} may have changed.
 */
public interface LoadingObserver {
    void onLoadingChange();
}
