/*
 * Wraps one SharedPreferences key as a typed value that subclasses read and write, usable both as
 * a Kotlin delegated property and as a stream. The stream is built lazily from a shared feed of
 * changed keys and re-reads the value whenever its own key arrives, or an absent key arrives, as
 * on clear().
 */
package com.dalrenex.marvin.rx

import android.content.SharedPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

abstract class KxPreference<T : Any>(
  protected val preferences: SharedPreferences,
  protected val key: String,
  protected val default: T,
  keyChanges: Observable<Optional<String>>
) {

  val observable: Observable<T> by lazy {
    // A synthetic start item makes the current value emit on subscription.
    val toObservable: Observable<T> = keyChanges
      .filter { changedKey -> changedKey.isAbsent || key == changedKey.value }
      .startWithItem("<init>".toOptional())
      .map { value }
    // Emits at most once per 50 ms on the main thread and keeps the latest item; writes at 0, 10
    // and 20 ms emit the 0 ms value at once and the 20 ms value at 50 ms.
    toObservable.throttleLatest(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread(), true)
  }

  @JvmName("observableOf") fun getObservable(): Observable<T> = observable

  val isSet: Boolean
    get() = preferences.contains(key)

  fun delete() {
    preferences.edit().remove(key).apply()
  }

  abstract var value: T

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
  }

  override fun toString(): String = "$key=$value ($default)"
}
