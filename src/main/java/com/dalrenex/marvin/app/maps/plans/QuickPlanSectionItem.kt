/*
 * Section header row in the quick plan list, holding only a title.
 */
package com.dalrenex.marvin.app.maps.plans

data class QuickPlanSectionItem(override val id: String, val title: String) : QuickPlanListItem(id)
