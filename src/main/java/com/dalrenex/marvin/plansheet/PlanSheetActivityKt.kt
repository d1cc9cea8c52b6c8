/*
 * These are the intent extra keys that PlanSheetActivity.start writes and its onCreate reads back.
 */
package com.dalrenex.marvin.plansheet

internal const val EXTRA_PLAN_ID = "planId"
internal const val EXTRA_PLAN_NAME = "planName"
