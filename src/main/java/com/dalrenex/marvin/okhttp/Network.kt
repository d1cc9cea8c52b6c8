package com.dalrenex.marvin.okhttp

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Kept at runtime so reflection can read it on any default target.
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class Network
