/*
 * Six performance categories, A to E plus H, each exposing only a display-name string resource
 * through Named.
 */
package com.dalrenex.marvin.planfiling

import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ui.Named

enum class PerformanceCategory(override val nameResId: Int) : Named {
    A(R.string.file_plan_per_a),
    B(R.string.file_plan_per_b),
    C(R.string.file_plan_per_c),
    D(R.string.file_plan_per_d),
    E(R.string.file_plan_per_e),
    H(R.string.file_plan_per_h),
}
