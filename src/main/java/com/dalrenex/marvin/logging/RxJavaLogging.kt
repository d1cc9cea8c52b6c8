/*
 * Adds log() operators to RxJava Observable and Single that write each lifecycle event at debug
 * level, by default to a shared RxExtensions logger. Each returns a new chain with side-effect
 * callbacks attached.
 */
package com.dalrenex.marvin.logging

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.slf4j.Logger

private val rxLogger = logger("RxExtensions")

/**
 * prefixStr is evaluated for each event, so withThread shows the thread that event ran on. For
 * example, prefix "load:" on main gives "main->load:Subscribe", and passing prefixStr overrides
 * both prefix and withThread.
 */
fun <T> Observable<T>.log(logger: Logger = rxLogger, withValues: Boolean = false, prefix: String = "", withThread:Boolean = false,
                          prefixStr: () -> String = { if (withThread) getThreadName() + "->" + prefix else prefix }
) =
    doOnSubscribe { logger.debug { "${prefixStr()}Subscribe" } }
        .doOnDispose { logger.debug { "${prefixStr()}Dispose" } }
        .doOnComplete { logger.debug { "${prefixStr()}Complete" } }
        .doOnError { e -> logger.debug(e) { "${prefixStr()}Error" } }
        .run {
            // This choice is made once when the chain is built; withValues adds each item's
            // toString to the message.
            if (withValues) {
                doOnNext{ logger.debug { "${prefixStr()}Next: $it" } }
            } else{
                doOnNext{ logger.debug { "${prefixStr()}Next" } }
            }
        }

/**
 * Single logs Success in place of Next and Complete, and logs disposal as Unsubscribe.
 */
fun <T> Single<T>.log(logger: Logger = rxLogger, withValues: Boolean = false, prefix: String = "", withThread: Boolean = false,
                    prefixStr: () -> String = { if (withThread) getThreadName() + "->" + prefix else prefix }) =
    doOnSubscribe { logger.debug { "${prefixStr()}Subscribe" } }
        .doOnDispose { logger.debug { "${prefixStr()}Unsubscribe" } }
        .doOnError { e -> logger.debug(e) { "${prefixStr()}Error" } }
        .run {
            if (withValues) {
                doOnSuccess{ logger.debug { "${prefixStr()}Success: $it" } }
            } else{
                doOnSuccess{ logger.debug { "${prefixStr()}Success" } }
            }
        }
