package com.dalrenex.marvin.subscriptions

/**
 * Qualifier that keeps the subscription-response Moshi apart from other Moshi bindings.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SubResponse
