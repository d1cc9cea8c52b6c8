/*
 * Sealed base for list rows backed by an entry, carrying their id.
 */
package com.dalrenex.marvin.app.maps.plans

sealed class QuickPlanEntryItem(override val id: String) : QuickPlanListItem(id)
