/*
 * Holds a titled group of charts with an attribution, decoded from JSON through its Moshi
 * annotations and passed between Android components as a Parcelable. The parcel constructor reads
 * the fields in the same order that writeToParcel writes them, so the two must change together.
 */
package com.dalrenex.marvin.naips.charts

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartSection(
    @Json(name = "heading") val heading: String,
    @Json(name = "chartItems") val chartItems: List<Chart>,
    @Json(name = "attribution") val attribution: String,
) : Parcelable {

    // Charts are parcelled as a count followed by each chart in order
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { Chart.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!
    )

    /**
     * For a section with two charts this writes the heading, the int 2, each chart, then the
     * attribution; the reading constructor uses that count to know how many charts to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeInt(chartItems.size)
        for (chart in chartItems) {
            chart.writeToParcel(parcel, flags)
        }
        parcel.writeString(attribution)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChartSection> {
        override fun createFromParcel(parcel: Parcel): ChartSection {
            return ChartSection(parcel)
        }

        override fun newArray(size: Int): Array<ChartSection?> {
            return arrayOfNulls(size)
        }
    }
}
