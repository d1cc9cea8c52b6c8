package com.dalrenex.marvin.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Throttles [this] [Flow] to emit items at most once per [delayMillis] milliseconds.
 *
 * If the source [Flow] emits items more frequently than [delayMillis], only the most recent item within
 * each interval window will be emitted.
 *
 * @param delayMillis The interval in milliseconds to wait between allowed emissions. During this interval,
 * only the latest value emitted by the source [Flow] will be retained.
 */
inline fun <T> Flow<T>.throttleLatest(delayMillis: Long): Flow<T> {
    return this
        .conflate()       // retain only the most recent value emitted
        .transform {      // transform each value by emitting and delaying
            emit(it)
            // The delay suspends collection, so conflate keeps only the newest upstream value
            // meanwhile. With 300 ms and values at 0, 100 and 200 ms, 0 is emitted at once and 200
            // at 300 ms.
            delay(delayMillis)
        }
}
@JvmName("throttleLatestFor")
inline fun <T> throttleLatest(flow: Flow<T>, delayMillis: Long): Flow<T> = flow.throttleLatest(delayMillis)

/** Starts a block of code when the [LifecycleOwner] is at least [Lifecycle.State.STARTED]. */
inline fun LifecycleOwner.launchWhenStarted(
    crossinline action: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch {
        this@launchWhenStarted.lifecycle.withStarted {
            // The withStarted block cannot suspend, so the action is launched in the outer
            // coroutine. It runs once and keeps going after the owner stops, ending only with
            // lifecycleScope.
            launch { action() }
        }
    }
}

/** Repeats a block of code when the [LifecycleOwner] is at least [Lifecycle.State.STARTED]. */
inline fun LifecycleOwner.repeatWhenStarted(
    crossinline action: suspend CoroutineScope.() -> Unit,
): Job {
    return lifecycleScope.launch {
        // The action is cancelled whenever the owner drops below STARTED and restarted on each
        // return. Cancelling the returned Job ends the repetition.
        this@repeatWhenStarted.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this.action()
        }
    }
}

@JvmName("repeatWhenStartedFor")
inline fun repeatWhenStarted(
    lifecycleOwner: LifecycleOwner,
    crossinline action: suspend CoroutineScope.() -> Unit,
): Job = lifecycleOwner.repeatWhenStarted(action)

/**
 * Debounces [Flow] values for a specified duration when a condition is met.
 *
 * If the [predicate] returns `true` for a value, that value is delayed by [debounceMillis] milliseconds
 * before being emitted. A newer value arriving during the delay replaces the pending one.
 *
 * ### Example
 * ``` Kotlin
 * flow
 *   .debounceWhen(debounceMillis = 500L) { it.isClickEvent }
 *   .collect { ... }
 *```
 * @param debounceMillis The delay in milliseconds applied before emitting a matching value
 * @param predicate A lambda that determines whether the debounce logic should be applied to the
 * value. If `true`, the value is delayed before being emitted; otherwise, it is emitted immediately
 */
@OptIn(ExperimentalCoroutinesApi::class)
inline fun <T> Flow<T>.debounceWhen(
    debounceMillis: Long,
    crossinline predicate: (value: T) -> Boolean,
): Flow<T> {
    // A new value cancels the previous block, so a pending delayed value is dropped. This holds
    // even when the new value does not match the predicate.
    return transformLatest { value ->
        val flow = when (predicate(value)) {
            true -> flowOf(value).onStart { delay(debounceMillis) }
            false -> flowOf(value)
        }

        emitAll(flow)
    }
}
