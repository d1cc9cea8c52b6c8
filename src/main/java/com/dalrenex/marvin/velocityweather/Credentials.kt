package com.dalrenex.marvin.velocityweather

/**
 * These keys and secrets are compile-time constants private to this file.
 */
private const val GLOBAL_API_KEY = "YOUR_GLOBAL_API_KEY"
private const val GLOBAL_API_SECRET = "YOUR_GLOBAL_API_SECRET"
private const val VELOCITY_APPLICATION_KEY = "YOUR_VELOCITY_APPLICATION_KEY"
private const val VELOCITY_OPEN_SHARED_SECRET = "YOUR_VELOCITY_OPEN_SHARED_SECRET"
