package com.dalrenex.marvin.planfiling

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Runtime retention lets reflection find this qualifier while running.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PlanFileStore
