/*
 * Parcelable landing fee for one location code, holding charge rate HTML and optional attribution
 * HTML.
 */
package com.dalrenex.marvin.smartbrief.landingfees

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LandingFeeDetails(
    val code: String,
    val chargeRateHtml: String,
    val attributionHtml: String?,
) : Parcelable
