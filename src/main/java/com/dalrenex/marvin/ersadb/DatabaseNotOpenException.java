package com.dalrenex.marvin.ersadb;

/**
 * Thrown when the database has not yet been opened.
 */
public class DatabaseNotOpenException extends java.lang.IllegalStateException {
    /**
     * The constructors are package-private, so only code in this package can create one.
     */
    DatabaseNotOpenException(String message) {
        super(message);
    }

    DatabaseNotOpenException(String message, Throwable cause) {
        super(message, cause);
    }

    DatabaseNotOpenException(Throwable cause) {
        super(cause);
    }
}
