/*
 * Handles boot-completed and package-replaced broadcasts by logging them at debug level only. Any
 * other action falls through the when statement with no effect.
 */
package com.dalrenex.marvin.downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.slf4j.LoggerFactory

class BackgroundDownloadsBootReceiver : BroadcastReceiver() {

    private val log = LoggerFactory.getLogger(BackgroundDownloadsBootReceiver::class.simpleName!!)

    override fun onReceive(context: Context, intent: Intent) {

        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                log.debug("Boot receiver invoked (${intent.action}), background downloads schedule can be updated.")
            }
        }
    }
}
