package com.dalrenex.marvin.app.maps.kml.models

/**
 * Exception to be thrown when parsing a KML document fails
 *
 * @param message the reason the parsing failed
 * @param cause the cause of the failure, if present
 */
class KmlParseException(message: String, cause: Throwable? = null): IllegalArgumentException(message, cause)
