/*
 * Signals malformed TAF text and is handled like any other ObservationParseException.
 */
package com.dalrenex.marvin.smartbrief.taf

import com.dalrenex.marvin.smartbrief.observations.ObservationParseException

class TafParseException(
    message: String,
    cause: Throwable? = null,
) : ObservationParseException(message, cause)
