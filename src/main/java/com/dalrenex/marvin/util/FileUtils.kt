package com.dalrenex.marvin.util

import android.annotation.SuppressLint
import android.content.Context

import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Creates parent directories of file if they do not exist
 */
@Throws(IOException::class)
fun File.createParentDirs() {
    // The canonical form resolves ".." and symlinks, so a bare relative name like "a.txt" still
    // yields a parent directory. Resolving it can itself throw IOException.
    val parentFile: File? = canonicalFile.parentFile
    if (parentFile != null) {
        parentFile.mkdirs()
        // mkdirs() returns false when the directories already exist, so success is judged by
        // isDirectory instead of by its result.
        if (!parentFile.isDirectory) {
            throw IOException("Unable to create parent directories of $this")
        }
    }
}

/**
 * Creates directory [name] in application's files directory (see [Context.getFilesDir])
 * if it does not already exist. Returns handle to resulting directory.
 */
fun createDirIfNecessary(context: Context, name: String): File {
    val dir = File(context.filesDir, name)
    if (dir.exists().not()) {
        dir.mkdirs()
    }
    return dir
}

/**
 * Closes [closeable] ignoring any exceptions
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (_: IOException) {
    }
}

/**
 * Calculates the size of this file.  If this is a directory, the size is
 * calculated recursively (thus it ends up being the size of all the content
 * in the directory).
 */
fun File.calculateSize(): Long =
    when {
        // listFiles() returns null for an unreadable directory or on an I/O error, and such a
        // directory counts as 0.
        isDirectory -> listFiles()?.fold(0L) { acc: Long, file: File ->
            acc + file.calculateSize()
        } ?: 0L
        else -> length()
    }

/**
 * Short formatting for byte sizes (e.g. "2.13 MB"). Sizes of 1000 MB and above are only
 * shown in GB when [showGigabytes] is set.
 */
@SuppressLint("DefaultLocale")
fun formatBytes(bytes: Long, showGigabytes: Boolean = false): String =
    when {
        // Negative sizes print as "0 B", the same as zero.
        bytes <= 0L -> "0 B"
        bytes < 1000L -> "$bytes B"
        else -> with(bytes / 1000.0) {
            when {
                // Units are decimal, so 1,500 bytes prints "1.50 kB". The default locale chooses
                // the decimal separator.
                this < 10 -> "%.2f".format(this) + " kB"
                this < 100 -> "%.1f".format(this) + " kB"
                this < 1000 -> "%.0f".format(this) + " kB"
                else -> with(this / 1000.0) {
                    when {
                        this < 10 -> "%.2f".format(this) + " MB"
                        this < 100 -> "%.1f".format(this) + " MB"
                        this < 1000 -> "%.0f".format(this) + " MB"
                        // Without GB, 2,500,000,000 bytes prints "2500 MB".
                        !showGigabytes -> "%.0f".format(this) + " MB"
                        else -> with(this / 1000.0) {
                            when {
                                this < 10 -> "%.2f".format(this) + " GB"
                                this < 100 -> "%.1f".format(this) + " GB"
                                else -> "%.0f".format(this) + " GB"
                            }
                        }
                    }
                }
            }
        }
    }

/*
 * Alternate forms of the functions above, for callers that use the other call shape.
 */
@JvmName("createParentDirsFor") fun createParentDirs(file: File) = file.createParentDirs()
@JvmName("createDirIfNecessaryOf") fun Context.createDirIfNecessary(name: String): File = createDirIfNecessary(this, name)
@JvmName("closeQuietlyOf") fun Closeable?.closeQuietly() = closeQuietly(this)
@JvmName("calculateSizeFor") fun calculateSize(file: File): Long = file.calculateSize()
@JvmName("formatBytesOf") fun Long.formatBytes(showGigabytes: Boolean = false): String = formatBytes(this, showGigabytes)
