/*
 * Lists the plan-filing services, each with a display name and the region codes it covers.
 */
package com.dalrenex.marvin.planfiling

import androidx.annotation.StringRes
import com.dalrenex.marvin.core.R

enum class PlanFilingProvider(@StringRes val nameRes: Int, vararg val regions: String) {
    NAIPS(R.string.naips, "au", "apac"),
    IFIS_IFR(R.string.ifis_ifr, "nz"),
    IFIS_VFR(R.string.ifis_vfr, "nz"),
}
