/*
 * Sorts NOTAMs into display groups, each with a preference key and a default on/off state;
 * toNotamDisplayType picks the group for a BetterNotamRecord.
 */
package com.dalrenex.marvin.smartbrief.database

enum class NotamDisplayType(val prefKey: String, val defaultState: Boolean) {
    BIRDS("BIRDS",true),
    OBSTACLES("OBSTACLES",true),
    DRONES("DRONES",true),
    AIRWORK("AIRWORK",true),
    AMENDMENTS("AMENDMENTS",true),
    IFR("IFR",true),
    RESTRICTED("RESTRICTED",true),
    ALWAYS("ALWAYS",true),
    NEVER("NEVER",false);

    companion object {
        /**
         * IFR traffic is checked first, so such a record lands in IFR whatever its category;
         * otherwise the when over Category has no else, so each new Category value needs a branch
         * here.
         */
        fun toNotamDisplayType(record: BetterNotamRecord): NotamDisplayType = with(record) { when {
            this.trafficType == TrafficType.IFR -> IFR
            else -> when (this.category) {
                Category.BIRDS -> BIRDS
                Category.TREE, Category.WINDFARM, Category.CRANE, Category.MAST -> OBSTACLES
                Category.MULTICOPTER -> DRONES
                Category.AIRWORK -> AIRWORK
                Category.AMENDMENT -> AMENDMENTS
                Category.RESTRICTED, Category.TEMPO_RESTRICTED,
                Category.DANGER, Category.TEMPO_DANGER,
                Category.MOA, Category.TEMPO_MOA,
                Category.AIRSPACE -> RESTRICTED
                Category.NOTAM, Category.PROHIBITED,Category.JET, Category.RUNWAYCLOSED, Category.BLAST -> ALWAYS
                // UNKNOWN maps to NEVER, the one group that defaults off.
                Category.UNKNOWN -> NEVER
            }
        } }
    }
}
