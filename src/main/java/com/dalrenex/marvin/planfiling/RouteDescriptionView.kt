/*
 * Edits a list of route description entries as table rows of five text fields, below a header row.
 * parseSignificantPoints rebuilds the rows from a list, and the add button appends a blank row.
 * The significantPoints getter reads the rows back. One shared watcher calls
 * onSignificantPointsChangedAction on any edit, so a caller can read the list again when notified.
 */
package com.dalrenex.marvin.planfiling

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.RouteDescriptionViewBinding
import com.dalrenex.marvin.util.FormUtils

class RouteDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

	private val binding = RouteDescriptionViewBinding.inflate(LayoutInflater.from(context), this)
	/**
	 * Not fired while rows are filled from entries, because the watcher is attached only after the
	 * fields are set.
	 */
	var onSignificantPointsChangedAction: (() -> Unit)? = null

	init {
		orientation = VERTICAL

		// Rows are added dynamically, so their state isn't restored from the parent
		isSaveFromParentEnabled = false

		binding.routeDescriptionAdd.setOnClickListener { onAddRowClick() }
	}

	fun parseSignificantPoints(significantPoints: List<RouteDescriptionEntry>) {

		// Compares against what the rows currently yield, so feeding back the list just read
		// doesn't wipe and refill the fields. An empty list also matches a table whose rows are
		// all blank, and those rows then stay.
		if (significantPoints == this.significantPoints) {
			return
		}

		removeDataRowViews()

		val inflater = LayoutInflater.from(context)
		for (point in significantPoints) {
			binding.routeDescriptionTable.addView(inflateRowFromEntry(inflater, point))
		}

		if (significantPoints.isEmpty()) {
			binding.routeDescriptionTable.addView(inflateRowFromEntry(inflater, null))
		}
	}

	private fun inflateRowFromEntry(inflater: LayoutInflater, entry: RouteDescriptionEntry?): View {
		val row = inflater.inflate(R.layout.route_description_row, binding.routeDescriptionTable, false) as TableRow
		val dataRow = DataRow(row)
		if (entry != null) {
			dataRow.airway.setText(entry.getAirway())
			dataRow.significantPoint.setText(entry.getSignificantPoint())
			dataRow.speed.setText(entry.getSpeed())
			dataRow.level.setText(entry.getLevel())
			dataRow.rules.setText(entry.getRules())
		}
		// Added after setText so that filling a row doesn't trigger the change callback.
		dataRow.addTextWatcher(textWatcher)
		return row
	}

	/**
	 * Rebuilt from the fields on every read. Empty fields become null and blank rows are left out,
	 * so the size can be less than the number of data rows.
	 */
	val significantPoints: List<RouteDescriptionEntry>
		get() {
			var children = binding.routeDescriptionTable.childCount
			val result = ArrayList<RouteDescriptionEntry>(children)

			// 1 to skip the header row
			for (i in 1 until children) {
				val dataRow = DataRow(binding.routeDescriptionTable.getChildAt(i) as TableRow)
				val entry = RouteDescriptionEntry()
				entry.setAirway(FormUtils.valueOrNullIfEmpty(dataRow.airway));
				entry.setSignificantPoint(FormUtils.valueOrNullIfEmpty(dataRow.significantPoint))
				entry.setSpeed(FormUtils.valueOrNullIfEmpty(dataRow.speed))
				entry.setLevel(FormUtils.valueOrNullIfEmpty(dataRow.level))
				entry.setRules(FormUtils.valueOrNullIfEmpty(dataRow.rules))
				if (!entry.isBlank) {
					result.add(entry)
				}
			}

			return result
		}

	private fun onAddRowClick() {
		val table = binding.routeDescriptionTable
		val inflater = LayoutInflater.from(context)
		table.addView(inflateRowFromEntry(inflater, null))
		table.getChildAt(table.childCount - 1).requestFocus()
	}

	private fun removeDataRowViews() {
		val table = binding.routeDescriptionTable
		val childCount = table.childCount
		// Child 0 is the header and is always kept; a table with only the header is left
		// untouched.
		if (childCount > 1) {
			table.removeViews(1, childCount - 1)
		}
	}

	/**
	 * One watcher serves every field of every row; it reports only that something changed, not
	 * which field.
	 */
	private val textWatcher: TextWatcher = object : TextWatcher {

		override fun afterTextChanged(s: Editable?) {
			onSignificantPointsChangedAction?.invoke()
		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
	}

	/**
	 * Holds no state beyond the five field lookups, so one can be made on the fly for any row.
	 */
	private class DataRow(row: TableRow) {
		val airway: EditText = row.findViewById(R.id.file_plan_row_airway)
		val significantPoint: EditText = row.findViewById(R.id.file_plan_row_significant_point)
		val speed: EditText = row.findViewById(R.id.file_plan_row_speed)
		val level: EditText = row.findViewById(R.id.file_plan_row_level)
		val rules: EditText = row.findViewById(R.id.file_plan_row_rules)

		fun addTextWatcher(textWatcher: TextWatcher) {
			airway.addTextChangedListener(textWatcher)
			significantPoint.addTextChangedListener(textWatcher)
			speed.addTextChangedListener(textWatcher)
			level.addTextChangedListener(textWatcher)
			rules.addTextChangedListener(textWatcher)
		}
	}
}
