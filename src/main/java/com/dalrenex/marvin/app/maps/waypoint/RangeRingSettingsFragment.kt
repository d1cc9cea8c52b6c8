/*
 * Edits the range ring of one waypoint, keeping a work-in-progress copy in a relay. The ring is
 * loaded once into the relay, and each control writes a modified copy back into it. Separate
 * subscriptions push each field back into the controls on the main thread. Another subscription,
 * on the IO scheduler, skips the loaded value, debounces edits by 250 ms and saves the latest
 * ring, dropping an earlier save still running. Every subscription is bound to the view lifecycle.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.core.withArguments
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.settings.waypoints.RangeRing
import com.dalrenex.marvin.app.settings.waypoints.RangeRings
import com.dalrenex.marvin.app.settings.waypoints.RingColor
import com.dalrenex.marvin.app.settings.waypoints.RingStyle
import com.dalrenex.marvin.app.widget.ColorPickerButton
import com.dalrenex.marvin.databinding.RangeRingSettingsFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.round
import com.dalrenex.marvin.core.R as CoreR

class RangeRingSettingsFragment : BaseFragment() {
    /**
     * Supplied through inject(), so it must be set before onViewCreated reads it.
     */
    internal lateinit var rangeRings: RangeRings

    /**
     * Read from the fragment arguments under the same key that create() writes.
     */
    private val item: WaypointItem by WaypointItemArgumentDelegate(key = "waypointItem")

    /**
     * Starts empty, so each field subscription filters nulls until the stored ring arrives.
     */
    private val wipRangeRingRelay = optionalBehaviorRelay<RangeRing>(null)
    /**
     * Reads and writes go through the relay, so each assignment emits to every subscriber.
     */
    private var wipRangeRing: RangeRing? by optionalPropertyDelegate(wipRangeRingRelay)

    private var _binding: RangeRingSettingsFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: RangeRingSettingsFragmentBinding get() = _binding!!

    /**
     * Rebuilt on each access from the binding, so it is only usable while the view exists.
     */
    private val colourButtons: Map<RingColor, ColorPickerButton>
        get() = mapOf(
            RingColor.MAUVE_PINK to binding.mauvePinkButton,
            RingColor.BLUE_MEDIUM to binding.blueMediumButton,
            RingColor.YELLOW to binding.yellowButton,
            RingColor.GREEN to binding.greenButton,
            RingColor.OFF_BLACK to binding.offBlackButton,
            RingColor.ORANGE to binding.orangeButton,
            RingColor.MAGENTA to binding.magentaButton,
            RingColor.RED to binding.redButton,
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RangeRingSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Takes a single stored value, so later changes from storage never overwrite edits in
        // progress.
        rangeRings
            .ring(item.entry)
            .take(1)
            .map { it.toOptional() }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(wipRangeRingRelay)

        // Skip the initially loaded ring and persist edits once they settle.
        wipRangeRingRelay
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .filterNotNull()
            .skip(1)
            .debounce(250, TimeUnit.MILLISECONDS)
            .switchMapCompletable { ring ->
                rangeRings
                    .updateRing(ring)
                    .subscribeOn(Schedulers.io())
            }
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe()

        // The numbers shown, 3 and 100, match the slider bounds set below.
        binding.ringSubtitleView.text = resources.getString(CoreR.string.range_ring_subtitle, 3, 100)
        binding.ringSizeSlider.minimumValue = 3.0f
        binding.ringSizeSlider.maximumValue = 100.0f
        binding.ringSizeSlider.scaleExponent = 1.8f
        // Slider values are rounded to whole sizes, so 42.6 becomes 43; edits are ignored until a
        // ring is loaded.
        binding.ringSizeSlider.onValueChanged = { value ->
            wipRangeRing = wipRangeRing?.copy(size = round(value).toInt())
        }
        binding.enableSwitch.setOnCheckedChanged { value ->
            wipRangeRing = wipRangeRing?.copy(enabled = value)
        }

        wipRangeRingRelay
            .filterNotNull()
            .map { it.enabled }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { enabled ->
                binding.enableSwitch.isChecked = enabled
            }

        wipRangeRingRelay
            .filterNotNull()
            .map { it.size }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { size ->
                binding.ringTitleView.text = getString(CoreR.string.range_ring_title_format, size)

                // Writes the slider only when its rounded value differs, so a drag at 42.6 (rounds
                // to 43) is not snapped when size 43 echoes back.
                val sliderValue = round(binding.ringSizeSlider.value).toInt()
                if (sliderValue != size) {
                    binding.ringSizeSlider.value = size.toFloat()
                }
            }

        binding.tabBar.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            val style = when (checkedId) {
                R.id.filledButton -> RingStyle.FILLED
                R.id.outlineButton -> RingStyle.OUTLINE
                else -> throw IllegalStateException("Unrecognised button: $checkedId")
            }
            wipRangeRing = wipRangeRing?.copy(style = style)
        }

        wipRangeRingRelay
            .filterNotNull()
            .map { it.style }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { style ->
                val id = when (style) {
                    RingStyle.FILLED -> R.id.filledButton
                    RingStyle.OUTLINE -> R.id.outlineButton
                    else -> throw IllegalStateException("Unrecognised style: $style")
                }
                // Each style change from a tap echoes back here; distinctUntilChanged limits this
                // to one check per actual change.
                binding.tabBar.check(id)
            }

        // Each button shows its colour, and a click stores that colour value in the ring.
        colourButtons.forEach { (color, button) ->
            button.color = color.color
            button.setOnClickListener {
                wipRangeRing = wipRangeRing?.copy(color = color.color)
            }
        }

        wipRangeRingRelay
            .filterNotNull()
            .map { it.color }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { color ->
                updateSelectedColourState(color = RingColor.entries.firstOrNull { it.color == color } ?: RingColor.MAUVE_PINK)
            }
    }

    /**
     * Marks only the button whose key equals the given colour as selected and clears all the
     * others. A stored value matching no RingColor arrives here as MAUVE_PINK.
     */
    private fun updateSelectedColourState(color: RingColor) {
        colourButtons.forEach { (button, view) ->
            view.isSelected = button == color
        }
    }

    override fun onDestroyView() {
        // Dropped because the view is gone; the view-lifecycle subscriptions are disposed at the
        // same point.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        // Fills rangeRings.
        injector.inject(this)
    }

    companion object {
        @JvmStatic
        fun create(item: WaypointItem): RangeRingSettingsFragment {
            // Stores the item under the key the item delegate reads.
            return RangeRingSettingsFragment().withArguments("waypointItem" to item)
        }
    }
}

private const val ARG_WAYPOINT_ITEM = "waypointItem"
