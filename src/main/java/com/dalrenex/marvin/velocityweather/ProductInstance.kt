/*
 * Holds one product instance as two times, mapped by Gson from the JSON keys created and time.
 */
package com.dalrenex.marvin.velocityweather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class ProductInstance (
        @SerializedName("created")
        @Expose
        val created: ZonedDateTime,

        @SerializedName("time")
        @Expose
        val time: ZonedDateTime
)
