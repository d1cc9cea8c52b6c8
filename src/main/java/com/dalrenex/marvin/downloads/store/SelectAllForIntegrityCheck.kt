/*
 * Entry id with its recorded file size and dirty flag, for integrity checks.
 */
package com.dalrenex.marvin.downloads.store

data class SelectAllForIntegrityCheck(
    val entry_id: Long,
    val file_size: Long,
    val dirty: Boolean,
)
