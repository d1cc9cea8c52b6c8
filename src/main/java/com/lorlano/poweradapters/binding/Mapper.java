package com.lorlano.poweradapters.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Picks the binder for an item, for lists that mix kinds of items.
 */
public interface Mapper {
    @Nullable
    Binder<?, ?> getBinder(@NonNull Object item, int position);
}
