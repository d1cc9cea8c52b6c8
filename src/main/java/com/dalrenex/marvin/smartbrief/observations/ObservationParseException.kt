/*
 * An IllegalArgumentException for observation text that cannot be parsed, with an optional cause.
 */
package com.dalrenex.marvin.smartbrief.observations

open class ObservationParseException(message: String, cause: Throwable? = null) : IllegalArgumentException(message, cause) {
}
