/*
 * Shared constants: a document-creation request code and the timestamp format used in export file
 * names.
 */
@file:JvmName("UserWaypointCatalogFragmentKt")

package com.dalrenex.marvin.app.waypoints

import java.time.format.DateTimeFormatter

private const val REQUEST_CREATE_DOCUMENT = 100

internal val EXPORT_FILE_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd-kkmmss")
