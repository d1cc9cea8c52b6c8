/*
 * Shows a settings dialog for nearby traffic in which each control both writes to TrafficSettings
 * and subscribes to the matching TrafficSettings stream, so what is shown follows the stored value
 * rather than the last tap. Every subscription is observed on the main thread and disposed with
 * the view lifecycle, so none outlives the binding. The status line joins the send-position flag
 * with the connection text from NearbyTraffic. The callsign text is stored only once, when the
 * view is destroyed, and the web link opens a two-item list to open or share a URL built from the
 * subscriber's txId.
 */
package com.dalrenex.marvin.traffic

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.toAdapter
import com.lorlano.poweradapters.toListAdapter
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.TrafficSettingsDialogFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.util.IntentUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class TrafficSettingsDialogFragment : BaseDialogFragment() {
    @Inject internal lateinit var dialogs: Dialogs
    @Inject internal lateinit var nearbyTraffic: NearbyTraffic
    @Inject internal lateinit var subscriptionManager: SubscriptionManager
    @Inject internal lateinit var trafficSettings: TrafficSettings
    private var _binding: TrafficSettingsDialogFragmentBinding? = null
    /**
     * Non-null only between onCreateContentView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TrafficSettingsDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        trafficSettings.sendPosition()
            .combineLatest(nearbyTraffic.connectionStatusText())
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(viewLifecycleOwner)))
            .subscribe { (sendPosition, statusText) ->
                with(binding) {
                    // When sending is off, the disabled message is shown in place of the
                    // connection text, whatever that text currently is.
                    trafficStatus.text = if (sendPosition) statusText else getString(R.string.traffic_settings_disabled_status)
                }
            }

        // Each toggle is written to settings at once; the stream subscribed below then echoes the
        // stored value back onto the switch.
        binding.broadcastPositionSwitch.setOnCheckedChanged { broadcast ->
            trafficSettings.sendPosition = broadcast

            // The two switches are kept coupled so that display can never stay checked while
            // broadcast is unchecked; the isChecked guard avoids a redundant set.
            if (!broadcast && binding.displayTrafficSwitch.isChecked) {
                binding.displayTrafficSwitch.isChecked = false
            }
        }
        trafficSettings.sendPosition()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(viewLifecycleOwner)))
            .subscribe { binding.broadcastPositionSwitch.isChecked = it }

        binding.displayTrafficSwitch.setOnCheckedChanged { displayTraffic ->
            trafficSettings.setDisplayTraffic(displayTraffic)

            // The reverse of the coupling rule above: checking display also checks broadcast.
            if (displayTraffic && !binding.broadcastPositionSwitch.isChecked) {
                binding.broadcastPositionSwitch.isChecked = true
            }
        }
        trafficSettings.displayTraffic()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(viewLifecycleOwner)))
            .subscribe { binding.displayTrafficSwitch.isChecked = it }

        // Bounds are set before the stream below is subscribed, so the stored scale is applied to
        // a slider whose range is already in place.
        binding.bubbleScaleSlider.apply {
            minimumValue = TRAFFIC_BUBBLE_MIN_SCALE
            maximumValue = TRAFFIC_BUBBLE_MAX_SCALE
            onValueChanged = { trafficSettings.setBubbleScale(it) }
        }
        trafficSettings.bubbleScale()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(viewLifecycleOwner)))
            .subscribe { binding.bubbleScaleSlider.value = it }

        binding.shareCallsignSwitch.setOnCheckedChanged { share ->
            trafficSettings.setShareCallsign(share)
        }
        trafficSettings.shareCallsign()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(viewLifecycleOwner)))
            .subscribe {
                // The callsign field is enabled only while sharing is on.
                binding.callsignEditTextLayout.isEnabled = it
                binding.shareCallsignSwitch.isChecked = it
            }

        trafficSettings.defaultCallsign()
            .observeOn(AndroidSchedulers.mainThread())
            .to(autoDisposable(from(viewLifecycleOwner)))
            .subscribe {
                // Clearing and then appending leaves the cursor after the text; an empty callsign
                // simply leaves the field blank.
                binding.callsignEditText.setText(null)

                if (it.isNotEmpty()) {
                    binding.callsignEditText.append(it)
                }
            }

        // Caps the callsign at 8 characters.
        binding.callsignEditText.filters = arrayOf(InputFilter.LengthFilter(8))

        binding.webLink.setOnClickListener { onWebLinkClick() }
    }

    override fun onDestroyView() {
        // The typed callsign is saved here instead of on each keystroke; this must run before the
        // binding is cleared, or reading it would throw.
        trafficSettings.setDefaultCallsign(binding.callsignEditText.text.toString())
        _binding = null
        super.onDestroyView()
    }

    private fun onWebLinkClick() {
        dialogs.newBuilder(requireContext(), viewLifecycleOwner).apply {
            val listBinder = binder<TrafficListItem, SimpleListItemView>(R.layout.simple_list_item_view_item) { _, item, _, _ ->
                title = item.title
                summary = item.summary
                icon = ResourcesCompat.getDrawable(resources, item.iconRes, requireContext().theme)
            }
            val items = listOf(
                TrafficListItem(R.drawable.ic_cloud, getString(R.string.traffic_settings_web_link_open_title), getString(R.string.traffic_settings_web_link_summary), IntentUtils::openUrl),
                TrafficListItem(R.drawable.ic_share, getString(R.string.traffic_settings_web_link_share_title), getString(R.string.traffic_settings_web_link_share_summary), { context, url -> IntentUtils.shareText(context, getString(R.string.traffic_settings_web_link_share_title), url) })
            )
            // The click index maps straight into items, so list order decides which action runs.
            setAdapter(items.toAdapter(listBinder).toListAdapter()) { _, which ->
                val (_, _, _, action) = items[which]
                action(requireContext(), subscriptionManager.subscriber?.txId
                    ?.takeIf(CharSequence::isNotEmpty)
                    ?.let { "https://tx.example/#$it" }
                    ?: "https://tx.example")
            }
        }.show()
    }

    companion object {
        @JvmStatic
        fun create(): TrafficSettingsDialogFragment {
            return TrafficSettingsDialogFragment().withNoTitle()
        }
    }
}
