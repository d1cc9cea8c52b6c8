/*
 * Lists the STS reasons offered as multiple choices. Each constant pairs the code written into a
 * plan with a string resource for its displayed name. Every code here equals its constant's name,
 * and values() returns them in the declared order.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class STSReason(override val code: String, @field:StringRes override val nameResId: Int) : MultiChoiceItem {

	ALTRV("ALTRV", R.string.file_plan_sts_altrv),
	ATFMX("ATFMX", R.string.file_plan_sts_atfmx),
	FFR("FFR", R.string.file_plan_sts_ffr),
	FLTCK("FLTCK", R.string.file_plan_sts_fltck),
	HAZMAT("HAZMAT", R.string.file_plan_sts_hazmat),
	HEAD("HEAD", R.string.file_plan_sts_head),
	HOSP("HOSP", R.string.file_plan_sts_hosp),
	HUM("HUM", R.string.file_plan_sts_hum),
	MARSA("MARSA", R.string.file_plan_sts_marsa),
	MEDEVAC("MEDEVAC", R.string.file_plan_sts_medevac),
	NONRVSM("NONRVSM", R.string.file_plan_sts_nonrvsm),
	SAR("SAR", R.string.file_plan_sts_sar),
	STATE("STATE", R.string.file_plan_sts_state),
	IFT("IFT", R.string.file_plan_sts_ift),
	PHOT("PHOT", R.string.file_plan_sts_phot),
	T1A("T1A", R.string.file_plan_sts_t1a);
}
