package com.dalrenex.marvin.naips

import java.lang.annotation.Documented
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Marks NAIPS-related details.
 */
@Documented
@Retention(RUNTIME)
annotation class Naips
