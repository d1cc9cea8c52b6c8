package com.dalrenex.marvin.ifis

import android.widget.ListView
import com.lorlano.poweradapters.Predicate
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.planfiling.BaseSavedFileablePlansFragment
import com.dalrenex.marvin.planfiling.PlanFilingResult
import com.dalrenex.marvin.planfiling.SavedFileablePlanItem
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * Lists only submitted, uncancelled VFR plans that are still active. Selection is disabled.
 */
class IfisVfrActiveFlightNotificationsFragment : BaseSavedFileablePlansFragment() {
    override val choiceMode = ListView.CHOICE_MODE_NONE

    @Inject internal lateinit var client: IfisVfrClient

    override val emptyText: String get() = getString(R.string.no_active_plans, client.serviceName)

    override val filterPredicate: Predicate<SavedFileablePlanItem> get() {
        return Predicate {
            val plan = it.entry.get() as? IfisVfrFileablePlan
            val result = plan?.planFilingResult
            val time = plan?.sartime

            // Plans whose start time is in the future also pass.
            plan != null // It is an `IfisVfrFileablePlan`.
                    && result != null // The plan has been submitted.
                    && time != null // The start time is set.
                    && !plan.isCancelled // The plan is not cancelled.
                    && LocalDateTime.now().isBefore(time.plusDays(1)) // Less than 24 hours have passed since the start time.
        }
    }

    override fun inject(injector: FragmentInjector) = injector.inject(this)
}
