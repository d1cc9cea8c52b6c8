/*
 * Holds the provider authority, its URI match codes and the pattern that captures the plan ID
 * before ".pdf".
 */
package com.dalrenex.marvin.plansheet

import java.util.regex.Pattern

const val PLAN_PROVIDER_AUTHORITY = "com.dalrenex.marvin.planprovider"
const val PLAN_PROVIDER_CODE_PLANS_ALL = 1
const val PLAN_PROVIDER_CODE_PLAN_BY_ID = 2
internal val PLAN_ID_PATTERN = Pattern.compile("(.+)\\.pdf")
