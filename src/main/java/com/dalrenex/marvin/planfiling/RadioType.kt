/*
 * Radio equipment choices for a plan, each with a one-letter code and a display name for
 * MultiChoiceItem lists.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class RadioType(
        override val code: String,
        @field:StringRes override val nameResId: Int,
) : MultiChoiceItem {
    ELT("E", R.string.file_plan_radios_elt_406_mhz),
    UHF("U", R.string.file_plan_radios_uhf),
    VHF("V", R.string.file_plan_radios_vhf),
}
