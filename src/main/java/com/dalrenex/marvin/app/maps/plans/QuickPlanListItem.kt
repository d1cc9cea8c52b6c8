/*
 * Sealed root of every quick plan list row; id identifies the row.
 */
package com.dalrenex.marvin.app.maps.plans

sealed class QuickPlanListItem(open val id: String)
