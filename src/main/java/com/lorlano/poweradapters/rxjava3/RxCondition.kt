package com.lorlano.poweradapters.rxjava3

import com.lorlano.poweradapters.Condition

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

object RxCondition {

    /**
     * A condition holding the latest value the observable emitted, false before the first. The observable is
     * subscribed while the condition is observed; values are taken on the main thread.
     */
    @JvmStatic
    fun observableCondition(observable: Observable<Boolean>): Condition = ObservableCondition(observable)

    /**
     * The condition's value on subscription and after each change.
     */
    @JvmStatic
    fun value(condition: Condition): Observable<Boolean> = Observable.create { emitter ->
        val observer = Condition.Observer { emitter.onNext(condition.eval()) }
        emitter.onNext(condition.eval())
        condition.registerObserver(observer)
        emitter.setCancellable { condition.unregisterObserver(observer) }
    }

    private class ObservableCondition(private val observable: Observable<Boolean>) : Condition() {
        private var value = false
        private var disposable: Disposable? = null

        override fun eval(): Boolean = value

        override fun onFirstObserverRegistered() {
            super.onFirstObserverRegistered()
            disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe { newValue ->
                if (newValue != value) {
                    value = newValue
                    notifyChanged()
                }
            }
        }

        override fun onLastObserverUnregistered() {
            super.onLastObserverUnregistered()
            disposable?.dispose()
            disposable = null
        }
    }
}
