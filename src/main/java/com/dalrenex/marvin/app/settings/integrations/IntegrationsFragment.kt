/*
 * Settings screen that shows three integration rows (NAIPS, IFIS and PreFlight), each visible only
 * when the current region allows it, with a button that signs in or out, or links and unlinks.
 * onViewCreated wires the button handlers and draws each row once. onStart subscribes to the
 * credential streams so that rows redraw on change, and onResume redraws them again. Every update
 * method reads the current credential properties instead of the emitted values, so all redraw
 * paths give the same result. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.integrations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.show
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.IntegrationsFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.ifis.IfisCredentials
import com.dalrenex.marvin.ifis.IfisLoginDialogFragment
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.naips.NaipsCredentials
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment
import com.dalrenex.marvin.planfiling.shouldShowPlanFilingUi
import com.dalrenex.marvin.planfiling.PlanFilingProvider
import com.dalrenex.marvin.preflight.PreFlightCredentials
import com.dalrenex.marvin.preflight.PreFlightManager
import com.dalrenex.marvin.preflight.isPreFlightFeatureEnabled
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Provider

class IntegrationsFragment : BaseFragment() {

    @Inject
    internal lateinit var errorHandler: ErrorHandler
    @Inject
    internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    @Inject
    internal lateinit var naipsCredentials: NaipsCredentials
    @Inject
    internal lateinit var ifisCredentials: IfisCredentials
    @Inject
    internal lateinit var preFlightCredentials: PreFlightCredentials
    @Inject
    internal lateinit var preFlightManager: PreFlightManager
    @Inject
    internal lateinit var preFlightLoginDialogFragmentProvider: Provider<DialogFragment>
    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    private var _binding: IntegrationsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IntegrationsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.settings_category_integrations)

        // The lambdas only forward to private handlers, and those handlers check the login state
        // at the moment of the click.
        binding.naipsView.onButtonClick = { onNaipsButtonClick() }
        binding.ifisView.onButtonClick = { onIfisButtonClick() }
        binding.preFlightView.onButtonClick = { onPreFlightButtonClick() }

        // Draws the rows at once rather than waiting for the streams subscribed in onStart to
        // emit.
        updateNaipsView()
        updateIfisView()
        updatePreFlightView()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the login state after the fragment was paused, without relying on the streams.
        updateNaipsView()
        updateIfisView()
        updatePreFlightView()
    }

    override fun onStart() {
        super.onStart()
        // combineLatest emits only once both streams have a value, and distinctUntilChanged drops
        // repeated pairs. AutoDispose scoped to the view lifecycle ends the subscription at the
        // event matching onStart, so restarting does not stack subscriptions.
        combineLatest(preFlightCredentials.credentials(), preFlightManager.authenticationError())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { updatePreFlightView() }
        // There is no distinctUntilChanged here, so every emission redraws the NAIPS row.
        naipsCredentials.credentials()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { updateNaipsView() }
        ifisCredentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { updateIfisView() }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    private fun onNaipsButtonClick() {
        // The handler does not redraw the row itself. The row changes when credentials() emits or
        // on the next onResume.
        if (naipsCredentials.isLoggedIn) {
            naipsCredentials.logout()
        } else {
            NaipsLoginDialogFragment().show(parentFragmentManager)
        }
    }

    private fun updateNaipsView() {
        // The row is hidden entirely when plan filing through NAIPS is not to be shown for the
        // region.
        if (ersaDBRegionManager.shouldShowPlanFilingUi(PlanFilingProvider.NAIPS)) {
            val isSignedIn = naipsCredentials.isLoggedIn
            binding.naipsView.isVisible = true
            binding.naipsView.buttonLabel = (
                    getString(if (isSignedIn) R.string.sign_out else R.string.sign_in))
            // A null state leaves the row without a signed-in line.
            binding.naipsView.state = (
                    if (isSignedIn) naipsCredentials.username.formatSignedInName() else null)
        } else {
            binding.naipsView.isVisible = false
        }
    }

    private fun onIfisButtonClick() {
        if (ifisCredentials.isLoggedIn) {
            ifisCredentials.logout()
        } else {
            IfisLoginDialogFragment().show(parentFragmentManager)
        }
    }

    private fun updateIfisView() {
        // The IFIS row covers both the IFR and VFR providers in a single check.
        if (ersaDBRegionManager.shouldShowPlanFilingUi(
                PlanFilingProvider.IFIS_IFR,
                PlanFilingProvider.IFIS_VFR
            )
        ) {
            val isSignedIn = ifisCredentials.isLoggedIn
            binding.ifisView.isVisible = true
            binding.ifisView.buttonLabel = (
                getString(if (isSignedIn) R.string.sign_out else R.string.sign_in)
            )
            binding.ifisView.state = (
                if (isSignedIn) ifisCredentials.username.formatSignedInName() else null
            )
        } else {
            binding.ifisView.isVisible = false
        }
    }

    private fun onPreFlightButtonClick() {
        if (preFlightCredentials.isLoggedIn) {
            // unlink runs asynchronously. Success needs no action here, and a failure is shown in
            // an error dialog. The subscription is tied to the view lifecycle, so a result
            // arriving after the view is destroyed is dropped.
            preFlightManager.unlink()
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                    .subscribe({}, { error -> errorHandler.showDialog(error, this@IntegrationsFragment) })
        } else {
            preFlightLoginDialogFragmentProvider.get().show(parentFragmentManager)
        }
    }

    private fun updatePreFlightView() {
        if (isPreFlightFeatureEnabled(ersaDBRegionManager)) {
            val isLoggedIn = preFlightCredentials.isLoggedIn
            binding.preFlightView.isVisible = true
            binding.preFlightView.buttonLabel = (getString(if (isLoggedIn) R.string.unlink else R.string.link))
            // The state has two lines: the signed-in name, then the tier summary built from the
            // tier's enum name.
            binding.preFlightView.state = (if (isLoggedIn) "${preFlightCredentials.username.formatSignedInName()}\n${getString(R.string.integration_pre_flight_tier_summary, preFlightCredentials.tier.name)}" else null)
            // The current error is copied on each redraw, so the row shows it only while the
            // manager reports one.
            binding.preFlightView.error = preFlightManager.authenticationError
        } else {
            binding.preFlightView.isVisible = false
        }
    }

    /**
     * Example: null or "" gives null, so no name line is shown, while "pat" gives signed_in_as
     * formatted with "pat".
     */
    private fun String?.formatSignedInName(): String? {
        return if (isNullOrEmpty()) null else getString(R.string.signed_in_as, this)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
