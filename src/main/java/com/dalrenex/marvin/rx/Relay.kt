/*
 * Extension functions that treat a BehaviorRelay of lists as a set, emitting a fresh list on every
 * call.
 */
package com.dalrenex.marvin.rx

import com.jakewharton.rxrelay3.BehaviorRelay

fun <T> BehaviorRelay<List<T>>.add(o: T) {
  // A relay with no value yet starts from an empty list.
  val mutable = (value ?: emptyList()).toMutableList()
  if (!mutable.contains(o)) {
    mutable.add(o)
  }
  // Emits even when nothing changed, so duplicate adds still notify subscribers.
  accept(mutable.toList())
}

fun <T> BehaviorRelay<List<T>>.remove(o: T) {
  val mutable = (value ?: emptyList()).toMutableList()
  if (mutable.contains(o)) {
    mutable.remove(o)
  }
  accept(mutable.toList())
}
