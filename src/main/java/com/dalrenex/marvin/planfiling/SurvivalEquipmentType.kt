/*
 * Maps each survival equipment type to the single letter written into a plan, which is its name's
 * first letter, plus a label resource.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

@Suppress("unused")
enum class SurvivalEquipmentType(override val code: String, @field:StringRes override val nameResId: Int) : MultiChoiceItem {

	POLAR("P", R.string.file_plan_survival_polar),
	DESERT("D", R.string.file_plan_survival_desert),
	MARITIME("M", R.string.file_plan_survival_maritime),
	JUNGLE("J", R.string.file_plan_survival_jungle);
}
