/*
 * Kotlin extensions exposing PowerAdapter item counts and change, insert, remove and move events
 * as RxJava observables. Each call forwards to the matching static RxPowerAdapter method.
 */
package com.lorlano.poweradapters.rxjava3

import com.lorlano.poweradapters.PowerAdapter

import io.reactivex.rxjava3.core.Observable

fun PowerAdapter.itemCount(): Observable<Int> = RxPowerAdapter.itemCount(this)

fun PowerAdapter.changes(): Observable<ChangeEvent> = RxPowerAdapter.changes(this)

fun PowerAdapter.inserts(): Observable<InsertEvent> = RxPowerAdapter.inserts(this)

fun PowerAdapter.removes(): Observable<RemoveEvent> = RxPowerAdapter.removes(this)

fun PowerAdapter.moves(): Observable<MoveEvent> = RxPowerAdapter.moves(this)

/**
 * Wraps the observable with toCondition and passes the result to the Condition overload of
 * showOnlyWhile.
 */
fun PowerAdapter.showOnlyWhile(observable: Observable<Boolean>): PowerAdapter = showOnlyWhile(observable.toCondition())
