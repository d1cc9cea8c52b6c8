package com.dalrenex.marvin.ersadb

/**
 * Enumeration for the possible results of a data update request.
 */
enum class UpdateResult {
    SUCCESS,
    /**
     * Each value needs its own branch in exhaustive `when` expressions.
     */
    SKIPPED,
    DATE_IN_FUTURE,
    DATE_IN_PAST
}
