/*
 * Bounds for the map drawer toggle icon scale and transparency settings.
 */
@file:JvmName("MapDrawerSettingsKt")

package com.dalrenex.marvin.map

const val MIN_TOGGLE_ICON_SIZE_SCALE = 0.65f

const val MAX_TOGGLE_ICON_SIZE_SCALE = 2.0f

const val MIN_TRANSPARENCY_SCALE = 0f

const val MAX_TRANSPARENCY_SCALE = 0.4f
