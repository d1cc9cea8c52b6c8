package com.dalrenex.marvin.app.settings.plans

import java.io.IOException

/** Thrown when there is no saved plan identified by a given ID rather than a more generic IOException.
 */
class PlanNotFoundException(override val message: String? = null, override val cause: Throwable? = null) : IOException(message, cause)
