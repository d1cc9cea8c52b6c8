package com.lorlano.poweradapters.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.ViewFactories;
import com.lorlano.poweradapters.ViewFactory;

import java.util.List;

/**
 * Creates the views of items of one kind and binds an item to such a view. All views a binder creates share one
 * view type, the binder itself.
 */
public abstract class Binder<T, V extends View> {

    @NonNull
    public abstract View newView(@NonNull ViewGroup parent);

    public abstract void bindView(@NonNull Container container, T t, @NonNull V v, @NonNull Holder holder,
                                  @NonNull List<Object> payloads);

    public boolean isEnabled(T t, int position) {
        return true;
    }

    /**
     * Inflates the layout, whose root must be a V, and binds with the function.
     */
    @NonNull
    public static <T, V extends View> Binder<T, V> create(@LayoutRes int layoutResource,
                                                          @NonNull final BindFunction<T, V> bindFunction) {
        final ViewFactory viewFactory = ViewFactories.asViewFactory(layoutResource);
        return new Binder<T, V>() {
            @NonNull
            @Override
            public View newView(@NonNull ViewGroup parent) {
                return viewFactory.create(parent);
            }

            @Override
            public void bindView(@NonNull Container container, T t, @NonNull V v, @NonNull Holder holder,
                                 @NonNull List<Object> payloads) {
                bindFunction.bind(container, t, v, holder);
            }
        };
    }

    public interface BindFunction<T, V extends View> {
        void bind(@NonNull Container container, T t, @NonNull V v, @NonNull Holder holder);
    }
}
