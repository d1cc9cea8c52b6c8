/*
 * Holds subscription product, platform, preference-key and feature string constants; JvmName keeps
 * Java callers seeing them on SubscriptionManagerKt.
 */
@file:JvmName("SubscriptionManagerKt")

package com.dalrenex.marvin.subscriptions

const val CODE_PASSWORD_REQUIRED = "PASSWORD_REQUIRED"

private const val PRODUCT_BETA_TESTER = "tester"

private const val PRODUCT_TRIAL = "trial"
private const val PRODUCT_PREMIUM_FEATURES = "premium"

private const val PRODUCT_INTERNAL = "internal"

const val PRODUCT_BASE = "base"
const val PRODUCT_NGA = "nga"
private const val PRODUCT_GAF = "pvt"

/**
 * Product that makes SubscriptionAllowedProductsPolicy allow every row.
 */
const val PRODUCT_ALL = "all"

private const val PLATFORM = "rwy"

private const val KEY_SUB_RESPONSE = "subscription.lastValidJsonResponse"

const val FEATURE_GLOBAL_SMARTBRIEF = "globalSmartBrief"
