package com.dalrenex.marvin.documents

// Supported alpha values, 85%, 50%, 100%
internal val SUPPORTED_ALPHAS = listOf(0xd9, 0x80, 0xff)
