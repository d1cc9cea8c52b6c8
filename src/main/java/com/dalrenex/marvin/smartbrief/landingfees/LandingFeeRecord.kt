/*
 * Reads one fee row from a database cursor and turns it into parcelable details. The caller must
 * resolve the raw source key into attribution HTML before passing it to toDetails.
 */
package com.dalrenex.marvin.smartbrief.landingfees

import android.database.Cursor

data class LandingFeeRecord(
    val code: String,
    val chargeRateHtml: String,
    val source: String?,
) {
    fun toDetails(attributionHtml: String?): LandingFeeDetails =
        LandingFeeDetails(
            code = code,
            chargeRateHtml = chargeRateHtml,
            attributionHtml = attributionHtml,
        )

    companion object {
        // Reads only the cursor's current row. getColumnIndexOrThrow throws
        // IllegalArgumentException if the code, charge_rate_html or source column is absent.
        fun from(c: Cursor): LandingFeeRecord =
            LandingFeeRecord(
                code = c.getString(c.getColumnIndexOrThrow("code")),
                chargeRateHtml = c.getString(c.getColumnIndexOrThrow("charge_rate_html")),
                source = c.getColumnIndexOrThrow("source").let { idx ->
                    when {
                        // A SQL NULL source stays null, so no attribution lookup happens for that
                        // row later.
                        c.isNull(idx) -> null
                        else -> c.getString(idx)
                    }
                },
            )
    }
}
