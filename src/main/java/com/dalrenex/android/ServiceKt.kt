/*
 * Starts foreground services only while the process importance is FOREGROUND or
 * FOREGROUND_SERVICE. Both start helpers first call enforceProcessImportance, which reads the
 * importance through ActivityManager.getMyMemoryState. In any other state it throws
 * ForegroundServiceStartException with a readable label of the state. That exception, and any
 * exception from the platform start call, is caught and logged as a warning instead of being
 * propagated.
 */
@file:JvmName("ServiceKt")

package com.dalrenex.android

import android.app.ActivityManager
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import kotlin.reflect.KClass

import org.slf4j.LoggerFactory

fun Service.tryStartForeground(
    id: Int,
    notification: Notification,
    foregroundServiceType: Int? = null
): Boolean {
    return try {
        enforceProcessImportance()
        // The overload that takes a service type exists only from API Q; on older versions, or
        // when no type is given, the type is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && foregroundServiceType != null) {
            startForeground(id, notification, foregroundServiceType)
        } else {
            startForeground(id, notification)
        }
        true
    } catch (error: Exception) {
        // The logger is named after the runtime class of this service.
        LoggerFactory.getLogger(javaClass.simpleName)
            .warn("Service failed to call startForeground.", error)
        false
    }
}

/**
 * Unlike tryStartForeground, this returns no result; a failure is only logged, under the context's
 * class name.
 */
fun <T : Service> Context.tryStartForegroundService(serviceClass: KClass<T>) {
    try {
        enforceProcessImportance()
        ContextCompat.startForegroundService(this, Intent(this, serviceClass.java))
    } catch (error: Exception) {
        LoggerFactory.getLogger(javaClass.simpleName)
            .warn("Context failed to call startForegroundService.", error)
    }
}

fun <T : Service> Context.stopService(serviceClass: KClass<T>): Boolean {
    return stopService(Intent(this, serviceClass.java))
}

private fun enforceProcessImportance() {
    if (!isProcessInForeground()) {
        val currentState = processImportance()
        throw ForegroundServiceStartException(
            currentState,
            "Cannot start foreground service when not in foreground state (currentState: ${toLabel(currentState)})."
        )
    }
}

fun isProcessInForeground(): Boolean {
    val currentState = processImportance()
    return currentState == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            currentState == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
}

private fun processImportance(): Int {
    val info = ActivityManager.RunningAppProcessInfo()
    // getMyMemoryState fills info in place with this process's state, including its importance.
    ActivityManager.getMyMemoryState(info)
    return info.importance
}

/**
 * Codes not listed here appear as "UNKNOWN(<code>)" in the exception message.
 */
private fun toLabel(state: Int) = when (state) {
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED -> "IMPORTANCE_CACHED"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE -> "IMPORTANCE_CANT_SAVE_STATE"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> "IMPORTANCE_FOREGROUND"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE -> "IMPORTANCE_FOREGROUND_SERVICE"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE -> "IMPORTANCE_GONE"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE -> "IMPORTANCE_PERCEPTIBLE"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE -> "IMPORTANCE_SERVICE"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING -> "IMPORTANCE_TOP_SLEEPING"
    ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> "IMPORTANCE_VISIBLE"
    else -> "UNKNOWN($state)"
}
