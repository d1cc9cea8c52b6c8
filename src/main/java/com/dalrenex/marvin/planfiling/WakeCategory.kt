/*
 * Wake categories, each naming only a string resource. J uses the shared super_heavy string
 * instead of a file_plan one.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.Named

enum class WakeCategory(@field:StringRes override val nameResId: Int) : Named {

	L(R.string.file_plan_wake_l),
	M(R.string.file_plan_wake_m),
	H(R.string.file_plan_wake_h),
	J(R.string.super_heavy);
}
