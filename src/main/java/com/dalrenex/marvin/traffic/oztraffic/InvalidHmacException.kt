/*
 * Signals a rejected HMAC and can be caught as an IllegalArgumentException.
 */
package com.dalrenex.marvin.traffic.oztraffic

internal class InvalidHmacException(
    message: String
) : IllegalArgumentException(message)
