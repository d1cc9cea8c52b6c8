/*
 * Stand-in for autodispose2.autoDisposable, the Kotlin extension the code imports; the served
 * AutoDispose 2.1.1 names it autoDispose, and this hands on to it.
 */
package autodispose2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.autoDisposable(provider: ScopeProvider): ObservableSubscribeProxy<T> = autoDispose(provider)

fun <T : Any> Flowable<T>.autoDisposable(provider: ScopeProvider): FlowableSubscribeProxy<T> = autoDispose(provider)

fun Completable.autoDisposable(provider: ScopeProvider): CompletableSubscribeProxy = autoDispose(provider)
