/*
 * Sealed base for the download list rows; each subclass supplies its string tag.
 */
package com.dalrenex.marvin.app.settings.downloads

internal sealed class DownloadListItem(open val tag: String)
