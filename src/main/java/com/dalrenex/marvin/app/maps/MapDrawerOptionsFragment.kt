/*
 * Builds the options panel for the map drawer and fullscreen mode, backed by injected settings
 * objects. onCreateView inflates the views, then onViewCreated wires each control both ways: user
 * changes are written straight into MapDrawerSettings or FullscreenSettings, and each setting's
 * stream is subscribed so the stored value is pushed back into its widget. Those streams pass
 * through distinctUntilChanged and are scoped to viewLifecycleOwner through AutoDispose, so the
 * subscriptions follow the view rather than the fragment. The settings fields must be set before
 * onViewCreated reads them.
 */
package com.dalrenex.marvin.app.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.databinding.MapDrawerOptionsFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.map.MapDrawerSettings
import com.dalrenex.marvin.map.MapSettings

class MapDrawerOptionsFragment : BaseFragment() {

  /**
   * These are lateinit, so reading any of them before they are assigned throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var mapDrawerSettings: MapDrawerSettings
  internal lateinit var fullscreenSettings: FullscreenSettings
  internal lateinit var mapSettings: MapSettings

  private var _binding: MapDrawerOptionsFragmentBinding? = null
  /**
   * Non-null access to _binding; it throws NullPointerException if used before onCreateView
   * assigns it.
   */
  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // attachToParent is false because the fragment framework adds the returned root to the
    // container itself.
    _binding = MapDrawerOptionsFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)


    // Icon scale slider
    val sizeSlider = binding.sizeSlider
    // These limits bound every value this slider writes, so toggleIconScale set from here always
    // lies between 0.65 and 2.
    sizeSlider.minimumValue = 0.65f
    sizeSlider.maximumValue = 2f
    // Each slider move is stored at once, for example 1.2 becomes toggleIconScale. The slider's
    // position is set by the stream subscribed below.
    sizeSlider.onValueChanged = {
      mapDrawerSettings.toggleIconScale = it
    }
    // distinctUntilChanged drops repeats, so emitting 1.2 twice in a row moves the slider once.
    // AutoDispose ends the subscription with the view's lifecycle.
    mapDrawerSettings.toggleIconScale()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe(SizeSliderConsumer(sizeSlider))

    // Transparency slider
    val transparencySlider = binding.transparencySlider
    transparencySlider.minimumValue = 0.0f
    // With a cap of 0.40, drawerTransparency set from this slider never exceeds 0.40.
    transparencySlider.maximumValue = 0.40f
    transparencySlider.onValueChanged = {
      mapDrawerSettings.drawerTransparency = it
    }
    mapDrawerSettings.drawerTransparency()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe(TransparencySliderConsumer(transparencySlider))

    // Show help button
    binding.showHelpButton.setOnCheckedChanged {
      // The checkbox handlers only write values. Each checkbox's checked state is set by its
      // subscription further down.
      mapDrawerSettings.showHelpButton = it
    }

    // Hud
    binding.hideHudView.setOnCheckedChanged {
      // Each fullscreen checkbox maps to the FullscreenSettings flag of the same name.
      fullscreenSettings.hideHud = it
    }
    // Plan
    binding.hidePlanView.setOnCheckedChanged {
      fullscreenSettings.hidePlan = it
    }

    // Hide waypoints
    binding.hideWaypointDrawerView.setOnCheckedChanged {
      fullscreenSettings.hideWaypointDrawer = it
    }
    // Hide bottom left drawer
    binding.hideBottomLeftDrawerView.setOnCheckedChanged {
      fullscreenSettings.hideBottomLeftDrawer = it
    }
    // Hide bottom right drawer
    binding.hideBottomRightDrawerView.setOnCheckedChanged {
      fullscreenSettings.hideBottomRightDrawer = it
    }
    // Hide top right drawer
    binding.hideTopRightDrawerView.setOnCheckedChanged {
      fullscreenSettings.hideTopRightDrawer = it
    }
    // Hide flight timer
    binding.hideFlightTimerView.setOnCheckedChanged {
      fullscreenSettings.hideFlightTimer = it
    }
    // Hide traffic button
    binding.hideTrafficButton.setOnCheckedChanged {
      fullscreenSettings.hideTrafficButton = it
    }

    // Show help button
    mapDrawerSettings.showHelpButton()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.showHelpButton.setChecked(it)
        }

    // Hide hud
    fullscreenSettings.hideHud()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideHudView.setChecked(it)
        }

    // Hide plan
    fullscreenSettings.hidePlan()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hidePlanView.setChecked(it)
        }

    // Hide waypoint drawer
    fullscreenSettings.hideWaypointDrawer()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideWaypointDrawerView.setChecked(it)
        }

    // Hide bottom left drawer
    fullscreenSettings.hideBottomLeftDrawer()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideBottomLeftDrawerView.setChecked(it)
        }

    // Hide bottom right drawer
    fullscreenSettings.hideBottomRightDrawer()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideBottomRightDrawerView.setChecked(it)
        }

    // Hide top right drawer
    fullscreenSettings.hideTopRightDrawer()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideTopRightDrawerView.setChecked(it)
        }

    // Hide flight timer
    fullscreenSettings.hideFlightTimer()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideFlightTimerView.setChecked(it)
        }

    // Hide traffic
    fullscreenSettings.hideTrafficButton()
        .distinctUntilChanged()
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe {
          binding.hideTrafficButton.setChecked(it)
        }
  }

  /**
   * Passes this fragment to the injector. No code in this class assigns the lateinit settings
   * fields.
   */
  override fun inject(injector: FragmentInjector) {
    injector.inject(this)
  }
}
