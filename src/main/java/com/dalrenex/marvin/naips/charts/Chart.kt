/*
 * A chart with a title, an icon key and tabs, parsed from JSON by Moshi and flattened into a
 * Parcel. The parcel holds title, icon, tab count, then each tab, and CREATOR must read in exactly
 * that order.
 */
package com.dalrenex.marvin.naips.charts

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chart(
    @Json(name="title")
    val title: String,
    @Json(name="icon")
    val icon: String,
    @Json(name="tabs")
    val tabs: List<Tab>
) : Parcelable {
    /**
     * Maps the icon key to a drawable by exact, case-sensitive match; any other key gets the error
     * icon.
     */
    val iconRes : Int get() {
        return when(icon) {
            "GAF" -> R.drawable.naips_ic_gaf
            "WIND" -> R.drawable.naips_ic_air
            "TEXT" -> R.drawable.naips_ic_text
            "VOLCANIC" -> R.drawable.naips_ic_volcanic
            "WARNING" -> R.drawable.naips_ic_warning
            "PAGE" -> R.drawable.naips_ic_page
            else -> R.drawable.naips_ic_error
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(icon)
        // The count comes first so CREATOR knows how many tabs to read back.
        dest.writeInt(tabs.count())
        tabs.forEach { tab ->
            tab.writeToParcel(dest, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chart> {
            override fun createFromParcel(source: Parcel): Chart {
                val title = source.readString()
                val icon = source.readString()
                val tabs = mutableListOf<Tab>()
                // readInt is evaluated once to build the range; a count of zero leaves tabs empty.
                for (i in 0 until source.readInt()) {
                    tabs.add(Tab.CREATOR.createFromParcel(source))
                }
                // A null title or icon in the parcel throws here.
                return Chart(
                    title = title!!,
                    icon = icon!!,
                    tabs = tabs
                )
            }

            override fun newArray(size: Int): Array<Chart?> {
                return arrayOfNulls(size)
            }
        }
    }
}
