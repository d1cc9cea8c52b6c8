/*
 * Each database environment pairs a JSON file name with its display label.
 */
package com.dalrenex.marvin.ersadb

enum class DatabaseEnvironment(val filename: String, val displayName: String) {
    PRODUCTION("production.json", "Production"),
    TESTING("testing.json", "Testing"),
    BETA("beta.json", "Beta")
}
