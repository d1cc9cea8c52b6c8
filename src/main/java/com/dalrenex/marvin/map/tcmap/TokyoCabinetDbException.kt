package com.dalrenex.marvin.map.tcmap

/**
 * Carries a message and the underlying cause of a Tokyo Cabinet map database failure.
 */
class TokyoCabinetDbException(message: String, cause: Throwable) : Exception(message, cause)
