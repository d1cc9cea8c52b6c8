/*
 * Turns a blocking Callable into each RxJava source type, calling it once per subscription. The
 * result is emitted only while the subscriber is still attached, and anything thrown is routed
 * through tryOnError.
 */
package com.dalrenex.marvin.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

fun <T> tryFromCallable(supplier: Callable<T>): Observable<T> = Observable.create { emitter ->
    try {
        val result = supplier.call()
        if (!emitter.isDisposed) {
            emitter.onNext(result)
            emitter.onComplete()
        }
    } catch (e: Throwable) {
        // tryOnError drops the error when the subscriber is already disposed, instead of passing
        // it to the global RxJava error handler.
        emitter.tryOnError(e)
    }
}

fun <T: Any> tryMaybeFromCallable(supplier: Callable<T?>): Maybe<T> = Maybe.create { emitter ->
    try {
        val result = supplier.call()
        if (!emitter.isDisposed) {
            // A Maybe cannot carry null, so a null result completes empty.
            if (result != null) {
                emitter.onSuccess(result)
            } else {
                emitter.onComplete()
            }
        }
    } catch (e: Throwable) {
        emitter.tryOnError(e)
    }
}

fun <T> trySingleFromCallable(supplier: Callable<T>): Single<T> = Single.create { emitter ->
    try {
        val result = supplier.call()
        if (!emitter.isDisposed) {
            emitter.onSuccess(result)
        }
    } catch (e: Throwable) {
        emitter.tryOnError(e)
    }
}

fun <T> tryCompletableFromCallable(supplier: Callable<T>): Completable = Completable.create { emitter ->
    try {
        // The result is discarded; only success or failure reaches the subscriber.
        supplier.call()
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    } catch (e: Throwable) {
        emitter.tryOnError(e)
    }
}
