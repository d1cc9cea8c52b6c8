/*
 * Airfield row in a brief list, compared by all fields.
 */
package com.dalrenex.marvin.briefing.basicbrief

data class AirfieldItem(val name: String, val code: String, val recordId: Long, val id: String?) :
    BriefListItem()
