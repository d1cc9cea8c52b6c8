/*
 * Presents a dialog where the user picks an autopilot device, either ILEVIL or a custom one with
 * an address, and saves the choice to AutopilotSettings. On open, the radio group and address
 * field are filled from the settings, and the scroll view moves to the checked option. Changing
 * the selection toggles the address input and smooth-scrolls to it. Only the OK button writes back
 * to the settings; dismissing any other way leaves them unchanged.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.ExternalDevicesAutopilotFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.traffic.AutopilotDevice
import com.dalrenex.marvin.traffic.AutopilotSettings
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ExternalDevicesAutopilotFragment : BaseDialogFragment() {

    companion object {

        fun create(): ExternalDevicesAutopilotFragment {
            return ExternalDevicesAutopilotFragment().apply {
                // No title bar; theme 0 keeps the default dialog theme.
                setStyle(STYLE_NO_TITLE, 0)
            }
        }
    }

    private val log: Logger = LoggerFactory.getLogger(ExternalDevicesAutopilotFragment::class.simpleName!!)

    // ***************************************
    // Bound Views
    // ***************************************

    private val binding get() = _binding!!
    private var _binding: ExternalDevicesAutopilotFragmentBinding? = null

    // ***************************************
    // Injected Properties
    // ***************************************

    @Inject
    internal lateinit var autopilotSettings: AutopilotSettings

    // ***************************************
    // Overrides
    // ***************************************

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ExternalDevicesAutopilotFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.customIp.setText(autopilotSettings.customDeviceAddress)
        // This check runs before the listener below is attached, so restoring the saved choice
        // does not trigger an animated scroll.
        binding.itemContainer.check(when (autopilotSettings.selectedDevice) {
            AutopilotDevice.ILEVIL -> R.id.ilevil_device
            AutopilotDevice.CUSTOM -> R.id.custom_device
        })
        // Posting waits until layout has run, because child top values are still 0 before the
        // first layout pass. The initial scroll then jumps without animation.
        binding.itemContainer.post {
            updateForCheckedItem(false)
        }
        binding.itemContainer.setOnCheckedChangeListener { _: RadioGroup, _: Int ->
            updateForCheckedItem(true)
        }
        binding.okButton.setOnClickListener {
            // A null editable becomes an empty address. It is saved even when ILEVIL is selected.
            autopilotSettings.customDeviceAddress = binding.customIp.text?.toString() ?: ""
            // Any checked id other than the two known buttons throws an IllegalStateException
            // instead of saving an unknown device.
            autopilotSettings.selectedDevice = when (binding.itemContainer.checkedRadioButtonId) {
                R.id.ilevil_device -> AutopilotDevice.ILEVIL
                R.id.custom_device -> AutopilotDevice.CUSTOM
                else -> throw IllegalStateException("Unrecognised button: ${resources.getResourceName(binding.itemContainer.checkedRadioButtonId)}")
            }
            // The guard skips building the message string when info logging is off.
            if (log.isInfoEnabled) {
                log.info("Selected Autopilot Device ${autopilotSettings.selectedDevice}")
            }
            dismiss()
        }
    }

    private fun updateForCheckedItem(isAnimated: Boolean) {
        val selectedId = binding.itemContainer.checkedRadioButtonId
        // The address input is editable only while the custom option is checked.
        binding.customDeviceAddressInputLayout.isEnabled =
            selectedId == R.id.custom_device
        // Scrolls to the top edge of the checked option; with nothing recognised checked, it
        // returns to 0.
        val scrollY = when {
            selectedId == R.id.custom_device -> binding.customDeviceAddressInputLayout.top
            selectedId == R.id.ilevil_device -> binding.ilevilDevice.top
            else -> 0
        }
        if (isAnimated) {
            binding.scrollView.smoothScrollTo(0, scrollY)
        } else {
            binding.scrollView.scrollTo(0, scrollY)
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}
