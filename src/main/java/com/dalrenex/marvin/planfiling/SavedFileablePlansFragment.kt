/*
 * Shows every saved plan, because the filter accepts all items. It uses modal multiple selection
 * and its own empty-list text.
 */
package com.dalrenex.marvin.planfiling

import android.widget.AbsListView
import com.lorlano.poweradapters.Predicate
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.FragmentInjector

class SavedFileablePlansFragment : BaseSavedFileablePlansFragment() {

	override val choiceMode: Int = AbsListView.CHOICE_MODE_MULTIPLE_MODAL

	override fun inject(injector: FragmentInjector) {
		injector.inject(this)
	}

	override val emptyText: String
		get() = getString(R.string.no_filed_plans)

	override val filterPredicate: Predicate<SavedFileablePlanItem> = Predicate { true }
}
