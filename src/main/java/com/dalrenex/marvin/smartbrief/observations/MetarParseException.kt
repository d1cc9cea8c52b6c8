/*
 * Signals a METAR parsing failure as an ObservationParseException, optionally carrying its cause.
 */
package com.dalrenex.marvin.smartbrief.observations

class MetarParseException(message: String, cause: Throwable? = null) : ObservationParseException(message, cause)
