package com.lorlano.poweradapters.binding;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a {@link Mapper} that picks a binder by the item's class. An item of a subclass of a bound class gets
 * that class's binder; the nearest bound superclass wins, then the first bound class the item is an instance of.
 */
public final class MapperBuilder<T> {

    private final LinkedHashMap<Class<?>, Binder<?, ?>> mBinders = new LinkedHashMap<>();

    @NonNull
    public <E extends T> MapperBuilder<T> bind(@NonNull Class<E> itemClass, @NonNull Binder<? super E, ?> binder) {
        mBinders.put(itemClass, binder);
        return this;
    }

    @NonNull
    public Mapper build() {
        final LinkedHashMap<Class<?>, Binder<?, ?>> binders = new LinkedHashMap<>(mBinders);
        return (item, position) -> {
            for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
                Binder<?, ?> binder = binders.get(c);
                if (binder != null) {
                    return binder;
                }
            }
            for (Map.Entry<Class<?>, Binder<?, ?>> entry : binders.entrySet()) {
                if (entry.getKey().isInstance(item)) {
                    return entry.getValue();
                }
            }
            return null;
        };
    }
}
