/*
 * Holds one parsed lightning response: the strikes from "data" and an end time read out of "meta".
 */
package com.dalrenex.marvin.velocityweather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class LightningReport(
    @Expose @SerializedName("meta") @JsonAdapter(MetaTimeEndAdapter::class) val timeEnd: ZonedDateTime,
    @Expose @SerializedName("data") val data: List<LightningStrike>
)
