package com.lorlano.poweradapters.data.rxjava3

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.lorlano.poweradapters.SimpleDataObserver
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.ErrorObserver
import com.lorlano.poweradapters.data.LoadingObserver
import com.lorlano.poweradapters.data.toData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A Data showing the lists the observable emits. The factory's observable is subscribed while the data is observed
 * (and again on refresh or reload); each list replaces the shown one, compared as the diff strategy says (without
 * one, as a whole). Loading lasts from subscribing until the first list, an error or completion.
 */
fun <T> observableData(
        fetcher: (LoadType) -> Observable<out List<T>>,
        diffStrategy: DiffStrategy<T>? = null,
        diffComputation: DiffComputation = DiffComputation.Synchronous
): Data<T> = ObservableData(fetcher, diffStrategy, diffComputation)

/**
 * As above, with the factory last so it can follow the call.
 */
fun <T> observableData(
        diffStrategy: DiffStrategy<T>? = null,
        diffComputation: DiffComputation = DiffComputation.Synchronous,
        observableFactory: (LoadType) -> Observable<out List<T>>
): Data<T> = ObservableData(observableFactory, diffStrategy, diffComputation)

/**
 * As above, for callers naming every argument.
 */
fun <T> observableData(
        diffComputation: DiffComputation,
        diffStrategy: DiffStrategy<T>?,
        upstream: (LoadType) -> Observable<out List<T>>
): Data<T> = ObservableData(upstream, diffStrategy, diffComputation)

/**
 * The items as they are on subscription and after each change, as a Data that no longer changes. One update may
 * be reported as several changes; equal lists in a row are emitted once. Subscribing observes the data, so it
 * starts loading.
 */
fun <T> Data<T>.elements(): Observable<Data<T>> = Observable.create<List<T>> { emitter ->
    val observer = object : SimpleDataObserver() {
        override fun onChanged() = emitter.onNext(toList())
    }
    emitter.onNext(toList())
    registerDataObserver(observer)
    emitter.setCancellable { unregisterDataObserver(observer) }
}.distinctUntilChanged().map { it.toData() }

/**
 * Whether the data is loading, on subscription and after each change.
 */
fun Data<*>.loading(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
    val observer = LoadingObserver { emitter.onNext(isLoading) }
    emitter.onNext(isLoading)
    registerLoadingObserver(observer)
    emitter.setCancellable { unregisterLoadingObserver(observer) }
}.distinctUntilChanged()

/**
 * The errors the data meets from now on.
 */
fun Data<*>.errors(): Observable<Throwable> = Observable.create { emitter ->
    val observer = ErrorObserver { emitter.onNext(it) }
    registerErrorObserver(observer)
    emitter.setCancellable { unregisterErrorObserver(observer) }
}

private class ObservableData<T>(
        private val observableFactory: (LoadType) -> Observable<out List<T>>,
        private val diffStrategy: DiffStrategy<T>?,
        private val diffComputation: DiffComputation
) : Data<T>() {

    private var items: List<T> = emptyList()
    private var disposable: Disposable? = null
    private var loading = false

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemRangeMoved(fromPosition, toPosition, 1)

        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
    }

    override fun get(position: Int, flags: Int): T = items[position]

    override fun size(): Int = items.size

    override fun isLoading(): Boolean = loading

    override fun refresh() {
        if (dataObserverCount > 0) subscribe(LoadType.REFRESH)
    }

    override fun reload() {
        val size = items.size
        items = emptyList()
        notifyItemRangeRemoved(0, size)
        if (dataObserverCount > 0) subscribe(LoadType.RELOAD)
    }

    override fun onFirstDataObserverRegistered() {
        super.onFirstDataObserverRegistered()
        subscribe(LoadType.REFRESH)
    }

    override fun onLastDataObserverUnregistered() {
        super.onLastDataObserverUnregistered()
        disposable?.dispose()
        disposable = null
        setLoading(false)
    }

    private fun subscribe(loadType: LoadType) {
        disposable?.dispose()
        setLoading(true)
        val diffScheduler = when (diffComputation) {
            is DiffComputation.Synchronous -> AndroidSchedulers.mainThread()
            is DiffComputation.Asynchronous -> diffComputation.scheduler
        }
        // Each list is compared with the one before it in this subscription; the results are applied in order.
        var previous = items
        disposable = observableFactory(loadType)
                .observeOn(diffScheduler)
                .map { list ->
                    val next = list.toList()
                    val diff = diffStrategy?.let { diff(previous, next, it) }
                    previous = next
                    Update(next, diff)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ update ->
                    items = update.items
                    update.diff?.dispatchUpdatesTo(updateCallback) ?: notifyDataSetChanged()
                    setLoading(false)
                }, { e ->
                    setLoading(false)
                    notifyError(e)
                }, {
                    setLoading(false)
                })
    }

    private fun setLoading(loading: Boolean) {
        if (this.loading != loading) {
            this.loading = loading
            notifyLoadingChanged()
        }
    }

    private fun diff(old: List<T>, new: List<T>, strategy: DiffStrategy<T>): DiffUtil.DiffResult {
        val fineGrained = strategy as DiffStrategy.FineGrained<T>
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    fineGrained.areItemsTheSame(old[oldItemPosition], new[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    fineGrained.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
        })
    }

    private class Update<T>(val items: List<T>, val diff: DiffUtil.DiffResult?)
}
