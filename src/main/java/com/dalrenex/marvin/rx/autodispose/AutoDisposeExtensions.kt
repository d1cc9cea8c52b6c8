/*
 * Wraps RxJava Flowable, Observable and Completable subscriptions in AutoDispose proxies bound to
 * an unbound scope.
 */
package com.dalrenex.marvin.rx.autodispose

import autodispose2.AutoDispose
import autodispose2.CompletableSubscribeProxy
import autodispose2.FlowableSubscribeProxy
import autodispose2.ObservableSubscribeProxy
import autodispose2.ScopeProvider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

fun <T> Flowable<T>.unbounded(): FlowableSubscribeProxy<T> {
  // With ScopeProvider.UNBOUND the subscription is never disposed by a scope and lasts until it
  // terminates or is disposed manually.
  return this.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
}

fun <T> Observable<T>.unbounded(): ObservableSubscribeProxy<T> {
  return this.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
}

fun Completable.unbounded(): CompletableSubscribeProxy {
  // Completable has no element type to infer from, so the type argument is given explicitly.
  return this.to(AutoDispose.autoDisposable<Any>(ScopeProvider.UNBOUND))
}
