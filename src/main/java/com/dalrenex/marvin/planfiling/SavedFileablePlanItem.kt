/*
 * Pairs a stored plan entry with the provider whose store held it.
 */
package com.dalrenex.marvin.planfiling

data class SavedFileablePlanItem(
		val planFilingProvider: PlanFilingProvider,
		val entry: FileStore.Entry<out BaseFileablePlan>)
