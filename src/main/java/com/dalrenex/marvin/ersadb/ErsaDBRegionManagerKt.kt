/*
 * Preference keys for the region data and fixed region codes; "g" is the region whose cycles the
 * enterprise region reuses.
 */
@file:JvmName("ErsaDBRegionManagerKt")

package com.dalrenex.marvin.ersadb

internal const val PREF_LATEST_VALID_JSON_RESPONSE = "ersadb.region.lastValidJsonResponse"
internal const val PREF_ACTIVE_REGIONS = "ersadb.region.active"

const val REGION_CODE_GLOBAL = "g"
const val REGION_AU = "au"
const val REGION_NZ = "nz"
const val REGION_APAC = "apac"
