/*
 * Shows a dialog that lists the available database AIRAC cycles as single-choice radio rows and
 * lets the user choose the active one. The data object loads cycles from ErsaDBManager, the
 * adapter binds each cycle to a RadioButtonTextView, and updateSelectedIndex checks the row for
 * the user's selected cycle. Choosing a different cycle saves it as the user preference and closes
 * the dialog. A DatabaseChanged event reloads the list and re-checks the selection.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.data.ArrayData
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.ActiveDatabaseDialogFragmentBinding
import com.dalrenex.marvin.ersadb.AiracDate
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.ui.widget.RadioButtonTextView
import com.squareup.otto.Subscribe
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ActiveDatabaseDialogFragment : BaseDialogFragment() {

    private var _binding: ActiveDatabaseDialogFragmentBinding? = null
    /**
     * Valid only between onCreateContentView and onDestroyView, since _binding is null outside
     * that window and the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Being lateinit, any use before it is assigned, such as loading data or binding a row,
     * throws.
     */
    internal lateinit var ersaDBManager: ErsaDBManager
    private val log: Logger = LoggerFactory.getLogger(ActiveDatabaseDialogFragment::class.simpleName!!)

    private val data: ArrayData<AiracDate> = object : ArrayData<AiracDate>() {
        override fun load(): List<AiracDate> {
            return ersaDBManager.getAvailableCycles()
        }
    }

    private val adapter: PowerAdapter = object : SimpleDataAdapter<AiracDate>(data, R.layout.radio_button_text_view_item) {
        override fun bindView(airacDate: AiracDate, v: View, holder: Holder) {
            // The check listener below acts only when a row becomes checked and its cycle differs
            // from the user's current cycle, so checking the already selected cycle neither saves
            // it again nor dismisses the dialog.
            val view = v as RadioButtonTextView

            // Set values
            view.title = airacDate.label
            view.summary = getString(R.string.airac_cycle_label, airacDate.cycle)

            // Click on radio button
            view.setOnCheckedChanged { checked ->
                if (checked && airacDate.cycle != ersaDBManager.getUserSelectedCycle().cycle) onAiracItemClick(airacDate)
            }
        }
    }

    /* Inflate the Layout. */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActiveDatabaseDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        dialog?.setTitle(R.string.active_database)
        /* Set the Cancel button to close the Dialog. */
        binding.activeDatabaseDialogFragmentCancelButton.setOnClickListener { dismiss() }

        binding.activeDatabaseDialogFragmentDataLayout.setData(data)
        binding.activeDatabaseDialogFragmentList.adapter = PowerAdapters.toListAdapter(adapter)
        // Single-choice mode lets setItemChecked in updateSelectedIndex mark one row at a time.
        binding.activeDatabaseDialogFragmentList.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        updateSelectedIndex()
    }

    override fun onDestroyView() {
        // Detaches the data and the adapter before the binding is dropped, so the views stop
        // referring to this fragment's data.
        binding.activeDatabaseDialogFragmentDataLayout.setData(null)
        binding.activeDatabaseDialogFragmentList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /** Called when [ErsaDBManager] posts a DatabaseChanged event. We need to do a refresh. */
    @Subscribe private fun onDatabaseChanged(event: ErsaDBManager.DatabaseChangedEvent) {
        // Reloads first so that the selection is looked up against the fresh list of cycles.
        data.refresh()
        updateSelectedIndex()
    }

    /** Called when the user selects a cycle. */
    private fun onAiracItemClick(date: AiracDate) {
        log.info("User selected database cycle {}", date.cycle)
        ersaDBManager.setUserPreferenceForCycle(date)
        dismiss()
    }

    /** Checks the item of the currently selected ErsaDB. */
    private fun updateSelectedIndex() {
        // Example: with cycles [A, B, C] and B selected, the index is 1 and row 1 is checked; if
        // the selected cycle is not in the list, the index is -1 and any previous check is
        // cleared.
        val index = selectedAvailableAiracCycleIndex()
        if (index >= 0) {
            binding.activeDatabaseDialogFragmentList.setItemChecked(index, true)
        } else {
            // No index was selected, so we need to clear the selection.
            val oldItemIndex: Int = binding.activeDatabaseDialogFragmentList.checkedItemPosition
            if (oldItemIndex != AbsListView.INVALID_POSITION) {
                binding.activeDatabaseDialogFragmentList.setItemChecked(oldItemIndex, false)
            }
        }
    }

    /** Returns the index of the AiracDate which is selected, or -1 if not found. */
    private fun selectedAvailableAiracCycleIndex(): Int {
        // indexOf relies on AiracDate equality and gives -1 when the selected cycle is absent.
        return ersaDBManager.getAvailableCycles().indexOf(ersaDBManager.getUserSelectedCycle())
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}
