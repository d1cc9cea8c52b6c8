/*
 * Lets the user view and change the default traffic callsign held in TrafficSettings. Once the
 * content view exists, it sets the title, fills the text field from the defaultCallsign() stream
 * and wires the two buttons. OK stores a non-empty entry and closes the dialog, while an empty
 * entry shows an error and keeps it open; Cancel only closes it. The view binding exists only from
 * onCreateContentView to onDestroyView, and the subscription is tied to the view lifecycle so it
 * stops with it.
 */
package com.dalrenex.marvin.app.settings.traffic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.TrafficCallsignDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.traffic.TrafficSettings

import javax.inject.Inject

class TrafficCallsignDialogFragment : BaseDialogFragment() {

    private var _binding: TrafficCallsignDialogFragmentBinding? = null // This property is only valid between onCreateContentView and onDestroyView.
    /**
     * Throws if read while _binding is null, such as after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject internal lateinit var trafficSettings: TrafficSettings

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TrafficCallsignDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        dialog?.setTitle(R.string.traffic_settings_default_callsign_title)

        // Each emission overwrites whatever the user has typed, and an empty callsign leaves the
        // field blank.
        trafficSettings.defaultCallsign()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { callsign ->
                // Replace the field contents with the current callsign, leaving the cursor at its end
                binding.trafficCallsignDialogFragmentEditText.setText(null)
                if (callsign.isNotEmpty()) binding.trafficCallsignDialogFragmentEditText.append(callsign)
            }

        binding.trafficCallsignDialogFragmentOkButton.setOnClickListener { onOkButtonClick() }

        binding.trafficCallsignDialogFragmentCancelButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun onOkButtonClick() {
        val text = binding.trafficCallsignDialogFragmentEditText.text
        // Null or zero-length text fails, but whitespace such as " " passes and is saved
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            binding.trafficCallsignDialogFragmentEditText.error = getString(R.string.traffic_settings_default_callsign_error)
        } else {
            trafficSettings.setDefaultCallsign(text.toString())
            dismiss()
        }
    }

    /**
     * Both buttons reach this method, and it reads binding, so it must run while the view exists.
     */
    override fun dismiss() {
        binding.trafficCallsignDialogFragmentEditText.isCursorVisible = false
        super.dismiss()
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}
