package com.lorlano.poweradapters.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.lorlano.poweradapters.Container;
import com.lorlano.poweradapters.Holder;
import com.lorlano.poweradapters.ViewFactories;
import com.lorlano.poweradapters.ViewFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

public final class ViewHolderBinder {

    private ViewHolderBinder() {
    }

    /**
     * Inflates the layout and makes one view holder per view, which each bind receives.
     */
    @NonNull
    public static <T, H extends ViewHolder> Binder<T, View> create(@LayoutRes int layoutResource,
                                                                   @NonNull final ViewHolderFactory<H> viewHolderFactory,
                                                                   @NonNull final BindFunction<T, H> bindFunction) {
        final ViewFactory viewFactory = ViewFactories.asViewFactory(layoutResource);
        return new Binder<T, View>() {
            private final WeakHashMap<View, WeakReference<H>> mViewHolders = new WeakHashMap<>();

            @NonNull
            @Override
            public View newView(@NonNull ViewGroup parent) {
                View view = viewFactory.create(parent);
                mViewHolders.put(view, new WeakReference<>(viewHolderFactory.create(view)));
                return view;
            }

            @Override
            public void bindView(@NonNull Container container, T t, @NonNull View v, @NonNull Holder holder,
                                 @NonNull List<Object> payloads) {
                WeakReference<H> ref = mViewHolders.get(v);
                H viewHolder = ref != null ? ref.get() : null;
                if (viewHolder == null) {
                    viewHolder = viewHolderFactory.create(v);
                    mViewHolders.put(v, new WeakReference<>(viewHolder));
                }
                bindFunction.bind(container, t, viewHolder, holder);
            }
        };
    }

    public interface ViewHolderFactory<H extends ViewHolder> {
        @NonNull
        H create(@NonNull View view);
    }

    public interface BindFunction<T, H extends ViewHolder> {
        void bind(@NonNull Container container, T t, @NonNull H viewHolder, @NonNull Holder holder);
    }
}
