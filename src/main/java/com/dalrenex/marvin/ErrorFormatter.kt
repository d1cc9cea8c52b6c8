/*
 * Turns a throwable into a localized, user-facing message, or null when it cannot. Errors asks
 * formatters from highest to lowest priority and uses the first non-null result. DEFAULT tests
 * exception types in a fixed order, so subtypes must be checked before their supertypes.
 */
package com.dalrenex.marvin

import android.content.Context
import com.google.gson.JsonParseException
import com.dalrenex.java.findCause
import com.dalrenex.java.isErrorNoSpace
import com.dalrenex.marvin.app.settings.plans.PlanNotFoundException
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.io.HashVerificationException
import com.dalrenex.marvin.sqlite.DatabaseNotOpenException
import com.dalrenex.marvin.subscriptions.SubscriptionException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class ErrorFormatter(val priority: Int) {

   /**
    * Null means this formatter leaves t to the next formatter or the default message.
    */
   abstract fun format(context: Context, t: Throwable): String?
   
   companion object {
      val DEFAULT = object : ErrorFormatter(0) {
         override fun format(context: Context, t: Throwable): String? {
            return when {
               // Only this check walks the cause chain, so an exception wrapping a timeout still
               // reads as a timeout.
               findCause(t) { it is SocketTimeoutException } is SocketTimeoutException -> {
                  context.getString(R.string.error_message_timeout)
               }
               // Socket and host errors are IOExceptions, so they must stay above the general
               // IOException branch.
               t is SocketException -> context.getString(R.string.error_message_connection_failed)
               t is UnknownHostException -> context.getString(R.string.error_message_network_offline)
               t is JsonParseException -> context.getString(R.string.error_message_parse_response)
               t is HashVerificationException -> {
                  context.getString(R.string.error_message_hash_verification_failed)
               }
               // Uses the exception's own text, or the fixed name when its message is null.
               t is SubscriptionException -> t.message ?: "SubscriptionException"
               t is PlanNotFoundException -> {
                  context.getString(R.string.error_plan_not_found)
               }
               t is DatabaseNotOpenException -> {
                  context.getString(R.string.error_waiting_for_database_file)
               }
               t is IOException && isErrorNoSpace(t) -> {
                  context.getString(R.string.error_message_no_space_available)
               }
               // Catch-all for other IOExceptions: the message names the class, such as
               // FileNotFoundException, plus its message, which may be null.
               t is IOException -> {
                  context.getString(
                     R.string.error_message_general_io,
                     t::class.java.simpleName,
                     t.message
                  )
               }
               else -> null
            }
         }
      }
   }
}
