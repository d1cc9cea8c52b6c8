/*
 * Parcelable airfield code and record id passed between activities as an intent extra.
 */
package com.dalrenex.marvin.briefing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AirfieldDetails(val code: String, val recordId: Long) : Parcelable
