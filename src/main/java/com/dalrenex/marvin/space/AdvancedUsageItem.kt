/*
 * Models entries of a disk-usage tree, each a file or a directory with its File, its size in bytes
 * and an optional parent directory. displayName is built once, lazily, by recursing up the
 * parents; with no parent it uses the file's parent folder name.
 */
package com.dalrenex.marvin.space

import java.io.File

sealed class AdvancedUsageItem(
    open val file: File,
    open val sizeBytes: Long,
    open val parent: AdvancedUsageDirectory?,
) {

    /**
     * Constructor order is size, file, parent, unlike the base class.
     */
    data class AdvancedUsageFile(
            override val sizeBytes: Long,
            override val file: File,
            override val parent: AdvancedUsageDirectory?,
    ) : AdvancedUsageItem(file, sizeBytes, parent)

    data class AdvancedUsageDirectory(
            override val sizeBytes: Long,
            override val file: File,
            override val parent: AdvancedUsageDirectory?,
    ) : AdvancedUsageItem(file, sizeBytes, parent)

    /**
     * Parent's name + file's name.
     */
    val displayName: String by lazy { (parent?.displayName ?: file.parentFile?.name) + "/" + file.name }
}
