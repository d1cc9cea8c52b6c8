/*
 * Posts blocks to the main thread, with or without a delay, through one shared main-looper
 * handler.
 */
package com.dalrenex.android

import android.os.Handler
import android.os.Looper

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object GlobalUiHandler {

  private val log: Logger = LoggerFactory.getLogger(GlobalUiHandler::class.simpleName!!)
  private val handler = Handler(Looper.getMainLooper())

  fun postMainThread(delay: Long, block: () -> Unit) =
      handler.postSafe(delay) { block() }

  fun postMainThread(block: () -> Unit) =
      handler.postSafe { block() }

  private fun Handler.postSafe(delay: Long, block: () -> Unit) {
    postDelayed({
      // A block that throws is caught and logged at warn level instead of reaching the looper, and
      // the delayed and immediate paths handle this the same way.
      runCatching { block() }
          .onFailure { if (log.isWarnEnabled) log.warn("Exception from postMainThread", it) }
    }, delay)
  }

  private fun Handler.postSafe(block: () -> Unit) {
    post {
      runCatching { block() }
          .onFailure { if (log.isWarnEnabled) log.warn("Exception from postMainThread", it) }
    }
  }
}
