/*
 * Pairs an address type with an integer address. isAdsB accepts types 0 and 1, and both factory
 * methods produce type 0.
 */
package com.dalrenex.marvin.traffic.gdl90

import kotlin.text.Charsets

data class IcaoAddress(
    val type: Int,
    val address: Int
) {
    val isAdsB: Boolean
        get() = type == 0 || type == 1

    override fun toString(): String = "IcaoAddress(type=$type, address=0x${Integer.toHexString(address)})"

    companion object {
        fun adsbIcaoAddress(address: Int): IcaoAddress = IcaoAddress(0, address)

        fun fromAustralianVhRegistration(registration: String): IcaoAddress {
            val reg = registration.uppercase()
            // Lowercase input passes because it was uppercased; digits or symbols throw
            // IllegalArgumentException before the length check.
            reg.forEach { char ->
                require(char in 'A'..'Z') { "Registration ($reg) must be letters only" }
            }
            require(reg.length == 3) { "Registration must be 3 characters, was ${reg.length}" }

            fun to36Bit(chr: Byte): Int {
                val intChar = chr.toInt()
                return intChar - 65
            }

            // Letters map to 0..25 and are weighted 1296, 36 and 1, e.g. ABC gives 0x7C0000 + 0 +
            // 36 + 2 = 0x7C0026.
            val regAsBytes = reg.toByteArray(Charsets.US_ASCII)

            // Base-36 offset into the Australian VH block
            val packed: Int = 0x7C0000 +
                (to36Bit(regAsBytes[0]) * 1296) +
                (to36Bit(regAsBytes[1]) * 36) +
                to36Bit(regAsBytes[2])

            return adsbIcaoAddress(packed)
        }
    }
}
