/*
 * Wraps code blocks in Sentry performance transactions and child spans. transaction binds its
 * transaction to the scope, and span looks up the scope's current span as its parent, so span only
 * works inside a running transaction. Both record any thrown error on the span, mark it
 * INTERNAL_ERROR, rethrow the error, and always finish the span. On API 28 and newer, each
 * transaction also records the app's standby bucket.
 */
package com.dalrenex.marvin.sentry

import android.annotation.TargetApi
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.TransactionOptions

class SentryPerformance(private val context: Context) {
    /**
     * Fetched only on first use, which happens only on API 28 and newer; the !! throws if the
     * system service is unavailable.
     */
    private val usageStatsManager: UsageStatsManager by lazy { ContextCompat.getSystemService(context, UsageStatsManager::class.java)!! }

    fun transaction(name: String, action: ISpan.() -> Unit) {
        val transactionOptions = TransactionOptions().apply {
            // Binding to the scope is what lets span() find this transaction through
            // Sentry.getSpan().
            isBindToScope = true
        }
        // The name is used as-is for the transaction name, and in dotted form as the operation,
        // for example "Sync Data" gives "sync.data".
        val transaction = Sentry.startTransaction(name, name.toOperation(), transactionOptions)

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                transaction.setData(STANDBY_BUCKET_DATA, usageStatsManager.appStandbyBucketLabel)
            }
            action(transaction)
        } catch (e: Throwable) {
            transaction.throwable = e
            transaction.status = SpanStatus.INTERNAL_ERROR
            throw e
        } finally {
            transaction.finish()
        }
    }

    fun span(description: String, action: ISpan.() -> Unit) {
        // Uses whatever span the scope currently holds as the parent; called with no bound
        // transaction, this throws before action runs.
        val parentSpan = Sentry.getSpan() ?: throw IllegalStateException("Cannot start span outside of active transaction.")
        val span = parentSpan.startChild(description.toOperation(), description)
        try {
            action(span)
        } catch (e: Throwable) {
            span.throwable = e
            span.status = SpanStatus.INTERNAL_ERROR
            throw e
        } finally {
            span.finish()
        }
    }

    @get:TargetApi(Build.VERSION_CODES.P)
    private val UsageStatsManager.appStandbyBucketLabel: String
        get() = when (appStandbyBucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "ACTIVE"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "RESTRICTED"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "RARE"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "FREQUENT"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WORKING_SET"
            else -> "UNKNOWN_$appStandbyBucket"
        }
}
