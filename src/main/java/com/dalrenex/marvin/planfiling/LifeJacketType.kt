/*
 * Lists the life jacket options for plan filing, each with a one-letter code and a display name
 * resource for multi-choice UI.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class LifeJacketType(
    override val code: String,
    override val nameResId: Int
) : MultiChoiceItem {
    LIGHT("L", R.string.file_plan_life_jackets_light),
    FLUORESCENT("F", R.string.file_plan_life_jackets_fluorescent),
    UHF("U", R.string.file_plan_life_jackets_uhf),
    VHF("V", R.string.file_plan_life_jackets_vhf)
}
