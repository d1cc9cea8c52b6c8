/*
 * Edits the own-aircraft icon's shape, RGB colour and scale, with each control writing straight
 * into MyAircraftSettings. Subscriptions to the same settings streams push the stored values back
 * into the controls. While this view exists, suppressAircraftOverlay is true, and onDestroyView
 * sets it back to false. The content background is wrapped in a HolePunchDrawable whose hole sits
 * over the shape picker, worked out once the picker's layout is known. Every subscription is tied
 * to viewLifecycleOwner, so all of them stop with the view.
 */
package com.dalrenex.marvin.app.maps.options

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.widget.HolePunchDrawable
import com.dalrenex.marvin.databinding.MyAircraftIconFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.getGlobalVisibleRect
import com.dalrenex.marvin.sensor.MyAircraftSettings
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import javax.inject.Inject

class MyAircraftIconFragment : BaseFragment() {

    private var _binding: MyAircraftIconFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject internal lateinit var myAircraftSettings: MyAircraftSettings
    @Inject internal lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyAircraftIconFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the reset in onDestroyView; the flag stays true for as long as this view
        // exists.
        myAircraftSettings.suppressAircraftOverlay = true

        binding.myAircraftShapePicker.setOnShapeSelectedListener { shape ->
            myAircraftSettings.iconShape = shape
        }

        // Punch a hole in the content background where the shape picker sits, once it has been laid out
        binding.myAircraftShapePicker.apply {
            // Global rects are reliable only after layout, so they are used now if the picker is
            // already laid out with no layout pending; otherwise the hole waits for the first
            // layout change.
            if (isLaidOut && !isLayoutRequested) {
                val contentDrawable = HolePunchDrawable(binding.contentLayout.background)
                val contentRect = binding.contentLayout.getGlobalVisibleRect()

                binding.contentLayout.background = contentDrawable

                val pickerRect = getGlobalVisibleRect()
                // Turns the picker's global rect into coordinates relative to the content layout,
                // keeping its size: a picker at global (40, 300) inside content at (0, 100) gives
                // a hole at (40, 200).
                pickerRect.offsetTo(pickerRect.left - contentRect.left, pickerRect.top - contentRect.top)
                contentDrawable.holeRect = pickerRect
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removing the listener first means the background is wrapped and the hole
                        // placed only once, not again on every later layout pass.
                        v.removeOnLayoutChangeListener(this)

                        val holeDrawable = HolePunchDrawable(binding.contentLayout.background)
                        val contentPosition = binding.contentLayout.getGlobalVisibleRect()

                        binding.contentLayout.background = holeDrawable

                        val pickerPosition = v.getGlobalVisibleRect()
                        pickerPosition.offsetTo(pickerPosition.left - contentPosition.left, pickerPosition.top - contentPosition.top)
                        holeDrawable.holeRect = pickerPosition
                    }
                })
            }

        }

        myAircraftSettings.iconColor()
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe { color -> binding.myAircraftShapePicker.setColor(color) }

        myAircraftSettings.iconScale()
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe { size -> binding.myAircraftShapePicker.setScale(size) }

        myAircraftSettings.iconShape()
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe { shape -> binding.myAircraftShapePicker.setShape(shape) }

        // Any of the three sliders rebuilds the whole colour from the current values of all three.
        binding.myAircraftRedSlider.onValueChanged = { updateIconColor() }
        binding.myAircraftGreenSlider.onValueChanged = { updateIconColor() }
        binding.myAircraftBlueSlider.onValueChanged = { updateIconColor() }

        // Unpacks each channel byte of the packed int into a 0..1 slider value, ignoring alpha.
        // For example, 0xFF3366CC gives red 51/255 = 0.2, green 102/255 = 0.4 and blue 204/255 =
        // 0.8.
        myAircraftSettings.iconColor()
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe { color ->
                    binding.myAircraftRedSlider.value = (color shr 16 and 0xFF) / 255f
                    binding.myAircraftGreenSlider.value = (color shr 8 and 0xFF) / 255f
                    binding.myAircraftBlueSlider.value = (color and 0xFF) / 255f
                }

        binding.myAircraftSizeSlider.apply {
            // Scale is limited to 0.5–2.0 and, unlike the circle radius, is stored without
            // rounding.
            minimumValue = 0.5f
            maximumValue = 2.0f
            onValueChanged = { scale -> myAircraftSettings.iconScale = scale }
        }

        // Only this stream is moved to the main thread before it touches the slider; the other
        // subscriptions update views on whatever thread emits.
        myAircraftSettings.iconScale()
                .observeOn(mainThread())
                .to(autoDisposable(from(viewLifecycleOwner)))
                .subscribe { size -> binding.myAircraftSizeSlider.value = size }
    }

    private fun updateIconColor() {
        // The float form of Color.argb takes channels from 0 to 1, so slider values pass straight
        // through. Alpha is fixed at 1, so the stored colour is always opaque.
        val color = Color.argb(1f, binding.myAircraftRedSlider.value, binding.myAircraftGreenSlider.value, binding.myAircraftBlueSlider.value)
        myAircraftSettings.iconColor = color
    }

    override fun onDestroyView() {
        // Undoes the suppression set in onViewCreated before the binding is released.
        myAircraftSettings.suppressAircraftOverlay = false

        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

}
