/*
 * Shows a dialog listing nearby Wi-Fi networks so the user can pick the external device's SSID,
 * and stores the chosen SSID in an injected preference. A reactive data source pulls scan results
 * from the injected connectivity service, cleans and orders them, and feeds both the recycler
 * adapter and a data layout. Tapping a row writes the preference and dismisses the dialog. Views
 * are bound in onContentViewCreated and detached again in onDestroyView.
 */
package com.dalrenex.marvin.app.settings

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.marvin.R
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.databinding.ExternalDeviceSelectionFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.traffic.ExternalDeviceSSID
import com.tfcporciuncula.flow.Preference
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ExternalDeviceSelectionFragment : BaseDialogFragment() {

  // ***************************************
  // Companion
  // ***************************************

  companion object {

    @JvmStatic
    fun create(): ExternalDeviceSelectionFragment {
      return ExternalDeviceSelectionFragment()
    }
  }

  // ***************************************
  // Bound Views
  // ***************************************

  private val binding get() = _binding!!
  /**
   * Non-null only between onCreateContentView and the end of onDestroyView; the binding getter
   * throws outside that window.
   */
  private var _binding: ExternalDeviceSelectionFragmentBinding? = null

  // ***************************************
  // Private Properties
  // ***************************************

  // Networks sorted by signal strength, without blank or duplicate SSIDs
  private val data = observableData(
    {
      // defer postpones reading the lateinit connectivity until subscription, because this
      // property is built at construction, before inject runs.
      Observable.defer {
        connectivity.wifiNetworks()
          .map {
            // Sorting before distinctBy makes each SSID keep its strongest reading: "Home" at -40
            // and -70 dBm leaves only the -40 entry, because distinctBy keeps the first
            // occurrence.
            it.sortedByDescending { sr -> sr.level }
              .filter { sr -> !sr.SSID.isNullOrEmpty() }
              .distinctBy { sr -> sr.SSID }
          }
      }
    },
    diffStrategy = DiffStrategy.FineGrained<ScanResult>({ a, b -> a.SSID == b.SSID }, { a, b -> a == b }),
    diffComputation = DiffComputation.Synchronous
  )

  private val adapter = object : SimpleDataAdapter<ScanResult>(data, R.layout.externel_device_selection_item) {

    override fun bindView(item: ScanResult, v: View, holder: Holder) {
      // The item layout's root must be a TextView, or this cast throws ClassCastException.
      val textView = v as TextView
      // The signal icon goes on the left; the zeros leave the other sides empty.
      textView.setCompoundDrawablesWithIntrinsicBounds(getStrengthDrawable(item), 0, 0, 0)
      textView.text = item.SSID
      textView.setOnClickListener {
        // Writes the tapped network's SSID, then closes the dialog.
        externalDeviceSSIDPref.set(item.SSID)
        dismiss()
      }
    }
  }

  // ***************************************
  // Injected Properties
  // ***************************************

  @Inject
  internal lateinit var connectivity: Connectivity

  /**
   * The qualifier picks which String preference gets injected.
   */
  @Inject
  @ExternalDeviceSSID
  internal lateinit var externalDeviceSSIDPref: Preference<String>

  // ***************************************
  // Overrides
  // ***************************************

  override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = ExternalDeviceSelectionFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onContentViewCreated(view, savedInstanceState)

    // dialog is nullable, so the title is set only when the fragment is shown as a dialog.
    dialog?.setTitle(com.dalrenex.marvin.core.R.string.external_device_selection_title)
    binding.externalDeviceSelectRecyclerView.adapter = adapter.toRecyclerAdapter()
    // The data layout gets the same data instance that backs the list.
    binding.externalDeviceSelectDataLayout.setData(data)
    binding.externalDeviceSelectCancelButton.setOnClickListener {
      dismiss()
    }
  }

  override fun onDestroyView() {
    binding.externalDeviceSelectDataLayout.setData(data)
    // Detaching the adapter releases the recycler view's reference to it before the binding is
    // dropped.
    binding.externalDeviceSelectRecyclerView.adapter = null

    super.onDestroyView()
    // Cleared after super, so the binding getter stays usable throughout the teardown above.
    _binding = null
  }

  override fun inject(injector: DialogFragmentInjector) {
    injector.inject(this)
  }

  // ***************************************
  // Private Methods
  // ***************************************

  private fun getStrengthDrawable(result: ScanResult): Int {
    // Buckets the RSSI into levels 0 to 2; level 0 maps to ic_wifi_1, 1 to ic_wifi_2, and the
    // strongest, 2, to ic_wifi_3.
    val level = WifiManager.calculateSignalLevel(result.level, 3)
    return when (level) {
      0 -> R.drawable.ic_wifi_1
      1 -> R.drawable.ic_wifi_2
      else -> R.drawable.ic_wifi_3
    }
  }
}
