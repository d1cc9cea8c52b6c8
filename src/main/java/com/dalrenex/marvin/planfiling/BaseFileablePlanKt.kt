/*
 * Shared field constants; TAS_FORMAT turns 95 into "N0095".
 */
@file:JvmName("BaseFileablePlanKt")

package com.dalrenex.marvin.planfiling

const val TAS_FORMAT = "N%04d"

const val USE_ALTERNATE_FIELD_CODE = "ZZZZ"
