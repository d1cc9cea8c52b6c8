/*
 * Builds the user-agent string once from the application version, build number and Android
 * release.
 */
package com.dalrenex.marvin.app

import android.os.Build

object UserAgent {
    private const val APPLICATION_VERSION = "5.9.5"
    private const val BUILD_NUMBER = 22802

    @JvmStatic
    val userAgent = "RWY/$APPLICATION_VERSION($BUILD_NUMBER) Android/${Build.VERSION.RELEASE}"
}
