/*
 * Rx mapping function that unwraps the Optional in a pair's first element and keeps the second
 * element unchanged.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.rx.Optional

import io.reactivex.rxjava3.functions.Function

internal object OptionalValuePairMapper : Function<Pair<Optional<Any>, Any?>, Pair<Any?, Any?>> {
    override fun apply(it: Pair<Optional<Any>, Any?>) = it.first.value to it.second
}
