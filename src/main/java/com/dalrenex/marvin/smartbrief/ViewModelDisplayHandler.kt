/*
 * Suspending callable that passes each view model, together with its composite overlay, to the
 * fragment for display.
 */
package com.dalrenex.marvin.smartbrief

internal class ViewModelDisplayHandler(
    private val fragment: SmartBriefMapFragment,
    private val compositeOverlay: SmartBriefCompositeOverlay,
) {
    suspend operator fun invoke(model: SmartBriefViewModel) {
        fragment.displayViewModel(compositeOverlay, model)
    }
}
