/*
 * Shared encoding constants: sentinels for absent fields, plus the registration text length and
 * charset.
 */
package com.dalrenex.marvin.traffic.oztraffic

import kotlin.text.Charsets

internal const val NO_BYTE_DATA: Byte = -1 // 11111111

internal const val NO_INT_DATA = 65535 // 16 bits -- 0xFFFF
internal const val NO_MEDIUM_DATA = 4095 // 12 bits -- 0xFFF

internal const val REGISTRATION_LENGTH = 8

internal val REGISTRATION_CHARSET = Charsets.US_ASCII
