package com.dalrenex.marvin.okhttp

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.MustBeDocumented

/**
 * Kept at runtime so reflection can read it on any default target.
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class Call
