/*
 * Wraps surveillance, ADS-B and ADS-C items in one enum whose entries forward MultiChoiceItem to
 * their delegate, so a mixed item list can be narrowed to known entries and later split back by
 * delegate type.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.kotlin.getEntries
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class NaipsSSREquipment(
    val delegate: MultiChoiceItem
) : MultiChoiceItem by delegate {
    // SSR
    N_NIL(SurveillanceEquipment.N),
    A_MODE(SurveillanceEquipment.A),
    C_MODE(SurveillanceEquipment.C),
    E_MODE(SurveillanceEquipment.E),
    H_MODE(SurveillanceEquipment.H),
    I_MODE(SurveillanceEquipment.I),
    L_MODE(SurveillanceEquipment.L),
    P_MODE(SurveillanceEquipment.P),
    S_MODE(SurveillanceEquipment.S),
    X_MODE(SurveillanceEquipment.X),
    B1_ADS_B(AdsBEquipment.B1),
    B2_ADS_B(AdsBEquipment.B2),
    U1_ADS_B(AdsBEquipment.U1),
    U2_ADS_B(AdsBEquipment.U2),
    V1_ADS_B(AdsBEquipment.V1),
    V2_ADS_B(AdsBEquipment.V2),
    D1_ADS_C(AdsCEquipment.D1),
    G1_ADS_C(AdsCEquipment.G1);

    companion object {
        /**
         * Keeps input order and duplicates; an item matching no entry's delegate is skipped.
         */
        internal fun List<MultiChoiceItem>.toNaips(): List<NaipsSSREquipment> = buildList {
            val values = NaipsSSREquipment::class.getEntries()
            this@toNaips.forEach { equipment -> values.firstOrNull { it.delegate == equipment }?.let(::add) }
        }

        /**
         * Example: [S_MODE, B1_ADS_B].ofSSRType<AdsBEquipment>() yields [AdsBEquipment.B1].
         */
        inline fun <reified T : MultiChoiceItem> List<NaipsSSREquipment>.ofSSRType(): List<T> = map { it.delegate }.filterIsInstance<T>()
    }
}
