package com.lorlano.poweradapters.data;

import androidx.annotation.NonNull;

/**
 * Told of each error a {@link Data} meets while loading.
 */
public interface ErrorObserver {
    void onError(@NonNull Throwable e);
}
