package com.dalrenex.marvin.map.placemark

private const val MAX_LABELS = 650
private const val MIN_TOP_LABELS_ZOOM_LEVEL = 6
private const val MIN_BOTTOM_LABELS_ZOOM_LEVEL = 8

private const val MAX_LABEL_TOTAL_LENGTH = 2000
private const val MAX_LABELS_ALWAYS_SHOW = 50

/**
 * Minimum number of milliseconds we need to wait before retrying to fetch the database.
 */
private const val MIN_DATABASE_RETRY_MILLIS = 2000
