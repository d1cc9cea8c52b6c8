/*
 * Gives each listed STSReason an enum entry that forwards MultiChoiceItem to it, and converts
 * STSReason lists into those entries.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.kotlin.getEntries
import com.dalrenex.marvin.ui.MultiChoiceItem

enum class NaipsSTSReason(
    internal val delegate: STSReason
) : MultiChoiceItem by delegate {
    ALTRV(STSReason.ALTRV),
    ATFMX(STSReason.ATFMX),
    FFR(STSReason.FFR),
    FLTCK(STSReason.FLTCK),
    HAZMAT(STSReason.HAZMAT),
    HEAD(STSReason.HEAD),
    HOSP(STSReason.HOSP),
    HUM(STSReason.HUM),
    MARSA(STSReason.MARSA),
    MEDEVAC(STSReason.MEDEVAC),
    NONRVSM(STSReason.NONRVSM),
    SAR(STSReason.SAR),
    STATE(STSReason.STATE);

    companion object {
        /**
         * Each reason is matched by a linear search over the entries; input order and duplicates
         * are kept, and a reason with no entry is dropped.
         */
        internal fun List<STSReason>.toNaips(): List<NaipsSTSReason> = buildList {
            val values = NaipsSTSReason::class.getEntries()
            this@toNaips.forEach { reason -> values.firstOrNull { it.delegate == reason }?.let(::add) }
        }
    }
}
