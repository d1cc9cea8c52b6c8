/*
 * Crash handler that logs every uncaught exception, optionally writes an hprof heap dump when an
 * OutOfMemoryError is in the cause chain, and then passes the exception on to the handler that was
 * installed before it.
 */
package com.dalrenex.marvin.logging

import android.app.Application
import android.content.Context
import android.os.Debug
import com.dalrenex.java.findCause
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Toggle for whether we should try and grab a heap dump when an OOM occurs.
 */
private const val HeapDumpOnOutOfMemoryError = false

class DebugUncaughtExceptionHandler(
        private val context: Context,
        private val defaultUeh: Thread.UncaughtExceptionHandler,
) : Thread.UncaughtExceptionHandler {
    private val log: Logger = LoggerFactory.getLogger("UncaughtException")

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        log.error("FATAL EXCEPTION", ex)

        if (HeapDumpOnOutOfMemoryError) {
            // Dump the heap if an OutOfMemoryError is anywhere in the cause chain.
            if (findCause(ex) { it is OutOfMemoryError } is OutOfMemoryError) {
                try {
                    // externalCacheDir is null when external storage is unavailable, so the
                    // internal cache directory is used instead.
                    val dir = context.externalCacheDir ?: context.cacheDir
                    val dumpFile = "$dir/heap-dump-${System.currentTimeMillis()}.hprof"
                    Debug.dumpHprofData(dumpFile)
                    log.info("Heap dumped to {}", dumpFile)
                } catch (t: Throwable) {
                    log.warn("Heap dump failed", t)
                }
            }
        }

        defaultUeh.uncaughtException(thread, ex)
    }

    companion object {
        fun install(application: Application) {
            // Throws if no default handler is set yet.
            val defaultUeh = Thread.getDefaultUncaughtExceptionHandler()!!
            Thread.setDefaultUncaughtExceptionHandler(DebugUncaughtExceptionHandler(application, defaultUeh))
        }
    }
}
