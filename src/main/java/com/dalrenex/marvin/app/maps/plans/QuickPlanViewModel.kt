/*
 * Keeps the current chips in a behavior relay that starts as an empty list. Reading or assigning
 * currentChips goes through the relay, and currentChips() streams it as a plain Observable.
 */
package com.dalrenex.marvin.app.maps.plans

import androidx.lifecycle.ViewModel
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable

class QuickPlanViewModel : ViewModel() {

  private val currentChipsRelay = behaviorRelay<List<QuickPlanChip>>(emptyList())

  var currentChips: List<QuickPlanChip> by currentChipsRelay.propertyDelegate()

  fun currentChips(): Observable<List<QuickPlanChip>> = currentChipsRelay.hide()
}
