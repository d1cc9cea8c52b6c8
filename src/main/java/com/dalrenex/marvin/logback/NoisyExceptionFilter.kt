/*
 * Suppresses logback events whose attached exception is routine noise, using predicates keyed by
 * fully qualified exception class name. The init block registers three kinds of predicate: wrapper
 * types that defer to their direct cause's entry, types that always match, and types that scan the
 * cause chain. decide looks up only the event's top-level exception class name. A subclass
 * therefore matches only when its own name is registered, and a wrapper chain is followed one
 * cause per lookup.
 */
package com.dalrenex.marvin.logback

import android.database.sqlite.SQLiteFullException
import android.os.DeadSystemException
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.IThrowableProxy
import ch.qos.logback.core.filter.Filter
import ch.qos.logback.core.spi.FilterReply
import com.dalrenex.marvin.okhttp.InvalidAuthException
import com.dalrenex.marvin.sqlite.DatabaseNotOpenException
import com.dalrenex.marvin.subscriptions.SubscriptionException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass

/**
 * Predicate that matches any exception, ignoring both the name and the proxy.
 */
internal val ALWAYS: (String, IThrowableProxy?) -> Boolean = { _, _ -> true }

/**
 * Filters out particularly noisy or otherwise uninteresting exceptions from logging.
 */
class NoisyExceptionFilter : Filter<ILoggingEvent>() {

    /**
     * Keyed by the binary class name from Class.name, the same form logback reports in
     * IThrowableProxy.className; registering a name twice keeps only the last predicate.
     */
    private val filters: MutableMap<String, (String, IThrowableProxy?) -> Boolean> = HashMap()

    private fun putFilterForClass(kc: KClass<*>, fn: (String, IThrowableProxy?) -> Boolean) {
        filters[kc.java.name] = fn
    }

    private fun filterCause(kc: KClass<*>) {
        putFilterForClass(kc) { _, proxy ->
            val cause = proxy?.cause ?: return@putFilterForClass false
            // Recurses through the map. RuntimeException wrapping ExecutionException wrapping
            // SocketTimeoutException matches through two wrapper entries, while a null or
            // unregistered cause gives false.
            filters[cause.className]?.invoke(cause.className, cause) ?: false
        }
    }

    private fun filterExactType(kc: KClass<*>) {
        putFilterForClass(kc, ALWAYS)
    }

    private fun filterTypeCauses(kc: KClass<*>) {
        putFilterForClass(kc) { name, proxy ->
            var cursor = proxy
            while (cursor != null) {
                // The cursor starts at the proxy itself, so a top-level exception whose class name
                // equals name matches on the first step.
                if (name == cursor.className) return@putFilterForClass true
                cursor = cursor.cause
            }
            false
        }
    }

    init {
        // cases where we don't care what the wrapping type is
        filterCause(RuntimeException::class)
        filterCause(ExecutionException::class)

        // socket type problems, just care that it was interrupted.
        filterExactType(FileNotFoundException::class)
        filterExactType(IOException::class)
        filterExactType(InterruptedIOException::class)
        filterExactType(InterruptedException::class)
        filterExactType(ConnectException::class)
        filterExactType(ProtocolException::class)
        filterExactType(SocketException::class)
        filterExactType(SocketTimeoutException::class)
        filterExactType(UnknownHostException::class)
        filterExactType(CertPathValidatorException::class)
        filterExactType(TimeoutException::class)

        // SSL-related exceptions
        filterExactType(SSLException::class)
        filterExactType(SSLHandshakeException::class)
        filterExactType(SSLPeerUnverifiedException::class)

        // coroutines
        filters["kotlinx.coroutines.JobCancellationException"] = ALWAYS
        filterExactType(CancellationException::class)

        // subscription
        filterTypeCauses(SubscriptionException::class)
        filterTypeCauses(DatabaseNotOpenException::class)
        filterTypeCauses(InvalidAuthException::class)

        // disk space
        filterTypeCauses(SQLiteFullException::class)

        // dead system server
        filters["android.os.DeadSystemRuntimeException"] = ALWAYS
        filterTypeCauses(DeadSystemException::class)

        // Marks the filter started as soon as it is constructed.
        start()
    }

    override fun decide(event: ILoggingEvent): FilterReply {
        val proxy = event.throwableProxy ?: return FilterReply.NEUTRAL
        val className = proxy.className
        val fn = filters[className]

        // DENY drops the event. NEUTRAL, also returned for events without an exception, leaves the
        // decision to later filters and the appender.
        return if (fn?.invoke(className, proxy) == true) FilterReply.DENY else FilterReply.NEUTRAL
    }
}
