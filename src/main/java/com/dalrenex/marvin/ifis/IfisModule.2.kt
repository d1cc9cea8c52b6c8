package com.dalrenex.marvin.ifis

import retrofit2.Converter

private const val IFR_FILED_PLANS_DIR_NAME = "ifis_ifr_filed_plans"

private const val VFR_FILED_PLANS_DIR_NAME = "ifis_vfr_filed_plans"

// Wraps [action] as a Retrofit converter; null values are rejected.
private fun <T> converter(action: (T) -> String): Converter<T, String> = object : Converter<T, String> {
    // A null value throws NullPointerException here, so action never receives null.
    override fun convert(value: T): String = action(value!!)
}
