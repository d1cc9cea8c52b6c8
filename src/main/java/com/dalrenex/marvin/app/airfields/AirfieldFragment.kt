package com.dalrenex.marvin.app.airfields

private const val PREFS_NAME = "airfield"
private const val PREF_LATEST_ID_PREFIX = "latest-id-"
/**
 * These key strings are stored with the data, so renaming one loses values saved under the old
 * name.
 */
private const val KEY_AIRFIELD_CODE = "airfieldCode"
private const val KEY_AIRFIELD_WPT_ID = "airfieldWptId"
private const val KEY_AIRFIELD_DOCUMENT = "airfieldDocument"
private const val KEY_AIRFIELD_REGION = "airfieldRegion"

private const val NOT_FOUND = -1
