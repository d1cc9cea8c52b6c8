/*
 * Holds the older survival equipment types and converts between them and SurvivalEquipmentType in
 * both directions, singly and for whole collections, returning EnumSets.
 */
package com.dalrenex.marvin.planfiling

import java.util.EnumSet

/**
 * The legacy NAIPS survival equipment types, superseded by [SurvivalEquipmentType].
 */
enum class NaipsLegacySurvivalEquipmentType {
    FIRST_AID, RATIONS, WATER, POLAR, DESERT, MARITIME, JUNGLE;

    companion object {
        @JvmStatic
        fun SurvivalEquipmentType.toLegacyNaips(): NaipsLegacySurvivalEquipmentType {
            return when (this) {
                SurvivalEquipmentType.POLAR -> POLAR
                SurvivalEquipmentType.DESERT -> DESERT
                SurvivalEquipmentType.MARITIME -> MARITIME
                SurvivalEquipmentType.JUNGLE -> JUNGLE
            }
        }

        /**
         * Converts stored legacy types to current ones; FIRST_AID, RATIONS and WATER have no
         * current counterpart and are lost, so a set of only those yields an empty set.
         */
        @JvmStatic
        fun Collection<NaipsLegacySurvivalEquipmentType>.toCurrentlySupported() : EnumSet<SurvivalEquipmentType> {
            return this.mapNotNull { equipType ->
                when (equipType) {
                    FIRST_AID, RATIONS, WATER -> {
                        // Not represented in SurvivalEquipmentType, so dropped.
                        null
                    }
                    POLAR -> SurvivalEquipmentType.POLAR
                    DESERT -> SurvivalEquipmentType.DESERT
                    MARITIME -> SurvivalEquipmentType.MARITIME
                    JUNGLE -> SurvivalEquipmentType.JUNGLE
                }
            }.toCollection(EnumSet.noneOf(SurvivalEquipmentType::class.java))
        }

        /**
         * Every current type maps to a legacy one, so this direction loses nothing; results go
         * into an EnumSet, which collapses duplicates and iterates in enum declaration order.
         */
        @JvmStatic
        fun Collection<SurvivalEquipmentType>.toLegacyNaips() : EnumSet<NaipsLegacySurvivalEquipmentType> {
            return this.map {
                it.toLegacyNaips()
            }.toCollection(EnumSet.noneOf(NaipsLegacySurvivalEquipmentType::class.java))
        }
    }
}
