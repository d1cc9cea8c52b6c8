package com.dalrenex.marvin

import android.content.Context
import com.dalrenex.java.findCause
import com.dalrenex.marvin.core.R
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.LoggerFactory

/**
 * [Errors] provides a standard way to get an error title and message for a
 * throwable.
 *
 * ```
 * @Inject
 * internal lateinit var errors: Errors
 *
 * fun someOperation() {
 *    doSomething()
 *       .subscribe(onError = {
 *          errors.getMessage(it)
 *       })
 * }
 * ```
 */
@Singleton
class Errors @Inject constructor(
   private val context: Context,
   formatters: Set<@JvmSuppressWildcards ErrorFormatter>
) {
   
   /**
    * Highest priority comes first. The sort is stable, so ties keep the set's order.
    */
   private val sortedFormatters by lazy {
      formatters.sortedByDescending { it.priority }
   }
   
   private val log = LoggerFactory.getLogger(Errors::class.simpleName!!)

   private fun isNetworkException(t: Throwable): Boolean {
      return findCause(t) { it is SocketTimeoutException } is SocketTimeoutException ||
         t is SocketException || t is UnknownHostException
   }
   
   fun getTitle(): String {
      return context.getString(R.string.error)
   }

   /**
    * Formats a localized error message. Falls back to a default message followed by
    * the exception class name and message for unsupported exception types.
    *
    * @param t exception
    * @return error message to show
    */
   fun getMessage(t: Throwable): String {
      // With no formatter result this gives the default text, then "\n(IllegalStateException):
      // boom". A null or empty message drops the ": …" part.
      val errorMessage = sortedFormatters
         .firstNotNullOfOrNull { it.format(context, t) }
         ?: context.getString(R.string.error_message_default) +
            "\n(${t::class.java.simpleName})" +
            (t.message.takeIf { it.isNullOrEmpty() != true }?.let { ": ${t.message}" } ?: "")
      // Every message is logged, including ones from formatters.
      when {
         /* Don't print a full stack trace for network errors (this is common and
          * can be difficult to distinguish between normal running operations and
          * a deleterious event) */
         isNetworkException(t) -> log.warn(errorMessage)
         else -> log.warn("Error message formatted: $errorMessage", t)
      }
      return errorMessage
   }
}
