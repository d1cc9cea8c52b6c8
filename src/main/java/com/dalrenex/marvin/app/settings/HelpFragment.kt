/*
 * Shows a help screen with four buttons. Three open fixed web pages through IntentUtils, and the
 * fourth passes the activity and the injected subscription manager to compressAndSendLogs. The
 * view binding is only valid between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.HelpFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.logging.compressAndSendLogs
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.util.IntentUtils

import javax.inject.Inject

private const val DOCS_URL = "https://www.app-vendor.example/au/support/documentation/"
private const val FAQ_URL = "https://www.app-vendor.example/learnmore/kb"
private const val ONLINE_SUPPORT_URL = "https://www.app-vendor.example/au/support/contact-support/"

class HelpFragment : BaseFragment() {
    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    private var _binding: HelpFragmentBinding? = null
    /**
     * The non-null accessor throws if used before onCreateView or after onDestroyView, so click
     * handlers must only run while the view exists.
     */
    private val binding: HelpFragmentBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = HelpFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.help)

        with(binding) {
            userDocumentationButton.setOnClickListener {
                IntentUtils.openUrl(requireActivity(), DOCS_URL)
            }

            faqButton.setOnClickListener {
                IntentUtils.openUrl(requireActivity(), FAQ_URL)
            }

            onlineSupportButton.setOnClickListener {
                IntentUtils.openUrl(requireActivity(), ONLINE_SUPPORT_URL)
            }

            emailButton.setOnClickListener {
                // Depends on subscriptionManager having been filled in through inject() before the
                // button can be pressed.
                compressAndSendLogs(requireActivity(), subscriptionManager)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy while the fragment itself may stay
        // alive, for example on a back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        // The injector assigns the @Inject field subscriptionManager.
        injector.inject(this)
    }
}
