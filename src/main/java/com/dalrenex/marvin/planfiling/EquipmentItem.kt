/*
 * Lists the equipment choices for plan filing, each pairing the short code string that identifies
 * it with a string resource for its display name, both supplied through the MultiChoiceItem
 * interface so a multi-choice UI can show and record them.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class EquipmentItem(
    override val code: String,
    override val nameResId: Int
) : MultiChoiceItem {
    N_NIL("N", R.string.file_plan_equipment_n),
    S_STANDARD("S", R.string.file_plan_equipment_s),
    A_GBAS("A", R.string.file_plan_equipment_a),
    B_LPV("B", R.string.file_plan_equipment_b),
    C_LORAN("C", R.string.file_plan_equipment_c),
    D_DME("D", R.string.file_plan_equipment_d),
    /**
     * Codes are not all one character: E1 to E3, J1 to J7 and M1 to M3 are two characters, so code
     * handling must not assume a single letter.
     */
    E1_FMC("E1", R.string.file_plan_equipment_e1),
    E2_D_FIS("E2", R.string.file_plan_equipment_e2),
    E3_PDC("E3", R.string.file_plan_equipment_e3),
    F_ADF("F", R.string.file_plan_equipment_f),
    G_GNSS("G", R.string.file_plan_equipment_g),
    H_HF("H", R.string.file_plan_equipment_h),
    I_INS("I", R.string.file_plan_equipment_i),
    J1_CPDLC("J1", R.string.file_plan_equipment_j1),
    J2_CPDLC("J2", R.string.file_plan_equipment_j2),
    J3_CPDLC("J3", R.string.file_plan_equipment_j3),
    J4_CPDLC("J4", R.string.file_plan_equipment_j4),
    J5_CPDLC("J5", R.string.file_plan_equipment_j5),
    J6_CPDLC("J6", R.string.file_plan_equipment_j6),
    J7_CPDLC("J7", R.string.file_plan_equipment_j7),
    K_MLS("K", R.string.file_plan_equipment_k),
    L_ILS("L", R.string.file_plan_equipment_l),
    M1_ATC("M1", R.string.file_plan_equipment_m1),
    M2_ATC("M2", R.string.file_plan_equipment_m2),
    M3_ATC("M3", R.string.file_plan_equipment_m3),
    O_VOR("O", R.string.file_plan_equipment_o),
    R_PBN("R", R.string.file_plan_equipment_r),
    T_TACAN("T", R.string.file_plan_equipment_t),
    U_UHF("U", R.string.file_plan_equipment_u),
    V_VHF("V", R.string.file_plan_equipment_v),
    W_RVSM("W", R.string.file_plan_equipment_w),
    X_MNPS("X", R.string.file_plan_equipment_x),
    /**
     * Y_VHF and V_VHF both carry VHF in their names but have separate codes, Y and V.
     */
    Y_VHF("Y", R.string.file_plan_equipment_y),
    Z_OTHER("Z", R.string.file_plan_equipment_z)
}
