/*
 * Input filter that, once the text holds '.' or ',', drops any further separator and blocks edits
 * after it beyond maxAfterDecimal digits.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(private val maxAfterDecimal: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val destLength = dest.length
        val decimalIndex = dest.indexOfFirst { it == ',' || it == '.' }
        if (decimalIndex >= 0) {
            return when {
                source == "." || source == "," -> ""
                // With maxAfterDecimal 2, "1.2" gives 3 - 1 = 2 and accepts a digit, while "1.23"
                // gives 3 and rejects it. Returning null keeps the input.
                dend > decimalIndex && destLength - decimalIndex > maxAfterDecimal -> ""
                else -> null
            }
        }

        return null
    }
}
