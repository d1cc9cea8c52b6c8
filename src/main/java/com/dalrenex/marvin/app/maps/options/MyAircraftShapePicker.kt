package com.dalrenex.marvin.app.maps.options

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrenex.android.setInverseMultiplyFilter
import com.dalrenex.marvin.databinding.MyAircraftShapePickerBinding
import com.dalrenex.marvin.databinding.MyAircraftShapePickerItemBinding
import com.dalrenex.marvin.sensor.AircraftIconShape
import com.dalrenex.marvin.vector.createVectorDrawable

/**
 * Pages through the aircraft icon shapes, each drawn in the current icon colour and scale. Paging
 * to a shape reports it to the listener; [setShape] shows a shape without animation.
 */
class MyAircraftShapePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = MyAircraftShapePickerBinding.inflate(LayoutInflater.from(context), this)
    private val shapes = AircraftIconShape.entries
    private val adapter = ShapeAdapter()

    private var color = Color.WHITE
    private var scale = 1f
    private var onShapeSelected: ((AircraftIconShape) -> Unit)? = null

    init {
        binding.myAircraftShapePickerViewPager.adapter = adapter
        binding.myAircraftShapePickerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onShapeSelected?.invoke(shapes[position])
            }
        })
    }

    fun setOnShapeSelectedListener(listener: (AircraftIconShape) -> Unit) {
        onShapeSelected = listener
    }

    fun setColor(color: Int) {
        this.color = color
        adapter.notifyItemRangeChanged(0, shapes.size)
    }

    fun setScale(scale: Float) {
        this.scale = scale
        adapter.notifyItemRangeChanged(0, shapes.size)
    }

    fun setShape(shape: AircraftIconShape) {
        val position = shapes.indexOf(shape)
        if (binding.myAircraftShapePickerViewPager.currentItem != position) {
            binding.myAircraftShapePickerViewPager.setCurrentItem(position, false)
        }
    }

    private class ShapeViewHolder(val binding: MyAircraftShapePickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ShapeAdapter : RecyclerView.Adapter<ShapeViewHolder>() {
        override fun getItemCount() = shapes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ShapeViewHolder(MyAircraftShapePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
            holder.binding.myAircraftShapePickerItemImage.apply {
                setImageDrawable(
                    createVectorDrawable(context, shapes[position].drawableResource, false)
                        .apply { setInverseMultiplyFilter(color) }
                )
                scaleX = scale
                scaleY = scale
            }
        }
    }
}
