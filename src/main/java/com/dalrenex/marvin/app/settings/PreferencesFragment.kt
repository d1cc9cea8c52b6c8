/*
 * A preferences screen that ties its switches and a theme picker to injected settings objects.
 * Most switches follow one pattern: the change listener writes the setting, and a subscription to
 * that setting's stream writes the value back into the switch, so the screen also follows changes
 * made elsewhere. Those subscriptions go through distinctUntilChanged and AutoDispose on
 * viewLifecycleOwner, so they end with the view. The visual-touch switch is wired in onStart
 * instead, and it depends on the system overlay permission.
 */
package com.dalrenex.marvin.app.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.findParent
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.StackFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.PreferencesFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.ui.theme.ThemeItem
import com.dalrenex.marvin.ui.theme.ThemeSettings

class PreferencesFragment : BaseFragment() {
    private var _binding: PreferencesFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * These lateinit fields are filled by injector.inject(this) in inject(); reading one before
     * that throws UninitializedPropertyAccessException.
     */
    internal lateinit var themeSettings: ThemeSettings
    internal lateinit var mapSettings: MapSettings
    internal lateinit var myAircraftSettings: MyAircraftSettings
    internal lateinit var selectedNaipsEnvironment: SelectedNaipsEnvironment
    internal lateinit var dialogs: Dialogs
    internal lateinit var selectedDalreNexServerEnvironment: SelectedDalreNexServerEnvironment
    internal lateinit var touchIndicator: TouchIndicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = PreferencesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.settings_category_preferences)

        binding.themeButton.setOnClickListener {
            val themeItems = ThemeItem.entries
            val labels = themeItems.map { getString(it.labelRes) }.toTypedArray()
            // indexOf returns -1 when the stored theme is not among the entries, so no item starts
            // out selected.
            val selectedIndex = themeItems.indexOf(themeSettings.userSelectedTheme)
            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                .setTitle(R.string.theme_preference_title)
                .setSingleChoiceItems(labels, selectedIndex) { dialogInterface, which ->
                    themeSettings.userSelectedTheme = themeItems[which]
                    dialogInterface.dismiss()
                    // recreate() tears down this fragment and rebuilds the activity with the new
                    // theme; waiting 250 ms lets the dialog dismissal run first.
                    GlobalUiHandler.postMainThread(250) {
                        // Recreate shortly after the dialog is dismissed.
                        requireActivity().recreate()
                    }
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
        }
        // The summary is refreshed from the stream, not from the click, so it also tracks theme
        // changes made elsewhere.
        themeSettings.userSelectedTheme()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.themeButton.summary = getString(it.labelRes)
            }

        // Shown only on API 31 (S) and above; the listener and subscription are still attached
        // when it is hidden.
        binding.darkFilterSwitch.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        binding.darkFilterSwitch.setOnCheckedChanged { checked ->
            themeSettings.darkModeFilter = checked
        }
        themeSettings.darkModeFilter()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.darkFilterSwitch.isChecked = it
            }

        // Shown only on API 33 (TIRAMISU) and above; the listener and subscription are still
        // attached when it is hidden.
        binding.toneCurveSwitch.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        binding.toneCurveSwitch.setOnCheckedChanged { checked ->
            themeSettings.toneCurveFilter = checked
        }
        themeSettings.toneCurveFilter()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.toneCurveSwitch.isChecked = it
            }

        binding.waypointSubtypesButton.setOnClickListener {
            // If no StackFragment is found among the ancestors, the tap does nothing.
            val parent = findParent(this) { it is StackFragment }
            if (parent is StackFragment) {
                parent.pushChild(WaypointSubTypesFragment())
            }
        }

        // The map and aircraft switches below repeat the write-on-change and mirror-from-stream
        // pattern.
        binding.allowRealtimeSwitch.setOnCheckedChanged { checked ->
            mapSettings.allowRealtimeObservations = checked
        }
        mapSettings.allowRealtimeObservations()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.allowRealtimeSwitch.isChecked = it
            }
        binding.doubleTapSwitch.setOnCheckedChanged { checked ->
            mapSettings.isDoubleTap = checked
        }
        mapSettings.doubleTap()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.doubleTapSwitch.isChecked = it
            }
        binding.showMgrsUtmSwitch.setOnCheckedChanged { checked ->
            mapSettings.showMgrsUtm = checked
        }
        mapSettings.showMgrsUtm()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.showMgrsUtmSwitch.isChecked = it
            }
        binding.simulatorModeSwitch.setOnCheckedChanged { checked ->
            myAircraftSettings.simulatorMode = checked
        }
        myAircraftSettings.simulatorMode()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                binding.simulatorModeSwitch.isChecked = it
            }
    }

    override fun onStart() {
        super.onStart()
        // A new local flag and a new listener are created on every onStart, so the "accepted"
        // state resets each time the fragment starts again.
        var overlayAccepted = false
        binding.visualTouchSwitch.setOnCheckedChanged { checked ->
            // Once the overlay permission prompt has been accepted, later switch changes are ignored.
            if (!overlayAccepted) {
                // The prompt appears only when turning the switch on without overlay permission;
                // turning it off, or turning it on with permission already granted, goes straight
                // to the else branch.
                if (checked && !android.provider.Settings.canDrawOverlays(requireContext())) {
                    // The dialog is not cancelable, so the user must choose OK or Cancel.
                    dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                        .setMessage(R.string.pref_show_touches_permission_message)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            overlayAccepted = true
                            // The feature is enabled before the permission is granted; the
                            // subscription below still shows the switch unchecked until
                            // canDrawOverlays returns true.
                            touchIndicator.setVisualTouchesEnabled(true)
                            startActivity(Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                        }
                        .setNegativeButton(R.string.cancel) { _, _ ->
                            touchIndicator.setVisualTouchesEnabled(false)
                            // Unchecks the switch so it matches the disabled setting after the
                            // user declines.
                            binding.visualTouchSwitch.isChecked = false
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    touchIndicator.setVisualTouchesEnabled(checked)
                }
            }
        }
        // Subscribed in onStart on viewLifecycleOwner, so AutoDispose ends it at the matching
        // ON_STOP, and each start adds a fresh subscription.
        touchIndicator.visualTouchesEnabled()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // Both conditions must hold. For example, if the setting is true but the user
                // returns from system settings without granting permission, the switch shows
                // unchecked.
                binding.visualTouchSwitch.isChecked = it && android.provider.Settings.canDrawOverlays(requireContext())
            }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references after the view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        // Fills the lateinit settings fields above.
        injector.inject(this)
    }
}
