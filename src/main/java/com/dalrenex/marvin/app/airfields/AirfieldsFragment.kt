/*
 * Hosts the airfields screens as a stack, with the airfield list as its first child. Bus events
 * from the list or from preset lookups clear the stack and push a new AirfieldFragment. The view
 * is padded by the fullscreen insets for the current orientation, updated for as long as the view
 * lives.
 */
package com.dalrenex.marvin.app.airfields

import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.isLandscape
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.ersadb.OriginDbRegion
import com.dalrenex.marvin.inject.FragmentInjector
import com.squareup.otto.Subscribe
import javax.inject.Inject

class AirfieldsFragment : DatabaseSensitiveStackFragment() {

    @Inject
    internal lateinit var fullscreenSettings: FullscreenSettings

    class AirfieldClickEvent(
        val airfieldCode: String,
        val airfieldRegion: String?,
        val wptRecordId: Long
    )
    class ShowAirfieldDocumentEvent(val airfieldDocument: AirfieldDocument)

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when restoring from saved state, so the list is only added on first creation.
        if (savedInstanceState == null) {
            setChild(AirfieldListFragment())
        }
        // Only distinct inset values cause new padding; the subscription ends with the view's
        // lifecycle.
        fullscreenSettings.fullscreenDetails(resources.isLandscape)
                .distinctUntilChanged()
                .to(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
                )
                .subscribe { insets ->
                    view.setPadding(insets.totalInsets.left,
                            insets.totalInsets.top,
                            insets.totalInsets.right,
                            insets.totalInsets.bottom)
                }
    }

    /**
     * Otto calls these methods for events posted on the bus by AirfieldListFragment and
     * AirfieldFragment.
     */
    @Subscribe
    private fun onShowAirfield(event: AirfieldClickEvent) {
        showAirfield(event.airfieldCode, event.airfieldRegion, event.wptRecordId)
    }

    @Subscribe
    private fun onShowAirfieldDocument(event: ShowAirfieldDocumentEvent) {
        showAirfieldDocument(event.airfieldDocument)
    }

    /**
     * Clears the back stack before pushing the detail, and wraps the region string in
     * OriginDbRegion only when it is present.
     */
    fun showAirfield(airfieldCode: String, airfieldRegion: String?, wptRecordId: Long) {
        clearBackstack()
        pushChild(AirfieldFragment.createForAirfield(airfieldCode, airfieldRegion?.let { OriginDbRegion(it) }, wptRecordId))
    }

    /**
     * Opens the detail screen on the given document rather than on a remembered or first page.
     */
    fun showAirfieldDocument(airfieldDocument: AirfieldDocument) {
        clearBackstack()
        pushChild(AirfieldFragment.createForFile(airfieldDocument))
    }

}
