/*
 * Stores lists of enum values in Room as comma-separated strings of constant names and reads them
 * back. Each enum type gets a writer that joins the names through the private toValue helper. It
 * also gets a reader that splits on commas and keeps each piece whose text equals a constant's
 * name. The converters keep no state, and a written list reads back in the same order with its
 * duplicates kept.
 */
package com.dalrenex.marvin.app.settings.profiles

import androidx.room.TypeConverter
import com.dalrenex.marvin.kotlin.entries
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType

class ProfileTypeConverters {
    // region List Conversions
    @TypeConverter
    fun adsbEquipmentStringToList(value: String?): List<AdsBEquipment> =
        value?.split(",")?.mapNotNull { AdsBEquipment::class.entries.find { v -> v.name == it } }
            .orEmpty()

    /**
     * A list holding constants named X then Y is stored as "X,Y", so the order of the list is kept
     * in the column.
     */
    @TypeConverter
    fun adsbEquipmentListToString(entries: List<AdsBEquipment>): String = entries.toValue()

    /**
     * A null column gives an empty list. A piece that matches no name exactly, such as one in
     * another case or with spaces around it, is dropped instead of throwing.
     */
    @TypeConverter
    fun adscEquipmentStringToList(value: String?): List<AdsCEquipment> =
        value?.split(",")?.mapNotNull { AdsCEquipment::class.entries.find { v -> v.name == it } }
            .orEmpty()

    @TypeConverter
    fun adscEquipmentListToString(entries: List<AdsCEquipment>): String = entries.toValue()

    @TypeConverter
    fun equipmentStringToList(value: String?): List<EquipmentItem> =
        value?.split(",")?.mapNotNull { EquipmentItem::class.entries.find { v -> v.name == it } }
            .orEmpty()


    @TypeConverter
    fun equipmentListToString(entries: List<EquipmentItem>): String = entries.toValue()

    @TypeConverter
    fun lifeJacketStringToList(value: String?): List<LifeJacketType> =
        value?.split(",")?.mapNotNull { LifeJacketType::class.entries.find { v -> v.name == it } }
            .orEmpty()


    @TypeConverter
    fun lifeJacketListToString(entries: List<LifeJacketType>): String = entries.toValue()

    @TypeConverter
    fun pbnStringToList(value: String?): List<PBNEquipment> =
        value?.split(",")?.mapNotNull { PBNEquipment::class.entries.find { v -> v.name == it } }
            .orEmpty()


    @TypeConverter
    fun pbnListToString(entries: List<PBNEquipment>): String = entries.toValue()

    /**
     * Reading "X,Z" when only X is a RadioType name yields just X, so renaming a constant silently
     * loses the stored values that used its old name.
     */
    @TypeConverter
    fun radioTypeStringToList(value: String?): List<RadioType> =
        value?.split(",")?.mapNotNull { RadioType::class.entries.find { v -> v.name == it } }
            .orEmpty()


    @TypeConverter
    fun radioTypeListToString(entries: List<RadioType>): String = entries.toValue()

    @TypeConverter
    fun stsStringToList(value: String?): List<STSReason> =
        value?.split(",")?.mapNotNull { STSReason::class.entries.find { v -> v.name == it } }
            .orEmpty()


    @TypeConverter
    fun stsListToString(entries: List<STSReason>): String = entries.toValue()

    @TypeConverter
    fun survivalStringToList(value: String?): List<SurvivalEquipmentType> =
        value?.split(",")?.mapNotNull { SurvivalEquipmentType::class.entries.find { v -> v.name == it } }
            .orEmpty()

    @TypeConverter
    fun survivalListToString(entries: List<SurvivalEquipmentType>): String = entries.toValue()
    // endregion

    // region Extensions
    private inline fun <reified T : Enum<T>> String.toEntries(): List<T> {
        return split(",").mapNotNull { T::class.entries.find { v -> v.name == it } }
    }

    private inline fun <reified T : Enum<T>> List<T>.toValue(): String {
        // Stores the name, not the ordinal, so reordering constants keeps stored rows readable,
        // while renaming one breaks the match on read.
        return joinToString(",") { it.name }
    }
    // endregion
}
