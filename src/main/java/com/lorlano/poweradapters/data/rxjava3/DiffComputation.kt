package com.lorlano.poweradapters.data.rxjava3

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Where the difference between two lists is computed. The result is always applied on the main thread.
 */
sealed class DiffComputation {

    object Synchronous : DiffComputation()

    class Asynchronous(val scheduler: Scheduler = Schedulers.computation()) : DiffComputation()
}
