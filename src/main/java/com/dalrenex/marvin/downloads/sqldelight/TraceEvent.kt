package com.dalrenex.marvin.downloads.sqldelight

/**
 * Represents a Trace Event.
 */
internal data class TraceEvent(
    val name: String,
    val phase: String,
    val threadId: Long = Thread.currentThread().id,
    val timeStamp: Long = System.nanoTime() / 1000,
    val sql: String? = null,
    val result: String? = null,
    val queryParams: List<Any> = emptyList(),
    val queryKeys: Array<out String> = emptyArray()
)
