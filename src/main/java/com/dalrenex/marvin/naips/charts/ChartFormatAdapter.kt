/*
 * Moshi converts Format to its code string and back.
 */
package com.dalrenex.marvin.naips.charts

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChartFormatAdapter {
    @ToJson fun toJson(value: Format) : String? {
         return value.code
    }

    @FromJson fun fromJson(value: String?) : Format {
        // Matching ignores case; a string matching no code becomes UNKNOWN.
        return Format.entries.firstOrNull {
            it.code.equals(value, true)
        } ?: Format.UNKNOWN
    }
}
