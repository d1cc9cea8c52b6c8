/*
 * Logs each media mount or unmount broadcast with a file data scheme and, for each one, has the
 * cache directories reinitialize their caches. Nothing is received until initialize registers the
 * receiver with the application.
 */
package com.dalrenex.marvin.downloads.store

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.dalrenex.marvin.dagger.Initializer

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StorageMonitor(private val cacheDirectories: CacheDirectories) : Initializer {

    private val log: Logger = LoggerFactory.getLogger(StorageMonitor::class.simpleName!!)

    private val storageChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            log.debug("Storage mount change received: " + intent?.action + ", path: " + intent?.dataString)
            cacheDirectories.reinitializeCaches()
        }
    }

    /**
     * Starts monitoring storage mount change events.
     */
    override fun initialize(application: Application) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            // An IntentFilter with no data scheme does not match intents that carry data, such as
            // these media broadcasts.
            addDataScheme("file")
        }
        application.registerReceiver(storageChangeReceiver, filter)
    }
}
