package com.lorlano.poweradapters.rxjava3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.PowerAdapter;
import com.lorlano.poweradapters.SimpleDataObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * The changes of an adapter as observables. Subscribing observes the adapter; subscribe and dispose on the main
 * thread.
 */
public final class RxPowerAdapter {

    private RxPowerAdapter() {
    }

    /**
     * The item count on subscription and after each change.
     */
    @NonNull
    public static Observable<Integer> itemCount(@NonNull final PowerAdapter adapter) {
        return Observable.create(emitter -> {
            emitter.onNext(adapter.getItemCount());
            observe(adapter, emitter, new SimpleDataObserver() {
                @Override
                public void onChanged() {
                    emitter.onNext(adapter.getItemCount());
                }
            });
        });
    }

    @NonNull
    public static Observable<ChangeEvent> changes(@NonNull final PowerAdapter adapter) {
        return Observable.create(emitter -> observe(adapter, emitter, new EventObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                emitter.onNext(new ChangeEvent(adapter, positionStart, itemCount, payload));
            }
        }));
    }

    @NonNull
    public static Observable<InsertEvent> inserts(@NonNull final PowerAdapter adapter) {
        return Observable.create(emitter -> observe(adapter, emitter, new EventObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                emitter.onNext(new InsertEvent(adapter, positionStart, itemCount));
            }
        }));
    }

    @NonNull
    public static Observable<RemoveEvent> removes(@NonNull final PowerAdapter adapter) {
        return Observable.create(emitter -> observe(adapter, emitter, new EventObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                emitter.onNext(new RemoveEvent(adapter, positionStart, itemCount));
            }
        }));
    }

    @NonNull
    public static Observable<MoveEvent> moves(@NonNull final PowerAdapter adapter) {
        return Observable.create(emitter -> observe(adapter, emitter, new EventObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                emitter.onNext(new MoveEvent(adapter, fromPosition, toPosition, itemCount));
            }
        }));
    }

    private static void observe(PowerAdapter adapter, ObservableEmitter<?> emitter, DataObserver observer) {
        adapter.registerDataObserver(observer);
        emitter.setCancellable(() -> adapter.unregisterDataObserver(observer));
    }

    /**
     * Ignores every change; each observable overrides the kind it reports.
     */
    private static class EventObserver implements DataObserver {
        @Override
        public void onChanged() {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }
}
