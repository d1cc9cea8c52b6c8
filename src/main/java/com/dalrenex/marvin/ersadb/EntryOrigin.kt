/*
 * Lists the sources a cached entry can come from, used when building cache ids.
 */
package com.dalrenex.marvin.ersadb

enum class EntryOrigin {
    ERSADB,
    MAPS,
    CHARTS,
    FOREFLIGHT
}
