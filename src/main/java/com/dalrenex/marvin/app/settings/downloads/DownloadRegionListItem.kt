/*
 * Sealed base for the region list rows; each row is identified by a string tag.
 */
package com.dalrenex.marvin.app.settings.downloads

internal sealed class DownloadRegionListItem(open val tag: String)
