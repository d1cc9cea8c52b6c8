/*
 * Asset URL, file name and intent extra key used by EulaActivity.
 */
package com.dalrenex.marvin.eula

internal const val STR_URL_EULA = "file:///android_asset/disclaimer.html"

internal const val EXTRA_VIEW_ONLY = "viewOnly"

internal const val FILE_NAME = "disclaimer.html"
