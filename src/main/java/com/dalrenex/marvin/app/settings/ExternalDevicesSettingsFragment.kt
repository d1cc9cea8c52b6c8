/*
 * Builds a settings screen for external traffic devices, with switches for GDL90 input and
 * autopilot output, a live list of detected devices, a visible-aircraft count and a control to
 * choose or clear a device Wi-Fi network. Two preference flows, collected on the view lifecycle
 * scope, set which GDL90-dependent controls are visible and how the network selector is worded.
 * The device list is read from a map flow of connections, bridged to RxJava, throttled and sorted.
 * Both the recycler adapter and the data layout share that list. The view binding exists only
 * between onCreateView and onDestroyView, so every view access must happen within that window.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.show
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.databinding.ExternalDevicesSettingsFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.traffic.AutopilotSettings
import com.dalrenex.marvin.traffic.ExternalDeviceSSID
import com.dalrenex.marvin.traffic.Gdl90Enabled
import com.dalrenex.marvin.traffic.NearbyTraffic
import com.dalrenex.marvin.traffic.TrafficSettings
import com.dalrenex.marvin.traffic.gdl90.ExternalDeviceInfo
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections
import com.dalrenex.marvin.traffic.gdl90.StratusDeviceConfiguration
import com.dalrenex.marvin.ui.ItemSpacingDecoration
import com.dalrenex.marvin.util.IntentUtils
import com.tfcporciuncula.flow.Preference

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asObservable

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ExternalDevicesSettingsFragment : BaseFragment() {

    private val log: Logger = LoggerFactory.getLogger(ExternalDevicesSettingsFragment::class.simpleName!!)

    @Inject lateinit var gdl90Connections: Gdl90Connections
    @Inject lateinit var autopilotSettings: AutopilotSettings
    @Inject lateinit var connectivity: Connectivity
    @Inject lateinit var trafficSettings: TrafficSettings
    @Inject lateinit var nearbyTraffic: NearbyTraffic
    @Inject lateinit var stratusDeviceConfiguration: StratusDeviceConfiguration
    @Inject @ExternalDeviceSSID lateinit var externalDeviceSSIDPref: Preference<String>

    @Inject @Gdl90Enabled lateinit var gdl90EnabledPref: Preference<Boolean>

    /**
     * Labels each row with details, or kind when details is null, then adds serial and version
     * when present. For example, null details, kind "X", serial "12" and version "3" give "X (12)
     * v3". The web page button opens plain http at the row's host address.
     */
    private val binder: Binder<ExternalDeviceInfo, ViewGroup> = binder(R.layout.external_device_settings_item) { _, item, _, _ ->
        findViewById<TextView>(R.id.kind).text = buildString {
            append(item.details ?: item.kind)
            item.serialNumber?.let { append(" ($it)") }
            item.versionNumber?.let { append(" v$it") }
        }

        findViewById<TextView>(R.id.nearby_aircraft).text = getString(com.dalrenex.marvin.core.R.string.messages_received_n, item.packetsReceived)

        findViewById<TextView>(R.id.address).text = item.address.hostAddress

        findViewById<Button>(R.id.device_web_page).setOnClickListener {
            IntentUtils.openUrl(context, "http://${item.address.hostAddress}")
        }

        findViewById<View>(R.id.disconnected).isVisible = !item.isConnected
    }

    private var _binding: ExternalDevicesSettingsFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExternalDevicesSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(com.dalrenex.marvin.core.R.string.external_devices_title)

        // Checked once when the view is created, so a VPN change does not update the warning until
        // the view is rebuilt.
        binding.vpnWarningView.isVisible = connectivity.isBehindVpn()

        binding.enableGdl90Switch.setOnCheckedChanged {
            log.info("enable_gdl90_switch changed newState={}", it)
            gdl90EnabledPref.set(it)
        }
        binding.enableGdl90Switch.isChecked = gdl90EnabledPref.get()

        binding.enableAutopilotSwitch.onSettingsClick = {
            ExternalDevicesAutopilotFragment.create().show(parentFragmentManager)
        }
        binding.enableAutopilotSwitch.setOnCheckedChanged {
            log.info("enable_autopilot_switch changed newState={}", it)
            autopilotSettings.isEnabled = it
        }
        binding.enableAutopilotSwitch.isChecked = autopilotSettings.isEnabled

        // Both flows run on the view lifecycle scope, so collection is cancelled when the view is
        // destroyed, before the binding is cleared.
        externalDeviceSSIDPref.asFlow()
            .onEach(::updateExternalDeviceSelectButton)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        gdl90EnabledPref.asFlow()
            .onEach(::updatePreferenceVisibility)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // throttleLatest emits at most once every 500 ms and keeps the newest map. The sort puts
        // connected devices first, because false orders before true, then older firstSeenMillis
        // first. A connected device first seen at 200 therefore comes before a disconnected one
        // first seen at 100.
        val gdl90Data = observableData {
            gdl90Connections.connDevFlow
                .asObservable()
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .map { map ->
                    map.values.sortedWith(
                        compareBy(
                            { !it.isConnected },
                            { it.firstSeenMillis }))
                }
        }

        binding.deviceList.apply {
            // Don't animate list changes
            itemAnimator = null

            adapter = gdl90Data
                .toAdapter(binder)
                .toRecyclerAdapter()

            val margin = resources.getDimensionPixelSize(com.dalrenex.marvin.core.R.dimen.widget_default_horizontal_padding)
            addItemDecoration(ItemSpacingDecoration(margin))
        }

        binding.dataLayout.setData(gdl90Data)

        // Throttled like the device list, moved to the main thread because the callback writes to
        // a view, and disposed with the view lifecycle.
        nearbyTraffic.visibleGdl90Count
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.visibleAircraft.text = getString(com.dalrenex.marvin.core.R.string.visible_aircraft_n, it)
            }

        // The two menu items send the enable or disable GDL90 configuration to a Stratus device;
        // returning false leaves other item ids unhandled.
        addMenu(R.menu.external_devices_settings, { item ->
            when (item.itemId) {
                R.id.stratus_configure -> {
                    stratusDeviceConfiguration.sendEnableGdl90Configuration()
                    true
                }
                R.id.stratus_configure_disable -> {
                    stratusDeviceConfiguration.sendDisableGdl90Configuration()
                    true
                }
                else -> {
                    false
                }
            }
        })
    }

    /**
     * Starting the delayed transition before changing visibility animates all four changes
     * together. All four controls are hidden whenever GDL90 is off.
     */
    private fun updatePreferenceVisibility(isGdl90Enabled: Boolean) {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.visibleAircraft.isVisible = isGdl90Enabled
        binding.dataLayout.isVisible = isGdl90Enabled
        binding.enableAutopilotSwitch.isVisible = isGdl90Enabled
        binding.selectExternalDevicePref.isVisible = isGdl90Enabled
    }

    /**
     * Called on each SSID emission, so the title, summary and click listener always match the
     * current value, and an empty string means no device is selected.
     */
    private fun updateExternalDeviceSelectButton(ssid: String) {
        val pref = binding.selectExternalDevicePref

        pref.title =
            if (ssid.isEmpty()) getString(com.dalrenex.marvin.core.R.string.external_device_selection_option_title)
            else getString(com.dalrenex.marvin.core.R.string.external_device_clear_selection_title)

        pref.summary =
            if (ssid.isEmpty()) getString(com.dalrenex.marvin.core.R.string.external_device_selection_option_summary)
            else getString(com.dalrenex.marvin.core.R.string.external_device_clear_selection_summary, ssid)

        // With a device selected, a click clears the selection; otherwise it opens the picker only
        // while Wi-Fi is on and shows a toast when it is off.
        pref.setOnClickListener {
            if (ssid.isNotEmpty()) {
                externalDeviceSSIDPref.set("")
            } else if (connectivity.isWifiEnabled()) {
                ExternalDeviceSelectionFragment.create().show(parentFragmentManager)
            } else {
                Toast.makeText(requireContext(), com.dalrenex.marvin.core.R.string.external_device_selection_enable_wifi,
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree here, and any later use of binding will throw.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so a Stratus device connected while the screen
        // was away is configured once the screen is visible again.
        stratusDeviceConfiguration.configureStratusIfConnected()
    }

    override fun inject(injector: FragmentInjector) {
        // Fills the @Inject fields above through the given injector.
        injector.inject(this)
    }
}
