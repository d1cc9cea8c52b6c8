/*
 * Lets the user set the radius of the circle drawn around their own aircraft, from 3 to 100, and
 * keeps a slider and a title in step with the stored setting. Slider moves write a whole-number
 * radius into MyAircraftSettings. The settings stream, floored and with repeats dropped, updates
 * the title and moves the slider only when the two disagree. That subscription is bound to the
 * view lifecycle, so it stops when the view is destroyed.
 */
package com.dalrenex.marvin.app.maps.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.MyAircraftCircleFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import javax.inject.Inject
import kotlin.math.floor

class MyAircraftCircleFragment : BaseFragment() {

    private var _binding: MyAircraftCircleFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    @Inject internal lateinit var myAircraftSettings: MyAircraftSettings
    @Inject internal lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyAircraftCircleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bounds 3 and 100 are written as literals here and again as the slider limits below,
        // so changing the range means editing both places.
        binding.circleSubtitleView.text = resources.getString(
                R.string.own_aircraft_circle_subtitle,
                3,
                100)

        binding.circleSlider.apply {
            minimumValue = 3f
            maximumValue = 100f
            scaleExponent = 1.8f

            // Flooring stores whole numbers only, so dragging to 12.7 saves 12.0.
            onValueChanged = { value ->
                myAircraftSettings.aircraftCircleRadius = floor(value)
            }
        }

        myAircraftSettings.aircraftCircleRadius()
                .map { floor(it) }
                .distinctUntilChanged()
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe { radius ->
                    binding.circleTitleView.text = getString(R.string.map_option_show_circle_format, radius.toInt())
                    // Both sides are floored, so a slider held at 12.7 matches a stored 12 and is
                    // not snapped back mid-drag; the slider is written only when the whole numbers
                    // differ.
                    if (floor(binding.circleSlider.value) != radius) {
                        binding.circleSlider.value = radius
                    }
                }
    }

    override fun onDestroyView() {
        // Drops the view binding so nothing keeps the destroyed view alive.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

}
