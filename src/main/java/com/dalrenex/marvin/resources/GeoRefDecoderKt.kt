package com.dalrenex.marvin.resources

internal val KEY = "BASE64_AES_KEY_PLACEHOLDER"

/**
 * CBC needs an IV of exactly one AES block, which is 16 bytes.
 */
internal const val IV_LENGTH = 16
