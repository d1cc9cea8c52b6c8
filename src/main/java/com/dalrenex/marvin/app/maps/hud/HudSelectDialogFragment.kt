/*
 * Shows a dialog listing every selectable HUD item for one slot, picked by a row and an index, and
 * saves the chosen item to HudSettings. The data source subscribes to that row's saved items,
 * marks the item at the index as checked and sorts the list by name. Changes are diffed so the
 * adapter updates in place. Checking an item writes it to settings, and the list then redraws from
 * whatever the settings stream emits next.
 */
package com.dalrenex.marvin.app.maps.hud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.intArgument
import com.dalrenex.android.serializableArgument
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.HudSelectDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

private const val ARG_ROW = "row"
private const val ARG_INDEX = "index"

class HudSelectDialogFragment : BaseDialogFragment() {
    private var _binding: HudSelectDialogFragmentBinding? = null
    /**
     * Valid only between onCreateContentView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding: HudSelectDialogFragmentBinding get() = _binding!!

    @Inject
    internal lateinit var hudSettings: HudSettings

    val row: HudRow by serializableArgument(ARG_ROW)
    val index: Int by intArgument(ARG_INDEX)

    /**
     * Rows keep their identity by HudItem and count as changed when isChecked differs, so moving
     * the selection redraws only the affected rows.
     */
    private val data: Data<HudSelectItem> = observableData({
        val items = HudItem.entries.filter { it.isSelectable }
        // defer waits until subscription to read row, index and hudSettings, by which time the
        // arguments are set and injection is done. If the index is past the end of the saved list,
        // elementAtOrNull gives null and no item is checked.
        Observable.defer {
            when(row) {
                HudRow.REGULAR -> hudSettings.regularItems()
                HudRow.FLIGHT -> hudSettings.flightItems()
            }.map { selectedItems ->
                items.map { item -> HudSelectItem(item, selectedItems.elementAtOrNull(index) == item) }
                    .sortedBy { it.item.name }
            }
        }
    }, diffStrategy = DiffStrategy.FineGrained<HudSelectItem>(
        { oldItem, newItem -> oldItem.item == newItem.item },
        { oldItem, newItem -> oldItem == newItem }
    ), diffComputation = DiffComputation.Synchronous)

    private val itemBinder: Binder<HudSelectItem, HudItemView> = binder<HudSelectItem, HudItemView>(R.layout.hud_select_dialog_fragment_item) { _, item, _, _ ->
        this.item = item.item
        // Only checking an item writes to settings; unchecking is ignored, so the slot changes
        // only when another item is chosen.
        onCheckedChangeListener = { isChecked ->
            if(isChecked) {
                when(row) {
                    HudRow.REGULAR -> hudSettings.setRegularHudItem(index, item.item)
                    HudRow.FLIGHT -> hudSettings.setFlightHudItem(index, item.item)
                }
            }
        }
        isChecked = item.isChecked
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HudSelectDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(contentView, savedInstanceState)
        binding.hudSelectDialogRecyclerView.adapter = data.toAdapter(itemBinder).toRecyclerAdapter()
        binding.hudSelectDoneButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not kept alive.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Row and index go into the arguments bundle, so they survive when the fragment is
         * recreated.
         */
        fun create(row: HudRow, index: Int): HudSelectDialogFragment {
            return HudSelectDialogFragment().apply {
                setStyle(STYLE_NO_TITLE, 0)
                arguments = bundleOf(
                    ARG_ROW to row,
                    ARG_INDEX to index
                )
            }
        }
    }
}

private data class HudSelectItem(val item: HudItem, val isChecked: Boolean)
