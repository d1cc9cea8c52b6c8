/*
 * Screen holding a single switch that shows or hides every runway in the plan, bound both ways to
 * the showAllPlanRunways setting. User toggles write the setting, and setting changes update the
 * switch until the view is destroyed.
 */
package com.dalrenex.marvin.app.maps.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.databinding.RunwaysOptionsFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import javax.inject.Inject

class RunwaysOptionsFragment : BaseFragment() {

    private var _binding: RunwaysOptionsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, when _binding is non-null.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var mapSettings: MapSettings

    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RunwaysOptionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.showAllInPlan) {
            setOnCheckedChanged {
                mapSettings.showAllPlanRunways = isChecked
            }
            // distinctUntilChanged skips repeated values. The view lifecycle owner disposes this
            // subscription when the view goes away, before _binding is cleared.
            mapSettings.showAllPlanRunways()
                .distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { isChecked = it }
        }

    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
