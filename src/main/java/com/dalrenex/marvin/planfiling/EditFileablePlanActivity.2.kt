package com.dalrenex.marvin.planfiling

/**
 * Keys for this activity's intent extras; sender and receiver must use the same strings.
 */
private const val EXTRA_PLAN_ID = "planId"
private const val EXTRA_PLAN_FILING_PROVIDER = "planFilingProvider"
private const val EXTRA_FILEABLE_PLAN_ID = "fileablePlanId"
