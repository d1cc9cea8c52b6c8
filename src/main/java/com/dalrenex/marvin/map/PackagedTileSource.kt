/*
 * Tile source backed by a file shipped as an app asset. A background task copies the asset out
 * once, builds the real child source from the copied file, and then notifies listeners. Until the
 * task finishes, queries return defaults: no bitmap, min zoom 0, max zoom 22. After that, calls go
 * to the child, and its change events are forwarded. Closing cancels the setup task and closes the
 * child if one exists.
 */
package com.dalrenex.marvin.map

import android.content.Context
import android.graphics.Bitmap
import com.dalrenex.marvin.io.copyToAndCloseBoth
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.util.createParentDirs
import io.sentry.instrumentation.file.SentryFileOutputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

abstract class PackagedTileSource(
    private val context: Context,
    executorService: ExecutorService,
    private val assetPath: String,
    private val destinationFile: File,
) : AbstractTileSource("packagedTileSource-$assetPath") {

    private val log: Logger = LoggerFactory.getLogger(PackagedTileSource::class.simpleName!!)

    @Volatile
    private var tileSource: TileSource? = null

    private val onChangeListener = TileSource.OnChangeListener {
        notifyChanged()
    }

    /**
     * Submitted during construction, so the task may run before subclass fields are initialised.
     * createChildTileSource must not depend on them.
     */
    private val future: Future<*> = executorService.submit<Any> {
        with(destinationFile) {
            // An existing file is reused, so the asset is copied only on the first run.
            if (!exists()) {
                copyAssetToDestinationFile()
            }
        }
        val newTileSource = createChildTileSource(destinationFile)
        tileSource = newTileSource
        newTileSource.addOnChangeListener(onChangeListener)
        // Tells listeners that the child's tiles and zoom range are now available.
        notifyChanged()
        // submit<Any> takes a Callable, which must return a value, so it returns null.
        null
    }

    @Throws(Exception::class)
    override fun getTileBitmap(x: Int, y: Int, zoom: Int): Bitmap? {
        return tileSource?.getTileBitmap(x, y, zoom)
    }

    @Throws(IOException::class)
    protected abstract fun createChildTileSource(destinationFile: File): TileSource

    override fun getMinZoom(): Int {
        return tileSource?.minZoom ?: 0
    }

    override fun getMaxZoom(): Int {
        return tileSource?.maxZoom ?: 22
    }

    override fun getLowestDynamicMaxZoom(): Int {
        return tileSource?.lowestDynamicMaxZoom ?: 22
    }

    @Throws(IOException::class)
    override fun onClose() {
        // cancel(true) interrupts the setup task if it is still running.
        future.cancel(true)
        tileSource?.close()
    }

    @Throws(IOException::class)
    private fun copyAssetToDestinationFile() {
        val stopwatch = Stopwatch.createStarted()
        createParentDirs(destinationFile)
        // The copy is written to a .tmp sibling and then renamed, so destinationFile appears only
        // once fully written, and the existence check above never sees a partial copy.
        val tempFile = File(destinationFile.path + ".tmp")
        context.assets.open(assetPath).copyToAndCloseBoth(
            SentryFileOutputStream.Factory.create(FileOutputStream(tempFile), tempFile),
        )
        // renameTo returns false instead of throwing, so the failure becomes an IOException that
        // ends the setup task.
        if (!tempFile.renameTo(destinationFile)) {
            throw IOException("Could not rename $tempFile to $destinationFile")
        }
        log.debug("Copied asset {} to {} ({})", assetPath, destinationFile, stopwatch)
    }
}
