/*
 * Runtime-kept javax.inject qualifier that marks bindings as Call ones, apart from unqualified
 * ones.
 */
package com.dalrenex.marvin.okhttp

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.MustBeDocumented
import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class Call
