package com.lorlano.poweradapters.data.rxjava3

import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.rxjava3.EqualityFunction

import io.reactivex.rxjava3.core.Observable

/**
 * Builds an observable data from an observable of lists. With an identity equality the lists are compared item
 * by item, contents by the content equality (or equals); without one each list replaces the last as a whole.
 */
class ObservableDataBuilder<T> {

    private var contents: Observable<out List<T>>? = null
    private var identityEquality: EqualityFunction<T>? = null
    private var contentEquality: EqualityFunction<T>? = null

    fun contents(contents: Observable<out List<T>>): ObservableDataBuilder<T> = apply { this.contents = contents }

    fun identityEquality(equality: EqualityFunction<T>): ObservableDataBuilder<T> =
            apply { identityEquality = equality }

    fun contentEquality(equality: EqualityFunction<T>): ObservableDataBuilder<T> =
            apply { contentEquality = equality }

    fun build(): Data<T> {
        val contents = checkNotNull(contents) { "contents not set" }
        val diffStrategy = identityEquality?.let { identity ->
            val content = contentEquality
            DiffStrategy.FineGrained<T>(identity::equal, { a, b -> content?.equal(a, b) ?: (a == b) })
        }
        return observableData({ contents }, diffStrategy, DiffComputation.Synchronous)
    }
}
