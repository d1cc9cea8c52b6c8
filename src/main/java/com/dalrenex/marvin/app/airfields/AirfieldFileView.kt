/*
 * Custom layout that inflates its binding into itself and displays an airfield file's name, its
 * edition date and a geo-reference marker. These views are updated whenever the file property is
 * assigned a different value.
 */
package com.dalrenex.marvin.app.airfields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.dalrenex.marvin.databinding.AirfieldFileViewBinding
import com.dalrenex.marvin.ersadb.AirfieldFile

import kotlin.properties.Delegates

class AirfieldFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = AirfieldFileViewBinding.inflate(LayoutInflater.from(context), this)

    // Views are only refreshed when the file actually changes
    var file: AirfieldFile? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            val file = newValue
            binding.nameView.text = file?.name
            binding.dateView.text = file?.editionDate
            // The marker is shown only for a non-null file with DAP geo data, and setting file to
            // null clears both texts and hides the marker.
            binding.geoRefView.isVisible = file != null && file.hasDapGeo
        }
    }
}
