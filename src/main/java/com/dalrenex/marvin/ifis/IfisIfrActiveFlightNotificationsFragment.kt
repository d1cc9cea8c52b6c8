/*
 * Lists saved IFR plans that are still active. A plan shows only when it has been filed, has an
 * EOBT, is not cancelled, and the current time is before EOBT plus one day.
 */
package com.dalrenex.marvin.ifis

import com.lorlano.poweradapters.Predicate
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.planfiling.BaseSavedFileablePlansFragment
import com.dalrenex.marvin.planfiling.SavedFileablePlanItem

import java.time.LocalDateTime

class IfisIfrActiveFlightNotificationsFragment : BaseSavedFileablePlansFragment() {

    internal lateinit var client: IfisIfrClient

    override val choiceMode: Int = 0

    override val emptyText: String
        get() = getString(R.string.no_active_plans, client.serviceName)

    /**
     * For example, a plan with an EOBT of 10:00 stays listed until 10:00 the next day. A new
     * predicate is built on each read of this property.
     */
    override val filterPredicate: Predicate<SavedFileablePlanItem>
        get() = Predicate {
            val p = it.entry.get() as? IfisIfrFileablePlan
            val r = p?.planFilingResult
            val e = p?.eobtDateTime

            p != null && r != null && e != null &&
                    !p.isCancelled &&
                    LocalDateTime.now().isBefore(
                            e.plusDays(1)
                    )
        }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
