/*
 * Split limits for LogCatLogger: a message over 4000 chars breaks at the first newline from index
 * 2800 below 4000, else at 3000.
 */
@file:JvmName("LogCatLoggerKt")

package com.dalrenex.marvin.logback

internal const val MAX_OUTPUT_LEN = 4000
internal const val SPLIT_LEN = 3000
internal const val NEW_LINE_BEFORE_SPLIT = 200
internal const val NEW_LINE_AFTER_SPLIT = 1000
internal const val NEW_LINE_BS = "\n "
internal const val NEW_LINE_NBS = "\n\u00a0"
internal const val SPLIT_MESSAGE = "<continues from previous>\n"
