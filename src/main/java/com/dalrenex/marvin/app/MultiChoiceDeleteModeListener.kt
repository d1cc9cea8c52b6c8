package com.dalrenex.marvin.app

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.AbsListView
import android.widget.ListView
import com.dalrenex.marvin.R

/**
 * Callback for multi choice mode that lets the user select and delete list items.
 */
abstract class MultiChoiceDeleteModeListener(private val listView: ListView) : AbsListView.MultiChoiceModeListener {
    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        // Update the title in the CAB as items are selected/de-selected.
        mode.title = getModeTitleString(listView.checkedItemCount)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Inflate the menu for the CAB
        mode.menuInflater.inflate(R.menu.multi_choice_delete_cab, menu)
        // The mode is reported first, then every row is redrawn so visible rows reflect selection
        // mode.
        onActionModeChanged(mode)
        listView.invalidateViews()
        // No check-change event has fired yet, so the initial title is set here.
        mode.title = getModeTitleString(listView.checkedItemCount)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Here you can perform updates to the CAB due to an invalidate() request
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.multi_choice_delete_delete -> {
                deleteCheckedItems()
                // Action picked, so close the CAB
                mode.finish()
                return true
            }
            R.id.multi_choice_delete_select_all -> {
                selectAllItems()
                // The mode stays open. Each setItemChecked call fires onItemCheckedStateChanged,
                // so the title tracks the count.
                return true
            }
            else -> return false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Here you can make any necessary updates to the activity when the CAB is removed. By
        // default, selected items are deselected/unchecked.
        onActionModeChanged(null)
    }

    private fun selectAllItems() {
        for (i in 0 until listView.count) {
            listView.setItemChecked(i, true)
        }
    }

    private fun deleteCheckedItems() {
        // Positions missing from checkedItemPositions read as false. Indexes come out ascending
        // and refer to the list before any removal, so later indexes shift once earlier rows go.
        val checkedItems = (0 until listView.count).filterTo(ArrayList()) {
            listView.checkedItemPositions[it]
        }
        onItemsDeleted(deleteItemsAtPositions(checkedItems))
    }

    /**
     * Cast the adapter to an appropriate subclass and remove all items at the provided positions.
     *
     * @param indexes A list of indexes to be deleted.
     * @return The number of deleted indexes.
     */
    protected abstract fun deleteItemsAtPositions(indexes: List<Int>): Int

    /**
     * @param activeActionMode A reference to the current active action mode. This comes as an
     * argument since this utility class uses callbacks rather than overridding methods of an
     * activity / fragment.
     */
    protected abstract fun onActionModeChanged(activeActionMode: ActionMode?)
    protected abstract fun onItemsDeleted(deleted: Int)
    protected abstract fun getModeTitleString(count: Int): String
}
