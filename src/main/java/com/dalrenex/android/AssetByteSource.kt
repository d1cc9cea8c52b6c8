package com.dalrenex.android

import android.content.res.AssetManager

import com.google.common.io.ByteSource

import java.io.InputStream

/**
 * A read-only binary source backed by an Asset. The asset will be re-opened on each read.
 */
internal class AssetByteSource(
    private val assetManager: AssetManager,
    val path: String
) : ByteSource() {
    /**
     * Each call opens a fresh stream on the asset; the caller must close it.
     */
    override fun openStream(): InputStream = assetManager.open(path)
}
