/*
 * Hosts the briefing tab and switches its single child between a SmartBrief fragment and a basic
 * brief fragment, re-padding the root view whenever the child or the fullscreen insets change. On
 * view creation it waits for the first non-empty region list, then shows SmartBrief only when
 * premium features are on and a non-global region is active. Otherwise it shows the basic brief,
 * and an existing child is left alone. Both subscriptions are tied to the view lifecycle through
 * AutoDispose. The brief mode dialog lets the user switch modes, back presses go to known children
 * first, and SmartBrief PDFs open as document children.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.os.Bundle
import android.view.View

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.isLandscape
import com.dalrenex.dagger.InjectingFragmentFactory
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment
import com.dalrenex.marvin.app.documents.DocumentFragment
import com.dalrenex.marvin.app.settings.FullscreenDetails
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.downloadableEntryFromSmartBriefPdf
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.preflight.PreFlightWebFragment
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.smartbrief.SmartBriefFragment
import com.dalrenex.marvin.smartbrief.SmartBriefHostFragment
import com.dalrenex.marvin.smartbrief.SmartBriefPdf
import com.dalrenex.marvin.smartbrief.SmartBriefRegionProvider
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import javax.inject.Inject

class BriefTabFragment : DatabaseSensitiveStackFragment(), SmartBriefHostFragment {

    @Inject lateinit var fullscreenSettings: FullscreenSettings
    @Inject lateinit var smartBriefRegionProvider: SmartBriefRegionProvider
    @Inject lateinit var subscriptionManager: SubscriptionManager
    @Inject lateinit var fragmentFactory: InjectingFragmentFactory
    @Inject lateinit var dialogs: Dialogs

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
        // Must run after injector.inject(this), because fragmentFactory is lateinit and only that
        // call assigns it.
        childFragmentManager.fragmentFactory = fragmentFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once the first non-empty set of regions arrives, pick the initial child if none is shown yet
        smartBriefRegionProvider.activeRegions()
                .filter { it.isNotEmpty() }
                .take(1)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe {
                    // A child that is already shown, for example one picked from the dialog, is
                    // kept. Because of take(1), later region changes never switch the mode
                    // automatically.
                    if (child == null) {
                        if (shouldSmartBriefBeVisible()) {
                            showSmartBrief()
                        } else {
                            showBasicBrief()
                        }
                    }
                }

        // The emitted child is ignored; it only re-triggers padding when the child changes, and
        // updateFullscreenDetails reads the child property itself.
        combineLatest(
                child(),
                fullscreenSettings.fullscreenDetails(resources.isLandscape())
        )
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { (_, details) ->
                    updateFullscreenDetails(view, details)
                }
    }

    private fun updateFullscreenDetails(view: View, fullscreenDetails: FullscreenDetails) {
        // A SmartBrief child gets zero padding. Any other child, or no child, is inset by the
        // total insets, so a top inset of 24 becomes top padding 24.
        if (child is SmartBriefFragment) {
            view.setPadding(0, 0, 0, 0)
        } else {
            view.setPadding(
                    fullscreenDetails.totalInsets.left,
                    fullscreenDetails.totalInsets.top,
                    fullscreenDetails.totalInsets.right,
                    fullscreenDetails.totalInsets.bottom)
        }
    }

    override fun onBackPressed(): Boolean {
        // Only these three child types may consume the back press. Any other child, or one of
        // these returning false, falls through to the base class.
        when (val child = child) {
            is NzNotamsBriefingFragment -> if (child.onBackPressed()) return true
            is PreFlightWebFragment -> if (child.onBackPressed()) return true
            is SmartBriefFragment -> if (child.onBackPressed()) return true
        }
        return super.onBackPressed()
    }

    override fun openPdf(pdf: SmartBriefPdf) {
        // Only the pdf's url and expiry go into the entry; its name is used just as the document
        // title.
        val downloadableEntry = downloadableEntryFromSmartBriefPdf(pdf.url, pdf.expiry)
        val fragment = DocumentFragment.create(pdf.name, downloadableEntry)
        pushChild(fragment)
    }

    fun showBriefModeDialog() {
        // When SmartBrief is not allowed, the method does nothing and no dialog appears.
        if (shouldSmartBriefBeVisible()) {
            // The index matches the items array below: 0 is SmartBrief and 1 is basic brief, so
            // any non-SmartBrief child preselects basic.
            val selectedItem = if (child is SmartBriefFragment) 0 else 1
            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                    .setTitle(R.string.choose_briefing_method)
                    .setSingleChoiceItems(
                            arrayOf<CharSequence>(resources.getString(R.string.smartbrief), resources.getString(R.string.basic_brief)),
                            selectedItem
                    ) { dialog, which ->
                        when (which) {
                            // which is the tapped array index; choosing the mode already shown
                            // still calls setChild again.
                            0 -> showSmartBrief()
                            1 -> showBasicBrief()
                        }
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    // Premium users with at least one region that is not the global database
    private fun shouldSmartBriefBeVisible(): Boolean {
        // This reads the current activeRegions value synchronously, unlike the activeRegions()
        // stream. An empty list, or one holding only global-database regions, gives false.
        if (subscriptionManager.hasPremiumFeatures()) {
            return smartBriefRegionProvider.activeRegions.any { !it.isGlobalDatabase }
        }
        return false
    }

    private fun showBasicBrief() {
        // In this class, this and showSmartBrief are called only from the first region emission
        // and from the dialog.
        setChild(BasicBriefFragment::class.java, null)
    }

    private fun showSmartBrief() {
        setChild(SmartBriefFragment::class.java, null)
    }
}
