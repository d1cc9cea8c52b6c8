/*
 * Hosted inside a MapOptionsDialogFragment, this screen shows toggles for map and own-aircraft
 * display options. Each switch writes its checked state into MapSettings or MyAircraftSettings.
 * Streams from those same settings push values back into the switches on the main thread, so the
 * UI also follows changes made elsewhere. Taps on a switch's settings icon go to the parent
 * dialog, which opens the detail page for that option.
 */
package com.dalrenex.marvin.app.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.MapOptionsRootFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MapOptionsRootFragment : BaseFragment() {
  /**
   * Holds a value only between onCreateView and onDestroyView; reading binding outside that window
   * throws.
   */
  private var _binding: MapOptionsRootFragmentBinding? = null
  private val binding get() = _binding!!

  @Inject internal lateinit var myAircraft: MyAircraftSettings
  @Inject internal lateinit var mapSettings: MapSettings
  @Inject internal lateinit var subscriptionManager: SubscriptionManager

  /**
   * Casts on each access rather than caching, and throws ClassCastException if the parent is any
   * other fragment type.
   */
  private val dialogFragment
    get() = parentFragment as MapOptionsDialogFragment

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned view to the container
    // itself.
    _binding = MapOptionsRootFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.drawerSettings.setOnClickListener { dialogFragment.showDrawerOptions() }
    binding.showHudSwitch.onSettingsClick = { dialogFragment.showHudOptions() }
    binding.showAircraftSwitch.onSettingsClick = { dialogFragment.showOwnShipIconOptions() }
    binding.showCircleSwitch.onSettingsClick = { dialogFragment.showOwnShipCircleOptions() }
    binding.showRunwaysSwitch.onSettingsClick = { dialogFragment.showRunwaysOptions() }

    binding.showHudSwitch.setOnCheckedChanged {
      mapSettings.showHud = it
    }
    binding.showRunwaysSwitch.setOnCheckedChanged {
      mapSettings.showRunways = it
    }
    binding.showAircraftSwitch.setOnCheckedChanged { myAircraft.showAircraft = it }
    binding.showTrackPointer.setOnCheckedChanged {
      // The setting is a length, not a flag: checked stores 10, unchecked stores 0.
      myAircraft.trackArrowLength = if (it) 10f else 0f
    }
    binding.showCircleSwitch.setOnCheckedChanged {
      myAircraft.showCircle = it
    }
    binding.showBearingLine.setOnCheckedChanged {
      myAircraft.showBearingLine = it
    }
    binding.showWeatherColoursSwitch.setOnCheckedChanged {
      mapSettings.showWeatherColours = it
    }
    binding.showRocketBoxesSwitch.setOnCheckedChanged {
      myAircraft.showRocketBoxes = it
    }
    binding.showPlanMarkersSwitch.setOnCheckedChanged {
      myAircraft.showPlanMarkers = it
    }

    // Every subscription observes on the main thread and is disposed by AutoDispose at the view
    // lifecycle's matching end event. This keeps callbacks from touching binding after
    // onDestroyView nulls it.
    mapSettings.showHud()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showHudSwitch.setChecked(it) }

    mapSettings.showRunways()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showRunwaysSwitch.setChecked(it) }

    myAircraft.showAircraft()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe {
        // The pointer, bearing-line and circle switches are enabled only while the aircraft itself
        // is shown; hiding it greys them out but keeps their checked state.
        binding.showAircraftSwitch.setChecked(it)
        binding.showTrackPointer.setEnabled(it)
        binding.showBearingLine.setEnabled(it)
        binding.showCircleSwitch.setEnabled(it)
      }

    // Any positive length counts as on. For example, a length of 5 set elsewhere shows checked,
    // and toggling the switch off and on then stores 10.
    myAircraft.trackArrowLength()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showTrackPointer.setChecked(it > 0f) }

    myAircraft.showCircle()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showCircleSwitch.setChecked(it) }

    myAircraft.showBearingLine()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showBearingLine.setChecked(it) }

    myAircraft.showRocketBoxes()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showRocketBoxesSwitch.setChecked(it) }

    myAircraft.showPlanMarkers()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showPlanMarkersSwitch.setChecked(it) }

    myAircraft.aircraftCircleRadius()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe {
        // The radius is truncated, not rounded, for the title. For example, 2.9 is shown as 2.
        binding.showCircleSwitch.title = getString(R.string.map_option_show_circle_format, it.toInt())
      }

    mapSettings.showWeatherColours()
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { binding.showWeatherColoursSwitch.setChecked(it) }
  }

  /**
   * Listeners on these six switches are detached while binding is still valid, before _binding is
   * cleared below.
   */
  override fun onDestroyView() {
    binding.showHudSwitch.setOnCheckedChanged(null)
    binding.showRunwaysSwitch.setOnCheckedChanged(null)
    binding.showAircraftSwitch.setOnCheckedChanged(null)
    binding.showTrackPointer.setOnCheckedChanged(null)
    binding.showBearingLine.setOnCheckedChanged(null)
    binding.showCircleSwitch.setOnCheckedChanged(null)
    _binding = null
    super.onDestroyView()
  }

  override fun inject(injector: FragmentInjector) {
    // Fills the three @Inject fields, which onViewCreated reads, so injection must happen before
    // the view is created.
    injector.inject(this)
  }
}
