/*
 * Lists the surveillance equipment codes offered as multiple choices. Each code is a single letter
 * equal to the constant's name, paired with a string resource for its label. values() returns them
 * in declared order, starting with N.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

@Suppress("unused")
enum class SurveillanceEquipment(override val code: String, @field:StringRes override val nameResId: Int) : MultiChoiceItem {

	N("N", R.string.file_plan_surveillance_n),
	A("A", R.string.file_plan_surveillance_a),
	C("C", R.string.file_plan_surveillance_c),
	E("E", R.string.file_plan_surveillance_e),
	H("H", R.string.file_plan_surveillance_h),
	I("I", R.string.file_plan_surveillance_i),
	L("L", R.string.file_plan_surveillance_l),
	P("P", R.string.file_plan_surveillance_p),
	S("S", R.string.file_plan_surveillance_s),
	X("X", R.string.file_plan_surveillance_x);
}
