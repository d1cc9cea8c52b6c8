/*
 * Adds RxJava helpers for Android views, boolean gating, tuple-combining, filtering, relay
 * creation and retry with growing delays. The attach-state stream, the combining helpers and the
 * filters wrap standard operators and add little state of their own. For retries, the Single and
 * Flowable backoff functions both pass their retryWhen error stream to the internal
 * Flowable<Throwable> helper. That helper pairs each error with an attempt index and returns
 * either a timer, which triggers a resubscription, or the error itself, which ends the source.
 */
package com.dalrenex.marvin.rx

import android.view.View
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import java.util.concurrent.TimeUnit
import kotlin.math.pow

fun View.attached() = Observable
    .defer {
        // Seeding the relay with the current attach state lets each subscriber get a value at
        // once. Because of defer, every subscription gets its own relay and listener.
        val relay = behaviorRelay(isAttachedToWindow)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                relay.accept(true)
            }

            override fun onViewDetachedFromWindow(v: View) {
                relay.accept(false)
            }
        })
        relay
    }!!

/**
 * Each time b turns true, the source is subscribed until b turns false, and switchMap drops any
 * earlier inner subscription. For b = true, false, true the source is subscribed twice, and b is
 * subscribed once for the outer chain and once per inner chain.
 */
fun <T> Observable<T>.takeWhile(b: Observable<Boolean>) = b
    .distinctUntilChanged()
    .filter { it }
    .switchMap { this.takeUntil(b
        .distinctUntilChanged()
        .filter { !it }
    ) }
@JvmName("takeWhileFor") fun <T> takeWhile(source: Observable<T>, b: Observable<Boolean>) = source.takeWhile(b)

/**
 * Nothing is emitted until both sources have emitted. For example, this = true and o = false emits
 * false, and a later o = true emits true.
 */
infix fun Observable<Boolean>.and(o: Observable<Boolean>) = Observable
    .combineLatest(this, o) { a, b -> a && b }!!
@JvmName("andFor") fun and(a: Observable<Boolean>, b: Observable<Boolean>) = a.and(b)

/**
 * Tuple forms of Observable.combineLatest: nothing is emitted until every source has emitted at
 * least once, then a new tuple of the latest values on each emission of any source.
 */
fun <A : Any, B : Any> combineLatest(a: Observable<A>, b: Observable<B>): Observable<Pair<A, B>> = Observable
    .combineLatest(a, b) { va, vb -> Pair(va, vb) }

fun <A : Any, B : Any, C : Any> combineLatest(a: Observable<A>, b: Observable<B>, c: Observable<C>): Observable<Triple<A, B, C>> = Observable
    .combineLatest(a, b, c) { va, vb, vc -> Triple(va, vb, vc) }

fun <A : Any, B : Any, C : Any, D : Any> combineLatest(
    a: Observable<A>,
    b: Observable<B>,
    c: Observable<C>,
    d: Observable<D>
): Observable<Quadruple<A, B, C, D>> = Observable
    .combineLatest(a, b, c, d) { va, vb, vc, vd -> Quadruple(va, vb, vc, vd) }

fun <A : Any, B : Any, C : Any, D : Any, E : Any> combineLatest(
    a: Observable<A>,
    b: Observable<B>,
    c: Observable<C>,
    d: Observable<D>,
    e: Observable<E>
): Observable<Quintuple<A, B, C, D, E>> = Observable
    .combineLatest(a, b, c, d, e) { va, vb, vc, vd, ve -> Quintuple(va, vb, vc, vd, ve) }

/**
 * All three overloads share this JVM name. The receiver becomes the first parameter, so the
 * overloads differ only by parameter count.
 */
@JvmName("combineLatestWith")
fun <A : Any, B : Any> Observable<A>.combineLatest(b: Observable<B>): Observable<Pair<A, B>> = Observable
    .combineLatest(this, b) { va, vb -> Pair(va, vb) }

