/*
 * DownloadState singleton holding no data; every reference shares one instance.
 */
package com.dalrenex.marvin.downloads.store

object InProgress : DownloadState()
