/*
 * Merges the saved plans of all three provider stores into one list and tags each entry with its
 * provider. Entries whose id is AMEND are dropped, and the rest are ordered newest first. Loading
 * runs through refresh() when the first observer registers.
 */
package com.dalrenex.marvin.planfiling

import com.lorlano.poweradapters.data.ArrayData
import com.dalrenex.marvin.ifis.IfisIfrFileablePlan
import com.dalrenex.marvin.ifis.IfisVfrFileablePlan
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.naips.NaipsFileablePlan
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

class SavedFileablePlansData(
		private val naipsStore: FileStore<NaipsFileablePlan>,
		private val ifisIfrStore: FileStore<IfisIfrFileablePlan>,
		private val ifisVfrStore: FileStore<IfisVfrFileablePlan>
) : ArrayData<SavedFileablePlanItem>() {

	companion object {
		private val log = LoggerFactory.getLogger(SavedFileablePlansData::class.java)!!
	}

	override fun load(): List<SavedFileablePlanItem> {
		val watch = Stopwatch.createStarted()

		val result: MutableList<SavedFileablePlanItem> = (
				naipsStore.loadAll().map { SavedFileablePlanItem(PlanFilingProvider.NAIPS, it) } +
						ifisIfrStore.loadAll().map { SavedFileablePlanItem(PlanFilingProvider.IFIS_IFR, it) } +
						ifisVfrStore.loadAll().map { SavedFileablePlanItem(PlanFilingProvider.IFIS_VFR, it) }
				).toMutableList()

		// Remove AMEND plans
		result.removeAll { it.entry.id == "AMEND" }

		// Newest first
		result.sortWith(Comparator { (_, lhsEntry), (_, rhsEntry) ->
			val lhsSaved = lhsEntry.lastSaved
			val rhsSaved = rhsEntry.lastSaved
			// The arguments are swapped to sort in descending order. Any pair with a missing time
			// counts as equal, and since sortWith is stable, such pairs keep their store order.
			if (lhsSaved != null && rhsSaved != null) rhsSaved.compareTo(lhsSaved) else 0
		})

		log.debug("SavedFileablePlansData.load() took {} us", watch.elapsed(TimeUnit.MICROSECONDS))

		// Returns a read-only copy rather than the mutable list used for sorting.
		return result.toList()
	}

	override fun onFirstDataObserverRegistered() {
		super.onFirstDataObserverRegistered()
		refresh()
	}
}
