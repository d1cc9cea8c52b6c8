/*
 * Base for Ifis plans: cancelling is offered only once the plan is filed and not yet cancelled,
 * and amending is never offered.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.planfiling.BaseFileablePlan

abstract class IfisFileablePlan(sent: Boolean = false) : BaseFileablePlan(sent) {
    var isCancelled = false

    final override val isCancelAvailable
        get() = planFilingResult != null && !isCancelled

    final override val isAmendAvailable
        get() = false
}
