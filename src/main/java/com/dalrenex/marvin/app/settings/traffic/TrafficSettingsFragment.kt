/*
 * Runs the traffic settings screen. Three switches write each change to TrafficSettings, and
 * subscriptions started in onViewCreated push stored values back into the switches and the
 * callsign summary. These subscriptions end with the view lifecycle through AutoDispose. The
 * broadcast and display switches are coupled, so displaying traffic always comes with broadcasting
 * position. Other rows open the privacy page, open a callsign dialog, or show a dialog that opens
 * or shares a web link. The binding is valid only between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.traffic

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.toAdapter
import com.lorlano.poweradapters.toListAdapter
import com.dalrenex.android.showSafely
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.TrafficSettingsFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.traffic.TrafficListItem
import com.dalrenex.marvin.traffic.TrafficSettings
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.util.IntentUtils
import javax.inject.Inject

private const val PRIVACY_POLICY_URL = "https://support.vendor.example/privacy-policy"

class TrafficSettingsFragment : BaseFragment() {
    private var _binding: TrafficSettingsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must run only while
     * the view exists.
     */
    private val binding: TrafficSettingsFragmentBinding get() = _binding!!

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var trafficSettings: TrafficSettings

    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TrafficSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.traffic_settings_title)

        // Set click listeners
        binding.trafficSettingsPrivacyPolicy.setOnClickListener {
            onPrivacyPolicyClick()
        }
        binding.trafficSettingsWebLink.setOnClickListener {
            onWebLinkClick()
        }
        binding.trafficSettingsDefaultCallsign.setOnClickListener {
            onDefaultCallsignClick()
        }

        // Add listeners to the setting switches that control the underlying settings
        binding.trafficSettingsBroadcastPositionSwitch.setOnCheckedChanged { isChecked ->
            trafficSettings.sendPosition = isChecked
            // Checking isChecked first skips a write when the display switch is already off.
            // Either way, traffic display cannot stay on once broadcasting is turned off.
            if (!isChecked && binding.trafficSettingsDisplayTrafficSwitch.isChecked) {
                // Displaying traffic is turned off along with position broadcasting
                binding.trafficSettingsDisplayTrafficSwitch.isChecked = false
            }
        }
        binding.trafficSettingsDisplayTrafficSwitch.setOnCheckedChanged { value ->
            trafficSettings.setDisplayTraffic(value)
            // This mirrors the rule above from the other side: switching display on while
            // broadcasting is off also checks the broadcast switch.
            if (value && !binding.trafficSettingsBroadcastPositionSwitch.isChecked) {
                // Displaying traffic turns position broadcasting on
                binding.trafficSettingsBroadcastPositionSwitch.isChecked = true
            }
        }
        binding.trafficSettingsShareCallsign.setOnCheckedChanged { isChecked ->
            trafficSettings.setShareCallsign(isChecked)
        }

        // Set the initial state of the setting switches and respond to changes in the underlying settings
        trafficSettings.sendPosition()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { value: Boolean ->
                binding.trafficSettingsBroadcastPositionSwitch.isChecked = value
            }
        trafficSettings.displayTraffic()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { value: Boolean ->
                binding.trafficSettingsDisplayTrafficSwitch.isChecked = value
            }
        trafficSettings.shareCallsign()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { value: Boolean ->
                binding.trafficSettingsShareCallsign.isChecked = value
            }
        // An empty or null callsign shows the default summary text, for example "" becomes the
        // resource string. Any other value, such as "ABC1", is shown as it is.
        trafficSettings.defaultCallsign()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { value ->
                if (TextUtils.isEmpty(value)) {
                    binding.trafficSettingsDefaultCallsign.summary =
                        getString(R.string.traffic_settings_default_callsign_summary)
                } else {
                    binding.trafficSettingsDefaultCallsign.summary = value
                }
            }
    }

    private fun onPrivacyPolicyClick() {
        IntentUtils.openUrl(requireContext(), PRIVACY_POLICY_URL)
    }

    private fun onWebLinkClick() {
        val context: Context = requireContext()
        // The builder is given viewLifecycleOwner, which ties the dialog to this fragment's view
        // lifecycle.
        val builder = dialogs.newBuilder(context, viewLifecycleOwner)

        // Fills each row from a TrafficListItem. The icon drawable is resolved with the current
        // context's theme, so it follows the active styling.
        val itemBinder = binder(R.layout.simple_list_item_view_item) { view: SimpleListItemView, _, item: TrafficListItem, _, _ ->
            view.title = item.title
            view.summary = item.summary
            view.icon = ResourcesCompat.getDrawable(view.resources, item.iconRes, requireContext().theme)
        }

        // List order matters because the click handler looks items up by adapter position.
        // Position 0 opens the link and position 1 shares it.
        val items = listOf(
            TrafficListItem(
                iconRes = R.drawable.ic_cloud,
                title = getString(R.string.traffic_settings_web_link_open_title),
                summary = getString(R.string.traffic_settings_web_link_summary),
                action = { ctx, url -> IntentUtils.openUrl(ctx, url) }
            ),
            TrafficListItem(
                iconRes = R.drawable.ic_share,
                title = getString(R.string.traffic_settings_web_link_share_title),
                summary = getString(R.string.traffic_settings_web_link_share_summary),
                action = { ctx, url ->
                    IntentUtils.shareText(ctx, getString(R.string.traffic_settings_web_link_share_title), url)
                }
            )
        )

        val adapter = items.toAdapter(itemBinder).toListAdapter()
        builder.setAdapter(adapter) { _, position ->
            val item = items[position]
            // The share code is read at click time, so it reflects the current subscriber rather
            // than the one present when the dialog opened.
            val shareCode = subscriptionManager.subscriber?.txId
            // If there is no subscriber, or txId is null or empty, the bare base address is used.
            // Otherwise txId is appended after "/#": txId "abc" gives the base address followed by
            // "/#abc".
            val url = if (shareCode.isNullOrEmpty()) {
                "https://tx.vendor.example"
            } else {
                String.format("https://tx.vendor.example/#%s", shareCode)
            }
            // The chosen item's action gets a fresh context and the finished URL, so both rows
            // share one URL rule and differ only in what they do with it.
            item.action(requireContext(), url)
        }

        builder.show()
    }

    private fun onDefaultCallsignClick() {
        val fragment = TrafficCallsignDialogFragment()
        // The dialog is shown on parentFragmentManager, the same manager that holds this fragment.
        fragment.showSafely(parentFragmentManager)
    }

    override fun onDestroyView() {
        // Clear the switch listeners before releasing the binding
        binding.trafficSettingsBroadcastPositionSwitch.setOnCheckedChanged(null)
        binding.trafficSettingsDisplayTrafficSwitch.setOnCheckedChanged(null)
        binding.trafficSettingsShareCallsign.setOnCheckedChanged(null)

        // Nulling the binding releases the view tree. From here on, any read of binding throws.
        _binding = null

        // super runs last so the views are still reachable while the listeners above are detached.
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        // Passes this fragment to the injector, which fills the dialogs, trafficSettings and
        // subscriptionManager fields that the listeners and subscriptions use.
        injector.inject(this)
    }
}
