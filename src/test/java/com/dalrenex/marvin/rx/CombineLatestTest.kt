package com.dalrenex.marvin.rx

import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Test

class CombineLatestTest {

    @Test
    fun emitsNothingUntilEverySourceHasEmitted() {
        val a = PublishSubject.create<Int>()
        val b = PublishSubject.create<String>()
        val observer = combineLatest(a, b).test()

        a.onNext(1)
        a.onNext(2)
        observer.assertNoValues()

        b.onNext("x")
        a.onNext(3)
        observer.assertValues(Pair(2, "x"), Pair(3, "x"))
    }

    @Test
    fun combinesFourAndFiveSourcesIntoTuples() {
        val a = PublishSubject.create<Int>()
        val b = PublishSubject.create<Int>()
        val c = PublishSubject.create<Int>()
        val d = PublishSubject.create<Int>()
        val e = PublishSubject.create<Int>()
        val four = combineLatest(a, b, c, d).test()
        val five = combineLatest(a, b, c, d, e).test()

        a.onNext(1); b.onNext(2); c.onNext(3); d.onNext(4)
        four.assertValues(Quadruple(1, 2, 3, 4))
        five.assertNoValues()

        e.onNext(5)
        five.assertValues(Quintuple(1, 2, 3, 4, 5))
    }

    @Test
    fun extensionFormPutsTheReceiverFirst() {
        val a = PublishSubject.create<Int>()
        val b = PublishSubject.create<Int>()
        val c = PublishSubject.create<Int>()
        val pairs = a.combineLatest(b).test()
        val triples = a.combineLatest(b, c).test()

        a.onNext(1); b.onNext(2); c.onNext(3)
        b.onNext(4)

        pairs.assertValues(Pair(1, 2), Pair(1, 4))
        triples.assertValues(Triple(1, 2, 3), Triple(1, 4, 3))
    }
}
