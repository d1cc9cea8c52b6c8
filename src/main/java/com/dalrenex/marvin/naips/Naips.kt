package com.dalrenex.marvin.naips

import java.lang.annotation.Documented
import kotlin.annotation.AnnotationRetention.RUNTIME
import javax.inject.Qualifier

/**
 * Marks NAIPS-related details.
 */
@Qualifier
@Documented
@Retention(RUNTIME)
annotation class Naips
