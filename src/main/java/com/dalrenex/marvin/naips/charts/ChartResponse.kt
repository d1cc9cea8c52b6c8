/*
 * Holds chart sections and the preflight tier, parsed by Moshi and flattened to a Parcel as
 * section count, each section, then the tier's enum name. CREATOR reads the same sequence back, so
 * both sides must change together.
 */
package com.dalrenex.marvin.naips.charts

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.preflight.PreFlightTier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartResponse(
    @Json(name="sections")
    val sections: List<ChartSection>,
    @Json(name="preflightTier")
    val preFlightTier: PreFlightTier
): Parcelable {



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sections.count())
        sections.forEach { section ->
            section.writeToParcel(dest, flags)
        }
        // The tier is stored by name, so renaming a PreFlightTier constant breaks reading parcels
        // written before the rename.
        dest.writeString(preFlightTier.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChartResponse> {
            override fun createFromParcel(source: Parcel): ChartResponse {
                val chartSections = mutableListOf<ChartSection>()
                for (i in 0 until source.readInt()) {
                    chartSections.add(ChartSection.CREATOR.createFromParcel(source))
                }
                // valueOf throws if the name matches no constant, and a null string throws at the
                // !!.
                val preflightTier = PreFlightTier.valueOf(source.readString()!!)
                return ChartResponse(
                        sections = chartSections,
                        preFlightTier = preflightTier
                )
            }

            override fun newArray(size: Int): Array<ChartResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
