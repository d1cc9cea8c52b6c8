/*
 * Runtime-retained javax.inject qualifier that separates the binding it marks from others of the
 * same type.
 */
package com.dalrenex.marvin.planfiling

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PlanFileStore
