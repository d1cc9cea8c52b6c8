package com.dalrenex.marvin.briefing.gaf

/**
 * Key for the airfield record id; readers must use this exact string.
 */
private const val KEY_AIRFIELD_RECORD_ID = "airfieldRecordId"
