/*
 * Declares a file-private argument key for a parent folder.
 */
package com.dalrenex.marvin.app.documents

private const val KEY_PARENT_FOLDER = "parentFolder"
