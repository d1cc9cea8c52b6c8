package com.dalrenex.marvin.preflight

/**
 * Marks PreFlight-specific dependencies.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class PreFlight
