/*
 * Holds one aircraft's filing settings as an immutable value that can be passed between Android
 * components through a Parcel. It also converts some fields into NAIPS and IFIS forms and builds
 * short display strings. writeToParcel and createFromParcel must stay in step, with the same
 * fields in the same order. Enums travel by constant name, each list is preceded by its size, and
 * each nullable number or boolean is preceded by a 0/1 presence flag.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.FuelUnit
import com.dalrenex.marvin.planfiling.IfisWakeCategory
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.NaipsSSREquipment
import com.dalrenex.marvin.planfiling.NaipsSTSReason
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurveillanceEquipment
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.marvin.planfiling.WakeCategory
import com.dalrenex.marvin.util.listOfNotNullOrEmpty

/**
 * Only id has no default, so a profile can be built from an id alone and filled in later with
 * copy().
 */
data class AircraftProfile(
    val id: String,
    val callsign: String? = null,
    val registration: String? = null,
    val type: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val colour: String? = null,
    val performanceCategory: PerformanceCategory = PerformanceCategory.A,
    val wakeCategory: WakeCategory = WakeCategory.L,
    val fuelUnit: FuelUnit = FuelUnit.LITRE,
    val cruiseBurn: Float? = null,
    val cruiseTas: Int? = null,
    val equipment: List<EquipmentItem> = emptyList(),
    val com: String? = null,
    val dat: String? = null,
    val surveillance: SurveillanceEquipment = SurveillanceEquipment.A,
    val adsBEquipment: List<AdsBEquipment> = emptyList(),
    val adsCEquipment: List<AdsCEquipment> = emptyList(),
    val emergencyRadios: List<RadioType> = emptyList(),
    val survivalEquipment: List<SurvivalEquipmentType> = emptyList(),
    val lifeJackets: List<LifeJacketType> = emptyList(),
    val pbn: List<PBNEquipment> = emptyList(),
    val sts: List<STSReason> = emptyList(),
    val rmk: String? = null,
    val numberOfDinghies: Int? = null,
    val dinghyCapacity: Int? = null,
    val dinghyColor: String? = null,
    val dinghyCovered: Boolean? = null,
): Parcelable {

    /**
     * Joins the ADS-B list, the ADS-C list and the single surveillance mode into one list, then
     * maps it through the toNaips extension from the NaipsSSREquipment companion. surveillance is
     * never null, so listOfNotNull always yields exactly one element here.
     */
    val naipsSSREquipment: List<NaipsSSREquipment>
        get() = with(NaipsSSREquipment) { (adsBEquipment + adsCEquipment + listOfNotNull(surveillance)).toNaips() }

    /**
     * Computed on every access from sts, so it never goes stale after copy().
     */
    val naipsSTSReasons: List<NaipsSTSReason>
        get() = with(NaipsSTSReason) { sts.toNaips() }

    /**
     * Derived from wakeCategory through the IfisWakeCategory companion's toIfis extension.
     */
    val ifisWakeCategory: IfisWakeCategory
        get() = with(IfisWakeCategory) { wakeCategory.toIfis() }

    /**
     * Falls back to the localized aircraft string resource when registration is null or empty.
     */
    fun displayShortName(context: Context): String =
        registration.takeUnless { it.isNullOrEmpty() }
            ?: context.getString(R.string.aircraft)

    fun displayLongName(context: Context): String =
        buildString {
            append(displayShortName(context))
            // With registration "VH-ABC" and callsign "ABC123" this yields "VH-ABC (ABC123)". A
            // null or empty callsign leaves only the short name.
            if (!callsign.isNullOrEmpty()) {
                append(" ")
                append("($callsign)")
            }
        }

    /**
     * Manufacturer comes first and type second, each on its own line.
     */
    fun displaySummary(): String =
        listOfNotNullOrEmpty(manufacturer, type)
            .joinToString("\n")

    override fun describeContents(): Int = 0

    /**
     * The write order here is the exact read order in createFromParcel. Adding, removing or
     * reordering a field must change both methods at the same position, or every later read picks
     * up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(callsign)
        writeString(registration)
        writeString(type)
        writeString(manufacturer)
        writeString(model)
        writeString(colour)
        // Enums are written by name and read back with valueOf, which throws
        // IllegalArgumentException for an unknown name. Renaming a constant therefore breaks
        // reading of parcels written before the rename.
        writeString(performanceCategory.name)
        writeString(wakeCategory.name)
        writeString(fuelUnit.name)
        // Presence flag pattern: a cruiseBurn of 32.5 writes int 1 and then float 32.5, while null
        // writes only int 0.
        if (cruiseBurn != null) {
            writeInt(1)
            writeFloat(cruiseBurn)
        } else {
            writeInt(0)
        }
        if (cruiseTas != null) {
            writeInt(1)
            writeInt(cruiseTas)
        } else {
            writeInt(0)
        }
        // The count goes first so the reader knows how many names follow. An empty list writes
        // only 0.
        writeInt(equipment.size)
        for (item in equipment) {
            writeString(item.name)
        }
        writeString(com)
        writeString(dat)
        writeString(surveillance.name)
        writeInt(adsBEquipment.size)
        for (item in adsBEquipment) {
            writeString(item.name)
        }
        writeInt(adsCEquipment.size)
        for (item in adsCEquipment) {
            writeString(item.name)
        }
        writeInt(emergencyRadios.size)
        for (item in emergencyRadios) {
            writeString(item.name)
        }
        writeInt(survivalEquipment.size)
        for (item in survivalEquipment) {
            writeString(item.name)
        }
        writeInt(lifeJackets.size)
        for (item in lifeJackets) {
            writeString(item.name)
        }
        writeInt(pbn.size)
        for (item in pbn) {
            writeString(item.name)
        }
        writeInt(sts.size)
        for (item in sts) {
            writeString(item.name)
        }
        writeString(rmk)
        if (numberOfDinghies != null) {
            writeInt(1)
            writeInt(numberOfDinghies)
        } else {
            writeInt(0)
        }
        if (dinghyCapacity != null) {
            writeInt(1)
            writeInt(dinghyCapacity)
        } else {
            writeInt(0)
        }
        writeString(dinghyColor)
        // Three states use two ints. null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (dinghyCovered != null) {
            writeInt(1)
            writeInt(if (dinghyCovered) 1 else 0)
        } else {
            writeInt(0)
        }
    }

    /**
     * Android's Parcelable machinery looks up a field named CREATOR, which is why the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<AircraftProfile> {
        /**
         * Arguments are positional, in declaration order, and Kotlin evaluates them left to right,
         * so each read consumes the stream in writer order. The !! on id and on enum names relies
         * on the writer never writing null for those fields.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AircraftProfile(
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                PerformanceCategory.valueOf(readString()!!),
                WakeCategory.valueOf(readString()!!),
                FuelUnit.valueOf(readString()!!),
                if (readInt() == 0) null else readFloat(),
                if (readInt() == 0) null else readInt(),
                readInt().let { size ->
                    ArrayList<EquipmentItem>(size).apply {
                        // The list is presized to the count that was read, then filled by exactly
                        // that many name reads.
                        repeat(size) { add(EquipmentItem.valueOf(readString()!!)) }
                    }
                },
                readString(),
                readString(),
                SurveillanceEquipment.valueOf(readString()!!),
                readInt().let { size ->
                    ArrayList<AdsBEquipment>(size).apply {
                        repeat(size) { add(AdsBEquipment.valueOf(readString()!!)) }
                    }
                },
                readInt().let { size ->
                    ArrayList<AdsCEquipment>(size).apply {
                        repeat(size) { add(AdsCEquipment.valueOf(readString()!!)) }
                    }
                },
                readInt().let { size ->
                    ArrayList<RadioType>(size).apply {
                        repeat(size) { add(RadioType.valueOf(readString()!!)) }
                    }
                },
                readInt().let { size ->
                    ArrayList<SurvivalEquipmentType>(size).apply {
                        repeat(size) { add(SurvivalEquipmentType.valueOf(readString()!!)) }
                    }
                },
                readInt().let { size ->
                    ArrayList<LifeJacketType>(size).apply {
                        repeat(size) { add(LifeJacketType.valueOf(readString()!!)) }
                    }
                },
                readInt().let { size ->
                    ArrayList<PBNEquipment>(size).apply {
                        repeat(size) { add(PBNEquipment.valueOf(readString()!!)) }
                    }
                },
                readInt().let { size ->
                    ArrayList<STSReason>(size).apply {
                        repeat(size) { add(STSReason.valueOf(readString()!!)) }
                    }
                },
                readString(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readInt() != 0,
            )
        }

        /**
         * Returns a nullable array of the requested length for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<AircraftProfile?>(size)
    }

}
