/*
 * Decides plan-filing visibility from active regions: a provider qualifies when any of its regions
 * is active, and the UI shows when any provider qualifies.
 */
@file:JvmName("PlanFilingFeature")

package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.ersadb.ActiveRegionProvider

fun ActiveRegionProvider.shouldShowPlanFilingUi(): Boolean = PlanFilingProvider.entries
    .any { shouldShowPlanFilingUi(it) }

/**
 * With no providers passed, the flattened region list is empty and the result is false.
 */
fun ActiveRegionProvider.shouldShowPlanFilingUi(vararg planFilingProvider: PlanFilingProvider): Boolean {
    val regions = planFilingProvider
        .map { it.regions.toList() }
        .flatten()
    return regions.any { isRegionActive(it) }
}

/**
 * Keeps the order of PlanFilingProvider.entries.
 */
fun ActiveRegionProvider.availablePlanFilingProviders(): List<PlanFilingProvider> = PlanFilingProvider
    .entries
    .filter { shouldShowPlanFilingUi(it) }
