/*
 * Pairs a done count with a total count, e.g. 3 of 10.
 */
package com.dalrenex.marvin.downloads.store

data class MigrationProgress(val done: Int, val total: Int)
