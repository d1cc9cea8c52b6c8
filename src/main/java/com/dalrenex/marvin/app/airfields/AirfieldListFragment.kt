package com.dalrenex.marvin.app.airfields

/**
 * Stored key, so renaming it drops any saved selection.
 */
private const val KEY_AUTHORITY = "airfieldList.selectedAuthority"
private const val CURRENT_PLAN = "CURRENT_PLAN"
