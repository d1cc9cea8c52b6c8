/*
 * A footer list row, identified by its tag, that shows one drawable image.
 */
package com.dalrenex.marvin.app.settings.downloads

import androidx.annotation.DrawableRes

internal data class DownloadListFooter(override val tag: String, @DrawableRes val imageResId: Int) : DownloadListItem(tag)
