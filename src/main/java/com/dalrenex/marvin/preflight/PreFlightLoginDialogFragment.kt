/*
 * Collects a username and password in a dialog and passes them to PreFlightManager.link, showing a
 * progress view and locking the form while the call runs. On success the dialog dismisses itself;
 * on failure the error goes to errorHandler and the form is restored so the user can retry. The
 * binding exists only between onCreateContentView and onDestroyView, and the link subscription is
 * bound to viewLifecycleOwner through AutoDispose, so it is disposed when the view is destroyed
 * and its callbacks cannot reach a cleared binding.
 */
package com.dalrenex.marvin.preflight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.core.CoreDialogFragment
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.LoginDialogFragmentBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.slf4j.LoggerFactory

class PreFlightLoginDialogFragment(private val preFlightManager: PreFlightManager, private val errorHandler: ErrorHandler) : CoreDialogFragment() {
    private val log = LoggerFactory.getLogger(PreFlightLoginDialogFragment::class.simpleName!!)
    private var _binding: LoginDialogFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateContentView or after onDestroyView,
     * since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        dialog?.setTitle(R.string.pre_flight_credentials)
        // Posting defers the read until after layout, when measuredWidth holds the real size
        // instead of 0; the error view's width is then fixed at that first measured size.
        binding.root.post {
            binding.loginDialogError.width = binding.loginDialogError.measuredWidth
        }

        binding.loginDialogFragmentCancelButton.setOnClickListener { dismiss() }
        binding.loginDialogFragmentOkButton.setOnClickListener {
            // If either field's text is null the click does nothing, with no feedback to the user.
            binding.loginDialogFragmentUsernameEditText.text?.toString()?.let { username ->
                binding.loginDialogFragmentPasswordEditText.text?.toString()?.let { password ->
                    log.info("Attempting to link: username={}", username)
                    // Hiding the entry fields and disabling OK stops a second link call from
                    // starting while one is still pending.
                    binding.loginDialogProgress.visibility = View.VISIBLE
                    binding.loginDialogFragmentTextEntryContainer.visibility = View.INVISIBLE
                    binding.loginDialogFragmentOkButton.isEnabled = false
                    // Results are moved to the main thread because both callbacks change views.
                    preFlightManager.link(username, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                        .subscribe({
                                       log.debug("PreFlight linked successfully, username: {}, tier: {}", username, it.tier)
                                       dismiss()
                                   },
                                   {
                                       log.warn("Error linking PreFlight user: $username.", it)
                                       errorHandler.showDialog(it, this)
                                       // Reverses the three changes made before the call, so the
                                       // form can be submitted again.
                                       binding.loginDialogProgress.visibility = View.GONE
                                       binding.loginDialogFragmentTextEntryContainer.visibility = View.VISIBLE
                                       binding.loginDialogFragmentOkButton.isEnabled = true
                                   }
                        )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy; binding throws from
        // here on.
        _binding = null
    }
}
