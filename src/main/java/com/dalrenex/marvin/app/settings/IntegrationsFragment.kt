/*
 * Settings screen with sign-in/sign-out buttons for NAIPS, IFIS and PreFlight. Each button appears
 * only when its feature applies to the current ERSA region. A click logs the user out if signed
 * in, or otherwise opens that service's login dialog. Three update methods rebuild each button's
 * visibility, label and summary. They run when the view is created, on every resume, and whenever
 * a credential stream emits; those streams are subscribed in onStart. The binding exists only
 * between onCreateView and onDestroyView, so the update methods must run only in that window.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.show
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
import com.dalrenex.marvin.planfiling.PlanFilingFeature
import com.dalrenex.marvin.planfiling.PlanFilingProvider
import com.dalrenex.marvin.preflight.PreFlightCredentials
import com.dalrenex.marvin.preflight.isPreFlightFeatureEnabled
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.reactive.asPublisher

class IntegrationsFragment : BaseFragment() {

    @Inject internal lateinit var subscriptionManager: SubscriptionManager
    @Inject internal lateinit var ersaDBRegionManager: ErsaDBRegionManager
    @Inject internal lateinit var preFlightCredentials: PreFlightCredentials
    @Inject internal lateinit var naipsCredentials: NaipsCredentials
    @Inject internal lateinit var ifisCredentials: IfisCredentials
    @Inject
    @JvmSuppressWildcards
    internal lateinit var preFlightLoginDialogFragmentProvider: Provider<DialogFragment>

    private var _binding: IntegrationsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = IntegrationsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.settings_category_integrations)

        binding.naipsButton.setOnButtonClick { onNaipsButtonClick() }
        binding.ifisButton.setOnButtonClick { onIfisButtonClick() }
        binding.preFlightButton.setOnButtonClick { onPreFlightButtonClick() }

        // Sets the initial state before any credential stream has emitted.
        updateNaipsViews()
        updateIfisViews()
        updatePreFlightView()
    }

    override fun onResume() {
        super.onResume()
        // Visibility depends on the region manager, which no stream here observes, so resuming
        // re-reads every flag directly.
        updateNaipsViews()
        updateIfisViews()
        updatePreFlightView()
    }

    override fun onStart() {
        super.onStart()

        // The Flow is bridged to a Flowable, delivered on the main thread because it touches
        // views, and disposed by AutoDispose at the view lifecycle's matching end event, onStop.
        // The emitted value is ignored; any emission just triggers a re-read.
        Flowable.fromPublisher<Boolean>(preFlightCredentials.hasSavedUser.asPublisher())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { updatePreFlightView() }

        // As above; the Optional payload is ignored, and updateNaipsViews reads the state from
        // naipsCredentials.
        naipsCredentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<Optional<NaipsCredentials.Credentials>>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { updateNaipsViews() }

        ifisCredentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<Optional<IfisCredentials.Credentials>>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { updateIfisViews() }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no stale view; any later binding access
        // throws.
        _binding = null
        super.onDestroyView()
    }

    private fun onNaipsButtonClick() {
        if (naipsCredentials.isLoggedIn) {
            naipsCredentials.logout()
        } else {
            NaipsLoginDialogFragment().show(parentFragmentManager)
        }
    }

    private fun updateNaipsViews() {
        // When this check fails, the button is hidden and its label and summary are left
        // unchanged.
        if (PlanFilingFeature.shouldShowPlanFilingUi(ersaDBRegionManager, PlanFilingProvider.NAIPS)) {
            val isLoggedIn = naipsCredentials.isLoggedIn
            binding.naipsButton.visibility = View.VISIBLE
            binding.naipsButton.setButtonLabel(
                getString(if (isLoggedIn) R.string.sign_out else R.string.sign_in)
            )
            // A null summary is passed when logged out or when formatSignedInName finds no usable
            // username.
            binding.naipsButton.setSummary(
                if (isLoggedIn) formatSignedInName(naipsCredentials.username) else null
            )
        } else {
            binding.naipsButton.visibility = View.GONE
        }
    }

    private fun onIfisButtonClick() {
        if (ifisCredentials.isLoggedIn) {
            ifisCredentials.logout()
        } else {
            IfisLoginDialogFragment().show(parentFragmentManager)
        }
    }

    private fun updateIfisViews() {
        // Both IFIS providers are passed, so one button serves both.
        if (PlanFilingFeature.shouldShowPlanFilingUi(
                ersaDBRegionManager, PlanFilingProvider.IFIS_IFR, PlanFilingProvider.IFIS_VFR
            )
        ) {
            val isLoggedIn = ifisCredentials.isLoggedIn
            binding.ifisButton.visibility = View.VISIBLE
            binding.ifisButton.setButtonLabel(
                getString(if (isLoggedIn) R.string.sign_out else R.string.sign_in)
            )
            binding.ifisButton.setSummary(
                if (isLoggedIn) formatSignedInName(ifisCredentials.username) else null
            )
        } else {
            binding.ifisButton.visibility = View.GONE
        }
    }

    private fun onPreFlightButtonClick() {
        // PreFlight tests hasStoredLogin and calls clear, where the other two services use
        // isLoggedIn and logout.
        if (preFlightCredentials.hasStoredLogin()) {
            preFlightCredentials.clear()
        } else {
            preFlightLoginDialogFragmentProvider.get().show(parentFragmentManager)
        }
    }

    private fun updatePreFlightView() {
        if (isPreFlightFeatureEnabled(ersaDBRegionManager)) {
            // Uses the same hasStoredLogin check as the click handler, so the label matches what a
            // click will do.
            val isLoggedIn = preFlightCredentials.hasStoredLogin()
            binding.preFlightButton.visibility = View.VISIBLE
            binding.preFlightButton.setButtonLabel(
                getString(if (isLoggedIn) R.string.sign_out else R.string.sign_in)
            )
            binding.preFlightButton.setSummary(
                if (isLoggedIn) formatSignedInName(preFlightCredentials.username) else null
            )
        } else {
            binding.preFlightButton.visibility = View.GONE
        }
    }

    private fun formatSignedInName(username: String?): String? {
        // A username of null or "" yields null, so no summary is set; "jsmith" yields the
        // signed_in_as string formatted with "jsmith".
        return if (username.isNullOrEmpty()) null else getString(R.string.signed_in_as, username)
    }

    override fun inject(injector: FragmentInjector) {
        // Passes this concrete type to the injector, which fills the @Inject fields above.
        injector.inject(this)
    }
}
