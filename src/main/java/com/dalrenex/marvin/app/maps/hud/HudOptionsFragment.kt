/*
 * Binds the HUD settings to three controls: a size slider, a column-count slider and a
 * coordinate-format spinner. Each slider writes the user's changes into hudSettings. It also
 * subscribes to the matching settings stream, tied to the view lifecycle, to show the stored
 * value. The spinner lists CoordinateFormat values, takes its starting selection once from the
 * settings and writes back on each change. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dalrenex.marvin.app.maps.hud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.databinding.HudOptionsFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.ui.NamedEnumAdapter
import com.dalrenex.marvin.util.CoordinateFormat
import javax.inject.Inject

/**
 * Shows options for configuring the HUD.
 */
class HudOptionsFragment : BaseFragment() {
    private var _binding: HudOptionsFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject internal lateinit var hudSettings: HudSettings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HudOptionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.hudSizeSlider.apply {
            minimumValue = .5f
            maximumValue = 1.5f
            onValueChanged = {
                hudSettings.sizeScale = it
            }
        }
        // The subscription is disposed when the view lifecycle ends, so the callback stops
        // touching binding.
        hudSettings.sizeScale()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { sizeScale ->
                binding.hudSizeSlider.setValue(sizeScale)
            }

        binding.hudColumnCountSlider.apply {
            minimumValue = 3f
            maximumValue = 7f
            onValueChanged = {
                hudSettings.columnCount = it.toInt()
            }
        }
        hudSettings.columnCount()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { count ->
                binding.hudColumnCountSlider.setValue(count.toFloat())
                // The label follows the stored count, not the raw slider value.
                binding.hudColumnCountValueView.text = count.toString()
            }

        binding.hudCoordinateFormatSpinner.apply {
            adapter = NamedEnumAdapter(
                CoordinateFormat::class.java,
                resources,
                false
            )
            // Read once, unlike the sliders, which keep following their streams.
            selectedItem = hudSettings.coordinateFormat
            selectedItemChangedAction = {
                selectedItem?.let { hudSettings.coordinateFormat = it as CoordinateFormat }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
