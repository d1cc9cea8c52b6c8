/*
 * Maps a numeric database schema version onto the single enum constant VERSION_6.
 */
package com.dalrenex.marvin.ersadb;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum SchemaVersion {
    VERSION_6;

    private static final Logger log = LoggerFactory.getLogger(SchemaVersion.class);
    static final SchemaVersion DEFAULT = VERSION_6;

    static SchemaVersion forSchemaVersion(final int version) {
        // Currently, we have a single schema version, so always return that.
        if (version != 6) {
            // Any other number, say 7, is only logged, with an exception attached for its stack
            // trace, and still falls through to VERSION_6.
            log.warn("Got unexpected DB schema version {}", version, new IllegalArgumentException(
                    "Unexpected DB schema version " + version));
        }
        return VERSION_6;
    }
}
