package com.dalrenex.java

/**
 * Checks only this throwable's own message, not its causes.
 */
fun Throwable.isErrorNoSpace() = message?.uppercase()?.contains("ENOSPC") == true
@JvmName("isErrorNoSpaceFor") fun isErrorNoSpace(t: Throwable) = t.isErrorNoSpace()

/**
 * Returns the first throwable in the cause chain of this throwable that is a [T].
 * If none is found then null is returned.
 */
inline fun <reified T> Throwable.findCause(): T? {
    // The predicate has already checked the type, so the cast only fails when the result is null.
    return findCause { it is T } as? T
}

/**
 * Returns true if any throwable in the cause chain of this throwable is a [T].
 */
inline fun <reified T : Throwable> Throwable.isAnyCause(): Boolean {
    return findCause<T>() != null
}

/**
 * This throwable itself is tested before its causes.
 */
fun Throwable.isAnyCause(predicate: (Throwable) -> Boolean): Boolean =
    findCause(predicate) != null


/**
 * Find the first throwable matching the given predicate, otherwise
 * return null.
 */
fun Throwable.findCause(predicate: (Throwable) -> Boolean): Throwable? =
    when {
        // Tests this throwable before walking down the cause chain.
        predicate(this) -> this
        cause == null -> null
        else -> cause!!.findCause(predicate)
    }

@JvmName("findCauseFor") fun findCause(t: Throwable, predicate: (Throwable) -> Boolean): Throwable? = t.findCause(predicate)
