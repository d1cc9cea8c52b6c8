/*
 * Stand-in for androidx.room.rxjava3.RxRoom (room-rxjava3, not served). Built on the served
 * room-runtime's InvalidationTracker: the query runs once on subscribe and again each time one of
 * its tables changes.
 */
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {

    private static final Object TABLES_CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Emits the callable's result now and after each change to the tables, on the database's query
     * executor (its transaction executor when inTransaction). A null result emits nothing.
     */
    @NonNull
    public static <T> Observable<T> createObservable(@NonNull RoomDatabase database,
            boolean inTransaction, @NonNull String[] tableNames, @NonNull Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe<T> query = Maybe.fromCallable(callable);
        return tableChanges(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(changed -> query);
    }

    /** Emits once on subscribe and once per invalidation of any of the tables. */
    private static Observable<Object> tableChanges(RoomDatabase database, String[] tableNames) {
        return Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(TABLES_CHANGED);
                }
            };
            InvalidationTracker tracker = database.getInvalidationTracker();
            tracker.addObserver(observer);
            emitter.setCancellable(() -> tracker.removeObserver(observer));
            emitter.onNext(TABLES_CHANGED);
        });
    }
}
