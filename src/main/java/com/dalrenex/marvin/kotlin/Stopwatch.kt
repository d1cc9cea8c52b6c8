/*
 * Measures time from a System.nanoTime reading taken at creation, reporting either the total
 * elapsed time or the interval since the previous checkpoint call.
 */
package com.dalrenex.marvin.kotlin

import java.util.concurrent.TimeUnit

class Stopwatch private constructor(private val startTimeNanos: Long) {
    companion object {
        @JvmStatic
        fun createStarted(): Stopwatch {
            return Stopwatch(System.nanoTime())
        }
    }

    /**
     * This is null until the first checkpoint, so the first checkpoint measures from the start.
     */
    private var lastCheckpointTime: Long? = null

    fun elapsed(timeUnit: TimeUnit): Long {
        val nSec = System.nanoTime() - startTimeNanos
        // TimeUnit.convert truncates, so 1,999,999 ns reads as 1 ms.
        return timeUnit.convert(nSec, TimeUnit.NANOSECONDS)
    }

    fun checkpointElapsed(timeUnit: TimeUnit): Long {
        val lastCheckpoint = lastCheckpointTime ?: startTimeNanos
        val currentTime = System.nanoTime()

        // The checkpoint is stored before returning, so each call measures only the span since the
        // prior call.
        lastCheckpointTime = currentTime

        val nSec = currentTime - lastCheckpoint
        return timeUnit.convert(nSec, TimeUnit.NANOSECONDS)
    }
}
