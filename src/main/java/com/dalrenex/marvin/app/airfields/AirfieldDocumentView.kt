/*
 * A list row that shows an airfield document's name, date label and a georeference indicator.
 * Assigning document rebinds all three views, but only when the new value is not equal to the old
 * one. File documents show their edition date, and resource documents format a date through a
 * Moshi map of DateTemplate. Dependencies are injected in init.
 */
package com.dalrenex.marvin.app.airfields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalrenex.marvin.databinding.AirfieldDocumentViewBinding
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.resources.DateTemplate
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlin.properties.Delegates

class AirfieldDocumentView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        @Inject
        internal lateinit var moshi: Moshi

        // Inflates with this as parent and attaches immediately, so the bound views are children
        // of this layout.
        private val binding = AirfieldDocumentViewBinding.inflate(LayoutInflater.from(context), this)

        // Lazy so moshi is first read on a document change, after init has injected it; an eager
        // initializer would run before injection.
        private val templateMapAdapter by lazy {
            moshi.adapter<Map<String, DateTemplate>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    DateTemplate::class.java,
                ),
            )
        }

        // Setting null clears the name and date and hides the georeference indicator.
        var document by Delegates.observable<AirfieldDocument?>(null) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                binding.nameView.text = newValue?.name
                binding.dateView.text =
                    when (newValue) {
                        is AirfieldDocument.File -> newValue.file.editionDate
                        is AirfieldDocument.Resource -> newValue.getDateLabel(templateMapAdapter)
                        else -> null
                    }
                // The comparison with true is what makes a null document count as not
                // georeferenced.
                binding.geoRefView.isVisible = newValue?.hasGeoRef == true
            }
        }

        init {
            injector.inject(this)
        }
    }
