/*
 * Enumerates selectable PBN capability items as MultiChoiceItem, each with a two-character code
 * and a string resource id for its display name.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class PBNEquipment(
    override val code: String,
    override val nameResId: Int
) : MultiChoiceItem {
    /**
     * The RNAV or RNP suffix exists only in the entry name; MultiChoiceItem exposes just code and
     * nameResId.
     */
    A1_RNAV("A1", R.string.file_plan_pbn_a1),
    B1_RNAV("B1", R.string.file_plan_pbn_b1),
    B2_RNAV("B2", R.string.file_plan_pbn_b2),
    B3_RNAV("B3", R.string.file_plan_pbn_b3),
    B4_RNAV("B4", R.string.file_plan_pbn_b4),
    B5_RNAV("B5", R.string.file_plan_pbn_b5),
    B6_RNAV("B6", R.string.file_plan_pbn_b6),
    C1_RNAV("C1", R.string.file_plan_pbn_c1),
    C2_RNAV("C2", R.string.file_plan_pbn_c2),
    C3_RNAV("C3", R.string.file_plan_pbn_c3),
    C4_RNAV("C4", R.string.file_plan_pbn_c4),
    D1_RNAV("D1", R.string.file_plan_pbn_d1),
    D2_RNAV("D2", R.string.file_plan_pbn_d2),
    D3_RNAV("D3", R.string.file_plan_pbn_d3),
    D4_RNAV("D4", R.string.file_plan_pbn_d4),
    /**
     * Entries from L1 to S2 carry the RNP suffix, then T1 and T2 return to RNAV.
     */
    L1_RNP("L1", R.string.file_plan_pbn_l1),
    O1_RNP("O1", R.string.file_plan_pbn_o1),
    O2_RNP("O2", R.string.file_plan_pbn_o2),
    O3_RNP("O3", R.string.file_plan_pbn_o3),
    O4_RNP("O4", R.string.file_plan_pbn_o4),
    S1_RNP("S1", R.string.file_plan_pbn_s1),
    S2_RNP("S2", R.string.file_plan_pbn_s2),
    T1_RNAV("T1", R.string.file_plan_pbn_t1),
    T2_RNAV("T2", R.string.file_plan_pbn_t2)
}
