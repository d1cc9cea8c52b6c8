package com.dalrenex.marvin.app.settings.downloads

/**
 * Keys for the region code and label values.
 */
private const val KEY_REGION_CODE = "downloadRegionCode"
private const val KEY_REGION_LABEL = "downloadRegionLabel"
