/*
 * Kotlin extensions bridging Condition and RxJava Boolean observables, both directions delegating
 * to RxCondition.
 */
package com.lorlano.poweradapters.rxjava3

import com.lorlano.poweradapters.Condition

import io.reactivex.rxjava3.core.Observable

fun Condition.value(): Observable<Boolean> = RxCondition.value(this)

/**
 * Alias of value(). Both return the observable from RxCondition.value.
 */
fun Condition.toObservable() = value()

fun Observable<Boolean>.toCondition(): Condition = RxCondition.observableCondition(this)
