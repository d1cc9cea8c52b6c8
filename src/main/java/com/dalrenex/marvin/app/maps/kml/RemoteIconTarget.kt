/*
 * Receives one icon load for KmlPlacemarkProvider. A bitmap result gets the map border, is stored
 * under its URL and triggers a refresh, while start and error do nothing.
 */
package com.dalrenex.marvin.app.maps.kml

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.dalrenex.android.addBorder
import com.dalrenex.android.getMapColorIconBorder

internal class RemoteIconTarget(
    private val provider: KmlPlacemarkProvider,
    private val iconUrl: String,
    private val context: Context,
) : Target {
    override fun onStart(placeholder: Drawable?) {}

    override fun onSuccess(result: Drawable) {
        /** Only bitmap drawables are used; anything else is ignored */
        val bitmap = (result as? BitmapDrawable)?.bitmap ?: return

        provider.remoteBitmaps[iconUrl] = bitmap.also { it.addBorder(context.getMapColorIconBorder()) }
        provider.pingRefresh()
    }

    override fun onError(error: Drawable?) {}
}
