/*
 * A single shared list item whose tag is always the fixed string instructions.
 */
package com.dalrenex.marvin.app.settings.downloads

internal object DownloadListInstructions : DownloadListItem("instructions")
