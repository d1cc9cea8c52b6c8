/*
 * Dagger module that binds AndroidDownloadNotifier as the implementation supplied wherever
 * DownloadNotifier is injected.
 */
package com.dalrenex.marvin.app.settings.downloads

import com.dalrenex.marvin.downloads.DownloadNotifier
import dagger.Binds
import dagger.Module

@Module
abstract class DownloadScreenModule {
    @Binds
    abstract fun bindDownloadNotifier(notifier: AndroidDownloadNotifier): DownloadNotifier
}
