/*
 * Wraps another SqlDriver and forwards every driver call to it, recording Trace Event JSON objects
 * for statements, transactions, listener changes and close. Each call builds a TraceEvent and
 * sends it without blocking to a single actor coroutine on the IO dispatcher. That actor alone
 * writes to the sink, so output stays in send order. Events are written inside one JSON array, one
 * object per line. close() must be called so the actor drains the queue and ends the array.
 */
package com.dalrenex.marvin.downloads.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import com.squareup.moshi.JsonWriter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

import okio.Sink
import okio.buffer

/**
 * A SQLDriver that wraps another SQL driver, and logs various events as JSON Trace
 * Event objects.
 */
class TracingSqlDriver(
    private val sqlDriver: SqlDriver,
    private val sink: Sink,
) : SqlDriver {
    /**
     * The actor and its writer run in this scope, apart from the threads that call the driver.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val writerChannel: SendChannel<TraceEvent>

    init {
        @Suppress("EXPERIMENTAL_API_USAGE")
        writerChannel =
            scope.actor(capacity = Channel.UNLIMITED) {
                sink.buffer().let { sink ->
                    JsonWriter.of(sink).let {
                        // The outer array stays open across events and is closed only in the
                        // finally block below, after the channel has closed.
                        it.beginArray()
                        try {
                        // The loop ends once the channel is closed and every queued event has been
                        // written.
                        for (traceEvent in channel) {
                            it.beginObject()
                            it.name("name").value(traceEvent.name)
                            it.name("ph").value(traceEvent.phase)
                            // The timestamp was taken from System.nanoTime() divided by 1000 when
                            // the TraceEvent was built, so it is in microseconds.
                            it.name("ts").value(traceEvent.timeStamp)
                            it.name("pid").value(1L)
                            it.name("tid").value(traceEvent.threadId)
                            // The args object contains only the fields that are present; for
                            // example, an "E" event from execute has an empty args object.
                            it.name("args").apply {
                                beginObject()
                                traceEvent.sql?.let {
                                    name("sql").value(it)
                                }
                                if (traceEvent.queryParams.isNotEmpty()) {
                                    name("queryParams").apply {
                                        beginArray()
                                        traceEvent.queryParams.forEach {
                                            // Int, Long, Double and Boolean values are written as
                                            // JSON primitives; any other value, such as a String
                                            // or ByteArray, is written as its toString() text.
                                            when (it) {
                                                is Int -> value(it)
                                                is Long -> value(it)
                                                is Double -> value(it)
                                                is Boolean -> value(it)
                                                null -> nullValue()
                                                else -> value(it.toString())
                                            }
                                        }
                                        endArray()
                                    }
                                }
                                if (traceEvent.queryKeys.isNotEmpty()) {
                                    name("queryKeys").apply {
                                        beginArray()
                                        traceEvent.queryKeys.forEach {
                                            value(it)
                                        }
                                        endArray()
                                    }
                                }
                                traceEvent.result?.let {
                                    name("result").value(it)
                                }
                                endObject()
                            }
                            it.endObject()
                            // one event per line
                            sink.writeByte('\n'.toInt())
                        }
                        } finally {
                            // Runs on normal drain or on cancellation, closing the array and the
                            // writer, which also closes the sink.
                            it.endArray()
                            it.close()
                        }
                    }
                }
            }
    }

    override fun currentTransaction(): Transacter.Transaction? = sqlDriver.currentTransaction()

    /**
     * The result of trySend is ignored, so an event sent after close() is dropped without an
     * error.
     */
    private fun writeTraceEvent(
        name: String,
        phase: String,
        sql: String? = null,
        result: String? = null,
        queryParams: List<Any> = emptyList(),
        vararg queryKeys: String
    ) {
        writerChannel.trySend(
            TraceEvent(
                name = name,
                phase = phase,
                sql = sql,
                result = result,
                queryParams = queryParams,
                queryKeys = queryKeys
            )
        )
    }

    /**
     * Runs the caller's binder against an interceptor to capture the bound values. As a result,
     * the binder is invoked twice per statement: once here and once by the wrapped driver.
     */
    private fun logParameters(function: ((SqlPreparedStatement) -> Unit)?): List<Any> {
        if (function != null) {
            val parameterInterceptor = StatementParameterInterceptor()
            function(parameterInterceptor)
            return parameterInterceptor.getAndClearParameters()
        } else {
            return emptyList()
        }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?
    ): QueryResult<Long> {
        // The "B" event is queued before the wrapped call and the "E" event after it. If the
        // wrapped driver throws, no "E" event is written.
        writeTraceEvent("execute", "B", sql = sql, queryParams = logParameters(binders))
        return sqlDriver.execute(identifier, sql, parameters, binders).also {
            writeTraceEvent("execute", "E")
        }
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?
    ): QueryResult<R> {
        writeTraceEvent("executeQuery", "B", sql = sql, queryParams = logParameters(binders))
        return sqlDriver.executeQuery(identifier, sql, mapper, parameters, binders).also {
            writeTraceEvent("executeQuery", "E")
        }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        writeTraceEvent("transaction", "B")
        // The "E" event for a transaction is written only from the commit or rollback callback,
        // and result records which of the two occurred.
        return sqlDriver.newTransaction().value.apply {
            afterCommit {
                writeTraceEvent("transaction", "E", result = "commit")
            }
            afterRollback {
                writeTraceEvent("transaction", "E", result = "rollback")
            }
        }.let {
            QueryResult.Value(it)
        }
    }

    override fun close() {
        writeTraceEvent("close", "i")
        // Closing the channel lets the actor finish the queued events and then end the array. The
        // wrapped driver is closed without waiting for that to finish.
        writerChannel.close()
        sqlDriver.close()
    }

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        // The "B" phase here pairs with the "E" event that removeListener writes under the same
        // "addListener" name.
        writeTraceEvent("addListener", "B", queryKeys = *queryKeys)
        sqlDriver.addListener(*queryKeys, listener = listener)
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        writeTraceEvent("addListener", "E", queryKeys = *queryKeys)
        sqlDriver.removeListener(*queryKeys, listener = listener)
    }

    override fun notifyListeners(vararg queryKeys: String) {
        writeTraceEvent("notifyListeners", "i", queryKeys = *queryKeys)
        sqlDriver.notifyListeners(*queryKeys)
    }
}
