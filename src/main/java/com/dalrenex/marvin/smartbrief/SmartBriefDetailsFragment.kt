package com.dalrenex.marvin.smartbrief

/**
 * The three placeholders are filled in order with the NOTAM id, location and region.
 */
private const val NOTAM_EDIT_URL_FORMAT = "https://www.briefing.example/admin/editNotam.jsp?id=%s&location=%s&region=%s"
