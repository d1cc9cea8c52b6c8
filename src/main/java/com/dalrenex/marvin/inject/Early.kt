package com.dalrenex.marvin.inject

/**
 * With BINARY retention the annotation stays in compiled class files but cannot be read through
 * runtime reflection.
 */
@Retention(value = AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
)
annotation class Early()
