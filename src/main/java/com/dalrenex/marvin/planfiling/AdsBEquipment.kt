/*
 * Lists six surveillance equipment choices for a multi-choice list, each pairing a short code with
 * a string resource for its display name.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

/**
 * In every entry the code text matches the constant's own name, for example B1 has code "B1".
 */
enum class AdsBEquipment(override val code: String, @StringRes override val nameResId: Int) : MultiChoiceItem {
    B1("B1", R.string.file_plan_surveillance_b1),
    B2("B2", R.string.file_plan_surveillance_b2),
    U1("U1", R.string.file_plan_surveillance_u1),
    U2("U2", R.string.file_plan_surveillance_u2),
    V1("V1", R.string.file_plan_surveillance_v1),
    V2("V2", R.string.file_plan_surveillance_v2),
}
