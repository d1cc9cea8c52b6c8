package com.dalrenex.marvin.preflight

import javax.inject.Qualifier

/**
 * Marks PreFlight-specific dependencies.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class PreFlight
