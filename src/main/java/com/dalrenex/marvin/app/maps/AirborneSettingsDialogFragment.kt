/*
 * Shows a dialog where the user picks an airborne detection threshold and, while that threshold is
 * manual, starts, stops and resets the flight timer. The spinner writes its choice straight back
 * into the settings. Two Rx streams, disposed with the view lifecycle, then keep the start/stop
 * and reset buttons in step with the settings and the timer. The click handlers only change the
 * settings or the timer, and the UI follows through those streams, so the binding is valid only
 * between onCreateContentView and onDestroyView.
 */
package com.dalrenex.marvin.app.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.AirborneSettingsDialogFragmentBinding
import com.dalrenex.marvin.flighthistory.FlightTimer
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.AirborneSettings
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.sensor.AirborneThreshold
import com.dalrenex.marvin.ui.NamedEnumAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class AirborneSettingsDialogFragment : BaseDialogFragment() {

    private var _binding: AirborneSettingsDialogFragmentBinding? = null
    /**
     * Throws if it is read while _binding is null, that is, before onCreateContentView or after
     * onDestroyView.
     */
    private val binding: AirborneSettingsDialogFragmentBinding get() = _binding!!

    @Inject
    internal lateinit var airborneStatus: AirborneStatusStateMachine

    @Inject
    internal lateinit var airborneSettings: AirborneSettings

    @Inject
    internal lateinit var flightTimer: FlightTimer

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirborneSettingsDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.thresholdSpinner.apply {
            adapter = NamedEnumAdapter(
                AirborneThreshold::class.java,
                resources,
                false
            )
            // The initial selection is set from settings before any change action is attached.
            selectedItem = airborneSettings.threshold
            selectedItemChangedAction = {
                selectedItem?.let { airborneSettings.threshold = it as AirborneThreshold }
            }
        }

        // The button is enabled only for the MANUAL threshold, and its label follows
        // manualFlightActive; for example, (true, MANUAL) gives an enabled button labelled stop.
        // Repeated identical pairs are skipped.
        combineLatest(
            airborneSettings.manualFlightActive(),
            airborneSettings.threshold()
        )
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { (enabled, threshold) ->
                val manual = threshold == AirborneThreshold.MANUAL
                binding.startStopButton.isEnabled = manual
                binding.startStopButton.setText(if (enabled) R.string.stop_flight_timer else R.string.start_flight_timer)
            }

        // Maps the time to a boolean before distinctUntilChanged, so readings of 0, 1500 and 3000
        // give only false and then true.
        flightTimer.flightTimeMillis()
            .map { it > 0L }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { anyTime ->
                binding.resetButton.isEnabled = anyTime
            }

        // Flips only the setting; the combined stream above updates the button label.
        binding.startStopButton.setOnClickListener {
            airborneSettings.manualFlightActive = !airborneSettings.manualFlightActive
        }
        // Ends manual flight and then resets the timer, and the flight-time stream re-evaluates
        // the reset button.
        binding.resetButton.setOnClickListener {
            airborneSettings.manualFlightActive = false
            flightTimer.resetFlightTimer()
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not outlive the view it was inflated into.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * Builds the dialog with withNoTitle applied.
         */
        @JvmStatic
        fun create(): AirborneSettingsDialogFragment =
            AirborneSettingsDialogFragment().withNoTitle()
    }
}
