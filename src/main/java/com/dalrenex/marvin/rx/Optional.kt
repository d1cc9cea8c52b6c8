/*
 * Wraps a nullable value so that null can travel through RxJava streams, which reject null items.
 * The helpers split Optional streams into present values or absence signals.
 */
package com.dalrenex.marvin.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

data class Optional<out T>(val value: T?) {
  val isAbsent = value == null
  val isPresent = value != null
}

val NONE = Optional(null)

fun <T> T?.toOptional() = Optional(this)

fun <T> Observable<Optional<T>>.filterNull(): Observable<Unit> = this.filter { it.value == null }.map { Unit }

/**
 * Absent items are dropped before unwrapping, so the !! cannot throw.
 */
fun <T> Observable<Optional<T>>.filterNotNull(): Observable<T> = this.filter { it.value != null }.map { it.value!! }

fun <T> Observable<Optional<T>>.onErrorReturnNone() = this.onErrorReturn { NONE }

fun <T> Flowable<Optional<T>>.filterNull(): Flowable<Unit> = this.filter { it.value == null }.map { Unit }

fun <T> Flowable<Optional<T>>.filterNotNull(): Flowable<T> = this.filter { it.value != null }.map { it.value!! }

fun <T> Flowable<Optional<T>>.onErrorReturnNone() = this.onErrorReturn { NONE }
