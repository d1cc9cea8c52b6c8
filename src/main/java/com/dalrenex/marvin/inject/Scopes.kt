package com.dalrenex.marvin.inject

import javax.inject.Scope

/** One instance per activity component, i.e. per activity instance. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

/** One instance per retained component, kept across configuration changes. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RetainedScope
