/*
 * Lists the document folders that sit directly under a parent. Parent paths that appear only as
 * some entry's parentFolder are added as folders. Also maps waypoint subtypes to their keys.
 */
@file:JvmName("ErsaDbExtensionsKt")

package com.dalrenex.marvin.ersadb

import java.util.EnumSet

/**
 * True when no entry's fullPath equals the path; an empty list is true.
 */
private fun List<DocumentFolderEntry>.noneWithPath(fullPath: String?): Boolean {
    if (isEmpty()) {
        return true
    }

    for (documentFolder in this) {
        if (documentFolder.fullPath == fullPath) {
            return false
        }
    }
    return true
}

fun ErsaDB.getDocumentFolders(parentFolder: String?): List<DocumentFolderEntry> {
    val documentFolders = getAllDocumentFolders().toListAndClose()

    val implied = ArrayList<DocumentFolderEntry>()

    // An implied parent takes isEnterprise from the first child naming it. Only named parents are
    // added, so a grandparent nobody references stays absent.
    for (documentFolder in documentFolders) {
        val parentPath = documentFolder.parentFolder ?: continue
        if (documentFolders.noneWithPath(parentPath) && implied.noneWithPath(parentPath)) {
            implied += DocumentFolderEntry(parentPath, documentFolder.isEnterprise)
        }
    }

    val allFolders = documentFolders + implied

    // remove duplicates based on the folder's full path
    val fullPaths = hashSetOf<String>()
    // HashSet.add returns false for a repeated path, so only the first occurrence is kept; real
    // folders come before implied ones.
    val finalList = allFolders.filter { folderItem ->
        fullPaths.add(folderItem.fullPath)
    }

    // now return only the items with the matching parent folder
    return finalList.filter { folderItem ->
        if (parentFolder != null) {
            // Example: parent "a" matches fullPath "a/b" when folderName is "b".
            folderItem.fullPath == "$parentFolder/${folderItem.folderName}"
        } else {
            folderItem.parentFolder == null
        }
    }
}

/**
 * Subtypes without a key are skipped; order follows EnumSet declaration order.
 */
fun EnumSet<WaypointEntry.Subtype>.toKeys(): List<String> {
    val keys = mutableListOf<String>()
    for (subtype in this) {
        val key = subtype.key
        if (key != null) {
            keys += key
        }
    }
    return keys
}
