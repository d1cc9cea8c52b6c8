/*
 * Decides whether a saved plan of type T still counts as active. The plan must be filed and not
 * cancelled, and the current time must be within one day after the time that timeFor picks from
 * it.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.planfiling.PlanFilingResult
import com.dalrenex.marvin.planfiling.SavedFileablePlanItem

import java.time.LocalDateTime

inline private fun <reified T : IfisFileablePlan> SavedFileablePlanItem.filter(timeFor: T.() -> LocalDateTime?): Boolean {
    val p = entry.get() as? T
    val r = p?.planFilingResult
    val f = p?.timeFor()

    return p != null && r != null && f != null &&
            !p.isCancelled &&
            LocalDateTime.now().isBefore(f.plusDays(1))
}
