package com.dalrenex.android

import android.content.res.AssetManager

import java.io.IOException

@Throws(IOException::class)
fun AssetManager.listFiles(path : String) : List<String> {
    val files = mutableListOf<String>()
    // A null listing from list() is treated as no entries.
    for (entry in list(path) ?: emptyArray()) {
        // Empty subdirectories are skipped too, because isDirectory reports them as directories.
        if (!isDirectory("$path/$entry"))
            files.add(entry)
    }
    return files.toList()
}

@Throws(IOException::class)
fun AssetManager.isDirectory(path : String) : Boolean {
    val list = list(path)
    if (list != null && list.isNotEmpty()) return true

    // An empty listing is either an empty directory or a file; only a file can be opened.
    return runCatching { open(path).use { } }.isFailure
}
