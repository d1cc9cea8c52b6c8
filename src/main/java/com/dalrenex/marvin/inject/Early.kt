/*
 * Defines a qualifier annotation that tells apart two bindings of the same type.
 */
package com.dalrenex.marvin.inject

import javax.inject.Qualifier

@Qualifier
@Retention(value = AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
)
annotation class Early()