@JvmName("combineLatestWith")
fun <A : Any, B : Any, C : Any> Observable<A>.combineLatest(b: Observable<B>, c: Observable<C>): Observable<Triple<A, B, C>> = Observable
    .combineLatest(this, b, c) { va, vb, vc -> Triple(va, vb, vc) }

@JvmName("combineLatestWith")
fun <A : Any, B : Any, C : Any, D : Any> Observable<A>.combineLatest(
    b: Observable<B>,
    c: Observable<C>,
    d: Observable<D>
): Observable<Quadruple<A, B, C, D>> = Observable
    .combineLatest(this, b, c, d) { va, vb, vc, vd -> Quadruple(va, vb, vc, vd) }

/**
 * The scan seed (0, empty) is emitted first and then filtered out, so counts start at 1. For
 * example, "a", "b" gives (1, "a"), (2, "b").
 */
fun <T> Observable<T>.withCount() = scan(0 to (null as T?).toOptional(), { previous, newValue ->
    (previous.first + 1) to newValue.toOptional()
})
    .filter { it.second.isPresent }
    .map { it.first to it.second.value!! }!!

fun Observable<Boolean>.filterTrue() = filter { it }!!
fun Observable<Boolean>.filterFalse() = filter { !it }!!

/**
 * Emits one Unit on subscription and then one Unit per source item, so downstream code runs once
 * before any source emission.
 */
fun <T> Observable<T>.startWithUnit() = this.map { }
    .startWithItem(Unit)!!

/**
 * The reified type check lets the cast in the following map always succeed for items that pass the
 * filter.
 */
inline fun <reified T> Observable<Any>.filterIsInstance() = filter { it is T }
    .map { it as T }!!
inline fun <reified T> Flowable<Any>.filterIsInstance() = filter { it is T }
    .map { it as T }!!

/**
 * distinctUntilChanged stops a repeated true from restarting the mapper. A false disposes the
 * running inner stream and emits nothing.
 */
fun <T> Observable<Boolean>.switchMapTrue(mapper: () -> Observable<T>) = distinctUntilChanged()
    .switchMap { if (it) mapper.invoke() else Observable.empty() }!!
/**
 * An empty Optional ends the current inner stream. A present value different, by equals, from the
 * previous one starts a new stream from the mapper.
 */
fun <T, V : Any> Observable<Optional<V>>.switchMapPresent(mapper: (V) -> Observable<T>) = distinctUntilChanged()
    .switchMap { optionalValue ->
        optionalValue.value?.let { value ->
            mapper.invoke(value)
        } ?: Observable.empty()
    }!!

fun <C : Collection<T>, T> Observable<C>.filterIsNotEmpty() = filter { !it.isEmpty() }
/**
 * The Empty variants map each match to Unit, so they only signal emptiness and carry no content.
 */
fun <C : Collection<T>, T> Observable<C>.filterIsEmpty() = filter { it.isEmpty() }
    .map { }!!

fun <C : Collection<T>, T> Flowable<C>.filterIsNotEmpty() = filter { !it.isEmpty() }
fun <C : Collection<T>, T> Flowable<C>.filterIsEmpty() = filter { it.isEmpty() }
    .map { }!!

fun <M : Map<K, V>, K, V> Observable<M>.filterMapIsNotEmpty() = filter { !it.isEmpty() }
fun <M : Map<K, V>, K, V> Observable<M>.filterMapIsEmpty() = filter { it.isEmpty() }
    .map { }!!

fun <M : Map<K, V>, K, V> Flowable<M>.filterMapIsNotEmpty() = filter { !it.isEmpty() }
fun <M : Map<K, V>, K, V> Flowable<M>.filterMapIsEmpty() = filter { it.isEmpty() }
    .map { }!!

fun <T> publishRelay(): PublishRelay<T> = PublishRelay.create<T>()

fun <T> behaviorRelay(): BehaviorRelay<T> = BehaviorRelay.create<T>()

