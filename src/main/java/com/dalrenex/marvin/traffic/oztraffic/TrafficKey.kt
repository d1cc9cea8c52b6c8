/*
 * Wraps a 32-bit traffic key whose value range selects its form. Values 0..0x3fffffff pack five
 * 6-bit characters from a 64-symbol alphabet, 0x40 in the top byte marks a 24-bit ADS-B address,
 * and any other value, such as the top-bit keys from fromXPlaneAddress, is kept raw.
 * friendlyString renders these forms as a 5-character string, 6 hex digits or a 0x-prefixed
 * 10-character string. The String constructor picks its parser by those same lengths, so the text
 * form reads back to the same key.
 */
package com.dalrenex.marvin.traffic.oztraffic

import com.dalrenex.marvin.traffic.gdl90.IcaoAddress

data class TrafficKey(val binaryForm: Int)

{
    constructor(keyString: String) : this(
        when {
            keyString.length == 5 -> encodeServerString(keyString)
            keyString.length == 6 -> encodeAdsbAddress(keyString)
            // Eight-character strings have no 0x prefix, and substringAfter then returns them
            // whole; parsing through Long lets values above 0x7fffffff, such as 0x80000005, wrap
            // into a negative Int.
            keyString.length == 10 || keyString.length == 8 -> keyString.substringAfter("0x").toLong(16).toInt()
            else -> throw IllegalArgumentException("Unexpected keyString length ${keyString.length}")
        }
    )

    override fun toString(): String {
        return "TrafficKey(\"" + friendlyString() +"\")"
    }

    fun friendlyString(): String {
        return when {
            binaryForm in 0..(0x3fffffff) -> {
                // 30-bit encoded key
                val output = StringBuilder("     ")
                var key = binaryForm
                // write the 5 chars
                for (i in 4 downTo 0) {
                    // Characters fill from the right, taking the low 6 bits each time: 75 is
                    // 1*64+11, giving "0001B".
                    val index = key and 0x3f
                    if (index <= 64) {
                        output.setCharAt(i, TRAFFIC_KEY_ENCODING[index])
                    }
                    key = key shr 6
                }
                output.toString()
            }
            binaryForm and ADS_B_MASK == ADS_B_TYPE -> {
                // bottom 24 bits are actual address
                val adsbAddress = binaryForm and 0x00ffffff
                "%06x".format(adsbAddress)
            }
            else -> {
                // any other key as raw hex
                "0x%08x".format(binaryForm)
            }
        }
    }

    companion object {
        private const val TRAFFIC_KEY_ENCODING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_"

        private const val ADS_B_MASK = 0xff000000.toInt()
        private const val ADS_B_TYPE = 0x40000000

        private fun encodeServerString(key: String): Int {
            require(key.length == 5) { "Expected traffic key length 5 but was ${key.length}" }
            var encoding = 0
            for (ch in key) {
                // A character outside the alphabet adds no bits, so it encodes the same as '0'.
                val keyVal = TRAFFIC_KEY_ENCODING.indexOf(ch)
                encoding = encoding shl 6
                if (keyVal >= 0) {
                    encoding = encoding or keyVal
                }
            }
            return encoding
        }

        private fun encodeAdsbAddress(address: String): Int {
            require(address.length == 6) { "Expecting 6 character hex string" }
            val address24bits = address.toInt(radix = 16) // parse hex digit string
            return (address24bits) or (0x40000000) // (0x40) + 24-bit address
        }

        fun fromServerString(key: String): TrafficKey {
            return TrafficKey(encodeServerString(key))
        }

        fun fromAdsbAddress(address: IcaoAddress): TrafficKey {
            return TrafficKey(0x40000000 or address.address)
        }

        fun fromXPlaneAddress(deviceId: Int): TrafficKey {
            return TrafficKey((0x80000000).toInt() or (deviceId))
        }
    }
}
