/*
 * A full-height help dialog listing map help in a RecyclerView, with each help section followed by
 * its entries. The flat list mixes section headers and entries, and a mapper picks the binder by
 * item class: headers become plain TextViews, and entries become list rows with an icon, title and
 * optional summary. The view binding lives only between onCreateContentView and onDestroyView. The
 * showGroups argument, set through create, decides whether the custom-groups overlay entry is
 * listed. The back button dismisses the dialog, and "more help" posts ShowMoreHelpEvent before
 * dismissing.
 */
package com.dalrenex.marvin.app.maps

import android.content.res.ColorStateList
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.toData
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.boolArgument
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withArguments
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.ShowMoreHelpEvent
import com.dalrenex.marvin.databinding.MapHelpDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.ui.widget.simpleListItemViewBinder

class MapHelpDialogFragment : BaseDialogFragment() {
    override val layout: DialogLayout
        get() = DialogLayout.FIXED_WIDTH_FILL_HEIGHT

    private var _binding: MapHelpDialogFragmentBinding? = null

    /**
     * Valid only between onCreateContentView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val sectionBinder =
        binder<HelpSection, TextView>(R.layout.section_item) { _, item, _ ->
            text = resources.getString(item.titleRes)
        }

    private val itemBinder =
        simpleListItemViewBinder<HelpEntry> { item ->
            showChevron = false
            // mutate() gives this row its own drawable state, so resetting an animated icon does
            // not change other users of the same resource; reset() shows the animation's first
            // frame.
            icon = ResourcesCompat.getDrawable(resources, item.iconRes, context.theme)?.mutate()?.apply {
                if (this is AnimatedVectorDrawable) reset()
            }
            // The tint is a function of the context, so it is resolved each time a row is bound.
            iconTint = ColorStateList.valueOf(item.iconTint.invoke(context))
            title = resources.getString(item.titleRes)
            // A null summaryRes leaves the row without a summary.
            summary = item.summaryRes?.let { resources.getString(it) }
        }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MapHelpDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { dismiss() }
        binding.titleView.text = resources.getString(com.dalrenex.marvin.core.R.string.map_help_title)
        binding.moreHelpView.setOnClickListener {
            bus.post(ShowMoreHelpEvent)
            dismiss()
        }

        // For sections A (entries a1, a2) and B (entry b1), the list is [A, a1, a2, B, b1]; its
        // type is Any because headers and entries are mixed.
        val items = buildList<Any> {
            HelpSection.entries.forEach { section ->
                add(section)
                addAll(section.entries)
            }
            // remove() drops only the first matching element.
            if (!showGroups) remove(HelpEntry.OVERLAY_CUSTOM_GROUPS)
        }

        binding.helpRecyclerView.adapter =
            items.toData().toAdapter(MapperBuilder<Any>().bind(HelpSection::class.java, sectionBinder).bind(HelpEntry::class.java, itemBinder).build())
                .toRecyclerAdapter()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    private val showGroups by boolArgument(ARG_SHOW_GROUPS)

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {
        fun create(showGroups: Boolean): MapHelpDialogFragment =
            MapHelpDialogFragment().withArguments(ARG_SHOW_GROUPS to showGroups).withNoTitle()
    }
}

private const val ARG_SHOW_GROUPS = "showGroups"