fun <T : Any> behaviorRelay(initialValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(initialValue)

fun <T> T.optionalBehaviorRelay() = BehaviorRelay.createDefault(this.toOptional())
/**
 * Java-callable form that builds the Optional from a nullable initial value instead of a receiver.
 */
@JvmName("optionalBehaviorRelayFor") fun <T> optionalBehaviorRelay(initialValue: T?): BehaviorRelay<Optional<T>> = BehaviorRelay.createDefault(Optional(initialValue))

/**
 * zipWith range(0, maxAttempts - 1) numbers the errors. When the range runs out, the zip completes
 * and retryWhen completes the source without an error. For example, maxAttempts = 3 gives indices
 * 0 and 1, so there are two retries. maxAttempts must be at least 1, because range rejects a
 * negative count.
 */
internal fun <T : Throwable> Flowable<T>.singleExponentialBackoff(
    maxAttempts: Int = Int.MAX_VALUE,
    maxDelay: Long = Long.MAX_VALUE,
    maxDelayUnit: TimeUnit = TimeUnit.SECONDS,
    initialDelay: Long = 3,
    initialDelayUnit: TimeUnit = TimeUnit.SECONDS,
    passthroughFilter: (T) -> Boolean = { _ -> false }
) = zipWith(Flowable.range(0, maxAttempts - 1)) { e, attempt -> e to attempt }
    .flatMap { (e, attempt) ->
        val initialDelayMS = initialDelayUnit.toMillis(initialDelay)

        // Returning an error from the handler makes retryWhen end the source with that error
        // instead of retrying.
        if (passthroughFilter(e))
            Flowable.error(e)
        else{
            // delay grows with the square of the attempt number, capped at maxDelay
            val delay = (initialDelayMS * attempt.toDouble().pow(2).toInt())
                .coerceAtMost(maxDelayUnit.toMillis(maxDelay))
            // With a 3 s initial delay, attempts 0, 1, 2 and 3 wait 0 s, 3 s, 12 s and 27 s, so
            // the first retry is immediate.
            Flowable.timer(delay, TimeUnit.MILLISECONDS)
        }
    }

/**
 * There is no maxAttempts parameter here, so the helper's default Int.MAX_VALUE applies.
 * JvmOverloads generates Java overloads for the defaulted parameters.
 */
@JvmOverloads
fun <T> Single<T>.singleExponentialBackoff(
    maxDelay: Long = Long.MAX_VALUE,
    maxDelayUnit: TimeUnit = TimeUnit.SECONDS,
    initialDelay: Long = 3,
    initialDelayUnit: TimeUnit = TimeUnit.SECONDS,
    passthroughFilter: (Throwable) -> Boolean = { _ -> false }
) = retryWhen { error ->
    error.compose {
        it.singleExponentialBackoff(
            maxDelay = maxDelay,
            maxDelayUnit = maxDelayUnit,
            initialDelay = initialDelay,
            initialDelayUnit = initialDelayUnit,
            passthroughFilter = passthroughFilter
        )
    }
}

@JvmOverloads
fun <T> Flowable<T>.flowableExponentialBackoff(
    maxAttempts: Int = Int.MAX_VALUE,
    maxDelay: Long = Long.MAX_VALUE,
    maxDelayUnit: TimeUnit = TimeUnit.SECONDS,
    initialDelay: Long = 3,
    initialDelayUnit: TimeUnit = TimeUnit.SECONDS,
    passthroughFilter: (Throwable) -> Boolean = { _ -> false }
) = retryWhen { error ->
    error.compose {
        // Unlike the Single variant, this call forwards maxAttempts, so callers can bound the
        // number of retries.
        it.singleExponentialBackoff(
            maxAttempts = maxAttempts,
            maxDelay = maxDelay,
            maxDelayUnit = maxDelayUnit,
            initialDelay = initialDelay,
            initialDelayUnit = initialDelayUnit,
            passthroughFilter = passthroughFilter
        )
    }
}

/**
 * Returns the Boolean result of container.add.
 */
fun Disposable.addTo(container: DisposableContainer) = container.add(this)
