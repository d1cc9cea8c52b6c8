/*
 * Lists two surveillance equipment choices for a multi-choice list, each with a code and a
 * display-name string resource.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class AdsCEquipment(override val code: String, @StringRes override val nameResId: Int) : MultiChoiceItem {
    D1("D1", R.string.file_plan_surveillance_d1),
    G1("G1", R.string.file_plan_surveillance_g1),
}
