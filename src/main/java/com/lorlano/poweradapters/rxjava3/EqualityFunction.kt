/*
 * Functional interface for a caller-supplied equality test between two values.
 */
package com.lorlano.poweradapters.rxjava3

fun interface EqualityFunction<T> {
    fun equal(a: T, b: T): Boolean
}
