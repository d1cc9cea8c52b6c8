/*
 * Supplies the media type identifier that reads its magic database from the simplemagic/magic
 * asset path.
 */
package com.dalrenex.marvin.simplemagic

import android.content.res.AssetManager
import com.dalrenex.marvin.io.MediaTypeIdentifier

class SimpleMagicModule {
    @JvmName("mediaTypeIdentifier\$downloads_release")
    internal fun mediaTypeIdentifier(assetManager: AssetManager): MediaTypeIdentifier =
        SimpleMagicIdentifier(assetManager, "simplemagic/magic")

}
