/*
 * Exception for a failed foreground-service start that carries the process importance value.
 */
package com.dalrenex.android

import androidx.annotation.Keep

@Keep
class ForegroundServiceStartException(
  val processImportance: Int,
  message: String,
) : IllegalStateException(message)
