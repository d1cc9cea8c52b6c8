/*
 * Schema version for ScratchPadDatabase; Room needs it raised whenever the schema changes.
 */
@file:JvmName("ScratchPadDatabaseKt")

package com.dalrenex.marvin.scratchpad

internal const val DATABASE_VERSION = 1
